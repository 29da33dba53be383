/*
 * Builds the app's home screen: a side drawer with a navigation menu, a vertical list of chapters,
 * and an offline panel with a reload button. onCreate binds the views and sets up the listeners.
 * It then calls checkConnection, which shows either the content layout or the offline layout based
 * on the active network. After that it fills the items list and hands it to ChapterAdapter. A back
 * press first closes an open drawer; otherwise two presses within 2000 ms are needed to leave, and
 * lastBackPressTime carries the time between presses.
 */
package com.cylerix.class12thncertphysicsbook;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import chapters.Chapter;
import chapters.ChapterAdapter;
import chapters.ChapterCallback;
import listeners.MainDrawerListener;
import listeners.MenuClickListener;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * Clock time in milliseconds of the last press that showed the exit prompt. Starting at 0
     * means the first press always prompts, because 0 + 2000 is far below the current clock.
     */
    public long lastBackPressTime = 0;
    public ImageView menuButton;
    public NavigationView navigationView;
    /**
     * Backs the adapter; filled once in onCreate and read by ChapterAdapter.
     */
    public ArrayList<Chapter> items;
    public RecyclerView recyclerView;
    public DrawerLayout drawerLayout;
    public LinearLayout contentLayout;
    public LinearLayout noContentLayout;
    public Button reloadButton;


    @Override
    public final void onBackPressed() {
        // Closing the drawer consumes the press.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
            return;
        }
        // a second back press within two seconds exits
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Snackbar.make(drawerLayout, "Press again to exit", Snackbar.LENGTH_LONG).show();
            // Only the prompting press records the time, so the window counts from the prompt. A
            // prompt at 10000 followed by a press at 11500 exits, since 12000 > 11500. A press at
            // 12500 instead prompts again and resets the time.
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.statusbar);
        // Every findViewById below needs this layout to be set first. onBackPressed and
        // checkConnection use these fields, so they must not run before onCreate.
        setContentView(R.layout.activity_main);
        this.drawerLayout = findViewById(R.id.drawer);
        this.navigationView = findViewById(R.id.navigation);
        this.menuButton = findViewById(R.id.menu_btn);
        this.contentLayout = findViewById(R.id.content);
        this.noContentLayout = findViewById(R.id.nocontent);
        this.reloadButton = findViewById(R.id.btn_reload);
        this.recyclerView = findViewById(R.id.recycler);
        // Moves the navigation view to the top of the drawer's children, so it is drawn above the
        // content and gets the touches.
        this.navigationView.bringToFront();
        // Menu taps come back to onNavigationItemSelected in this class.
        this.navigationView.setNavigationItemSelectedListener(this);
        this.menuButton.setOnClickListener(new MenuClickListener(this));
        this.drawerLayout.addDrawerListener(new MainDrawerListener(this));
        this.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the same check again, so the content only comes back once a network is
                // connected.
                MainActivity.this.checkConnection();
            }
        });
        // Only changes which layout is visible, so running it before the list is filled does not
        // affect the list.
        checkConnection();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The local and the field are the same list object, so the adds below go into the list the
        // adapter gets.
        ArrayList<Chapter> arrayList = new ArrayList<>();
        this.items = arrayList;
        // Sixteen entries, in display order. The URLs of the first nine point under Bhautiki-I and
        // those of the last seven under Bhautiki-II. Each group opens with an entry whose label
        // has no chapter number.
        arrayList.add(new Chapter("अध्याय", "अनुक्रमणिका", "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1647784689/Class%2012th%20Books/%20Bhautiki-I/lhph1ps_djdrpd.pdf"));
        this.items.add(new Chapter("अध्याय 1", "वैद्युत आवेश तथा क्षेत्र", "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1647784698/Class%2012th%20Books/%20Bhautiki-I/lhph101_edca9g.pdf"));
        this.items.add(new Chapter("अध्याय 2", "स्थिरवैद्युत विभव तथा धारिता", "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1647784697/Class%2012th%20Books/%20Bhautiki-I/lhph102_wxzaoi.pdf"));
        this.items.add(new Chapter("अध्याय 3", "विद्युत धारा", "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1647784691/Class%2012th%20Books/%20Bhautiki-I/lhph103_iun9hh.pdf"));
        this.items.add(new Chapter("अध्याय 4", "गतिमान आवेश और चुंबकत्व", "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1647784696/Class%2012th%20Books/%20Bhautiki-I/lhph104_dwwdqd.pdf"));
        this.items.add(new Chapter("अध्याय 5", "चुंबकत्व एवं द्रव्य", "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1647784693/Class%2012th%20Books/%20Bhautiki-I/lhph105_y9tngc.pdf"));
        this.items.add(new Chapter("अध्याय 6", "वैद्युतचुंबकीय प्रेरण", "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1647784693/Class%2012th%20Books/%20Bhautiki-I/lhph106_dmtbgt.pdf"));
        this.items.add(new Chapter("अध्याय 7", "प्रत्यावर्ती धारा", "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1647784693/Class%2012th%20Books/%20Bhautiki-I/lhph107_y8p6f0.pdf"));
        this.items.add(new Chapter("अध्याय 8", "वैद्युतचुंबकीय तरंगें", "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1647784689/Class%2012th%20Books/%20Bhautiki-I/lhph108_kfovj0.pdf"));
        this.items.add(new Chapter("अध्याय", "अनुक्रमणिका", "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1647784798/Class%2012th%20Books/Bhautiki-II/lhph2ps_ttpxvp.pdf"));
        this.items.add(new Chapter("अध्याय 9", "किरण प्रकाशिकी एवं प्रकाशिक यंत्र", "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1647784804/Class%2012th%20Books/Bhautiki-II/lhph201_syzyra.pdf"));
        this.items.add(new Chapter("अध्याय 10", "तरंग प्रकाशिकी", "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1647784803/Class%2012th%20Books/Bhautiki-II/lhph202_rccuxp.pdf"));
        this.items.add(new Chapter("अध्याय 11", "विकिरण तथा द्रव्य की द्वेती प्रकृति", "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1647784805/Class%2012th%20Books/Bhautiki-II/lhph203_q7kljk.pdf"));
        this.items.add(new Chapter("अध्याय 12 ", "परमाणु", "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1647784800/Class%2012th%20Books/Bhautiki-II/lhph204_vpgrs7.pdf"));
        this.items.add(new Chapter("अध्याय 13", "नाभिक", "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1647784801/Class%2012th%20Books/Bhautiki-II/lhph205_ugfqpc.pdf"));
        this.items.add(new Chapter("अध्याय 14", "अर्धचालक इलेक्ट्रॉनिकी- पदार्थ , युक्तियाँ तथा सरल परिपथ", "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1647784802/Class%2012th%20Books/Bhautiki-II/lhph206_pkd9uc.pdf"));
        // The adapter is given the same items list and a ChapterCallback that overrides nothing.
        this.recyclerView.setAdapter(new ChapterAdapter(this.items, new ChapterCallback() {
        }));
    }

    // shows the content when a network connection is available, otherwise the offline view
    public final void checkConnection() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. getActiveNetworkInfo
        // returns null when there is no default network, which the next line handles.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            // Exactly one of the two layouts is shown.
            this.contentLayout.setVisibility(View.GONE);
            this.noContentLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Connected: show the list and hide the offline panel.
        this.contentLayout.setVisibility(View.VISIBLE);
        this.noContentLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning false means the tapped item is not shown as selected, and no action is taken
        // here.
        return false;
    }
}
