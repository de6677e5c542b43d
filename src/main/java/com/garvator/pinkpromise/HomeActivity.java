/*
 * Activity that, on creation, shows the pink_home layout and does nothing else.
 */
package com.garvator.pinkpromise;

import android.app.Activity;
import android.os.Bundle;

public class HomeActivity extends Activity {
 
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pink_home);
    }
}
