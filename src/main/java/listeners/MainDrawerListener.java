/*
 * Keeps the main content beside the drawer by shifting it as the drawer slides.
 */
package listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cylerix.class12thncertphysicsbook.MainActivity;

/** Moves the content aside with the drawer while it slides. */
public class MainDrawerListener extends DrawerLayout.SimpleDrawerListener {
    private final MainActivity activity;

    public MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The offset runs from 0 to 1: a 300 px drawer that is half open moves the content 150 px,
        // and a fully open one moves it the drawer's whole width.
        this.activity.contentLayout.setTranslationX(drawerView.getWidth() * slideOffset);
    }
}
