/*
 * Shows a full-screen splash layout. After 3000 ms it starts MainActivity and finishes itself, so
 * Back from the main screen does not return here.
 */
package com.cylerix.class12thncertphysicsbook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class Splash_screeen extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screeen);
        findViewById(R.id.lottie).setSystemUiVisibility(4867);
        // The Handler is created on the main thread in onCreate, so the runnable runs on the UI
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Splash_screeen.this.startActivity(new Intent(Splash_screeen.this, MainActivity.class));
                Splash_screeen.this.finish();
            }
        }, 3000);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
