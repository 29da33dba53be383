// Stand-in for the app's base activity: it hands on to AppCompatActivity, and s() is the
// up-navigation hook that activities override.
package e;

import androidx.appcompat.app.AppCompatActivity;

public class g_2 extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        return s();
    }

    public boolean s() {
        return super.onSupportNavigateUp();
    }
}
