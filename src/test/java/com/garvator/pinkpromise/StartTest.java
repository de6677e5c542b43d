/*
 * Robolectric tests of app start-up. The splash activity shows content, then about two seconds
 * later starts MainActivity and finishes. MainActivity first shows the ProtectMyself page, and
 * each navigation button swaps the fragment in R.id.page. A second test stores "lang" as "ar"
 * before starting and checks that the locale and the intro text become Arabic.
 */
package com.garvator.pinkpromise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.garvator.pinkpromise.Fragment.HowToDo;
import com.garvator.pinkpromise.Fragment.ProtectMyself;
import com.garvator.pinkpromise.Fragment.SettingsFragment;
import com.garvator.pinkpromise.Fragment.SheduleReminder;
import com.garvator.pinkpromise.Fragment.SlidingFrames;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * storedArabicMakesTheRelaunchedAppArabic leaves the default Locale set to Arabic, so the rule
     * from App.keepLocale() runs around each test.
     */
    @Rule
    public final TestRule locale = App.keepLocale();

    @Test
    public void launcherOpensMainScreenWhoseButtonsShowEachPage() {
        PinkSplashActivity splash = Robolectric.buildActivity(PinkSplashActivity.class).setup().get();
        assertNotNull(shadowOf(splash).getContentView());
        // At 1900 ms nothing has started yet, and by 2000 ms MainActivity has. This places the
        // splash delay after 1900 ms and no later than 2000 ms.
        App.idle(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        App.idle(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built with the very intent the splash fired, so its start matches the
        // real hand-off.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(page(main) instanceof ProtectMyself);
        TextView intro = main.findViewById(R.id.txtvw_one);
        // Printed for the reader of the test output only; the assertion on the next line is the
        // real check.
        System.out.println("Main screen shows: " + intro.getText());
        assertEquals("Regular Self Examination - This Is Your Pinky Promise To Yourself", intro.getText().toString());

        App.tap(main, R.id.btn_how_to);
        assertTrue(page(main) instanceof HowToDo);
        App.tap(main, R.id.btn_reminders);
        assertTrue(page(main) instanceof SheduleReminder);
        // The calendar view exists only once the reminders page has been inflated.
        assertNotNull(main.findViewById(R.id.calendarView));
        App.tap(main, R.id.btn_share);
        assertTrue(page(main) instanceof SlidingFrames);
        App.tap(main, R.id.btn_settings);
        assertTrue(page(main) instanceof SettingsFragment);
        App.tap(main, R.id.btn_protect_myself);
        assertTrue(page(main) instanceof ProtectMyself);
        // Prints each navigation label for inspection; nothing here is asserted.
        for (int button : new int[]{R.id.btn_protect_myself, R.id.btn_how_to, R.id.btn_reminders, R.id.btn_share, R.id.btn_settings}) {
            System.out.println("Button: " + ((TextView) main.findViewById(button)).getText());
        }
    }

    @Test
    public void storedArabicMakesTheRelaunchedAppArabic() {
        // commit writes synchronously, so the stored language is in place before App.start creates
        // MainActivity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("lang", "ar").commit();
        MainActivity main = App.start();
        assertEquals("ar", Locale.getDefault().getLanguage());
        TextView intro = main.findViewById(R.id.txtvw_one);
        assertEquals("الفحص الذاتي الشهري والفحص المنتظم هو العامل الرئيسي", intro.getText().toString());
    }

    /**
     * Checks that the fragment in the page container has a visible view, so each instanceof check
     * also confirms that the page is on screen.
     */
    private static Fragment page(MainActivity main) {
        Fragment page = main.getFragmentManager().findFragmentById(R.id.page);
        assertEquals(View.VISIBLE, page.getView().getVisibility());
        return page;
    }
}
