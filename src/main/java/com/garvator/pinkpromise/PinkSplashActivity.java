package com.garvator.pinkpromise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.garvator.pinkpromise.Utils.LocaleHelper;

public class PinkSplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language stored under "lang" is applied before anything reads Locale.getDefault().
        String lang = UtilsShared.getDefaults("lang", this);
        if (lang != null) {
            LocaleHelper.setLocale(this, lang);
        }
        super.onCreate(savedInstanceState);
        // Shows the splash layout, then opens the main screen after a short pause.
        setContentView(R.layout.activity_pink_splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(PinkSplashActivity.this, MainActivity.class));
                finish();
            }
        }, 2000);
    }
}
