/*
 * Opens the activity's navigation drawer on a tap.
 */
package listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.cylerix.class12thncertphysicsbook.MainActivity;

/** Opens the navigation drawer when menu_btn is tapped. */
public class MenuClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public MenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // START picks the left or right edge by the layout direction.
        this.activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
