package com.garvator.pinkpromise;

import android.app.Activity;
import android.os.Bundle;

public class HomeActivity extends Activity {
 
    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // Shows the home layout; nothing is restored from the saved bundle.
        setContentView(R.layout.pink_home);
    }
}
