package com.garvator.pinkpromise;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PinkSplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the splash layout; this class starts no other screen.
        setContentView(R.layout.activity_pink_splash);
    }
}
