/*
 * Shows one page at a time in the R.id.page container and swaps it when one of five buttons is
 * tapped. Each button is bound to a page class, and a tap builds a new instance of that class by
 * name and puts it in place of the current page, so no page keeps its state across taps.
 */
package com.garvator.pinkpromise;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garvator.pinkpromise.Fragment.HowToDo;
import com.garvator.pinkpromise.Fragment.ProtectMyself;
import com.garvator.pinkpromise.Fragment.SettingsFragment;
import com.garvator.pinkpromise.Fragment.SheduleReminder;
import com.garvator.pinkpromise.Fragment.SlidingFrames;

/**
 * The main screen: hosts one page at a time, chosen with the row of buttons. Protect Myself shows
 * first.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        showPageOnClick(R.id.btn_protect_myself, ProtectMyself.class);
        showPageOnClick(R.id.btn_how_to, HowToDo.class);
        showPageOnClick(R.id.btn_reminders, SheduleReminder.class);
        showPageOnClick(R.id.btn_share, SlidingFrames.class);
        showPageOnClick(R.id.btn_settings, SettingsFragment.class);
        // Only on first creation: after a recreation the fragment manager brings back the page
        // that was showing, and adding one here would reset it to Protect Myself.
        if (savedInstanceState == null) {
            showPage(new ProtectMyself());
        }
    }

    private void showPageOnClick(int buttonId, final Class<? extends Fragment> page) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPage(Fragment.instantiate(MainActivity.this, page.getName()));
            }
        });
    }

    private void showPage(Fragment page) {
        getFragmentManager().beginTransaction().replace(R.id.page, page).commit();
    }
}
