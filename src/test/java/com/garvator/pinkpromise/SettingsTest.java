/*
 * Robolectric tests of the language spinner on the settings page. openSettings, pick and press are
 * chained: the page is opened, a spinner position is picked, and a button is pressed on the
 * AlertDialog that the pick raises. Cancel must put the spinner back to the current language. OK
 * must store "lang", switch the default Locale, set an RTC alarm about 100 ms ahead that reopens
 * PinkSplashActivity, and call System.exit(0). A custom SecurityManager catches that exit call.
 */
package com.garvator.pinkpromise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The tests change the default Locale through Locale.setDefault, so they run under the rule
     * from App.keepLocale().
     */
    @Rule
    public final TestRule locale = App.keepLocale();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cancelPutsTheCurrentLanguageBack() {
        Spinner languages = openSettings();
        assertEquals("English", languages.getSelectedItem());
        // Opening the page in its current language shows no dialog, so the dialog counts below
        // rise only when a new language is picked.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        AlertDialog dialog = pick(languages, 1);
        assertEquals(context.getString(R.string.pinky_promise), text(dialog, R.id.alertTitle));
        assertEquals(context.getString(R.string.restart), text(dialog, android.R.id.message));
        assertEquals(R.drawable.app, shadowOf(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable()).getCreatedFromResId());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, languages.getSelectedItemPosition());
        // getShownDialogs keeps a running count across the whole test, so it grows by one with
        // each pick: 1 here, 2 after the Arabic run and 3 after the French run.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // With an Arabic default, the page opens on position 1, and the dialog texts come from
        // Arabic resources.
        Locale.setDefault(new Locale("ar"));
        languages = openSettings();
        assertEquals("Arabic", languages.getSelectedItem());
        dialog = pick(languages, 0);
        assertEquals("الوعد الوردي", text(dialog, R.id.alertTitle));
        assertEquals("تحتاج إلى إعادة تشغيل التطبيق لتغيير اللغة", text(dialog, android.R.id.message));
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, languages.getSelectedItemPosition());
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // Any other language counts as English: the page opens silently, and cancel ends there.
        Locale.setDefault(Locale.FRENCH);
        languages = openSettings();
        assertEquals("English", languages.getSelectedItem());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        press(pick(languages, 1), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, languages.getSelectedItemPosition());
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void okStoresLanguageSchedulesSplashAndEndsProcess() {
        okSwitches(openSettings(), 1, "ar");
        Locale.setDefault(new Locale("ar"));
        okSwitches(openSettings(), 0, "en");
    }

    private void okSwitches(Spinner languages, int position, String stored) {
        AlertDialog dialog = pick(languages, position);
        // Taken before the press so the alarm time can be checked. If asked is 5000, a trigger at
        // 5100 gives a difference of 0, which is within the 1000 ms tolerance.
        long asked = System.currentTimeMillis();
        SecurityManager previous = System.getSecurityManager();
        // checkPermission is left empty so that every other check passes, including the one that
        // puts the previous manager back. checkExit throws, so System.exit(0) becomes an exception
        // instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The exception leaves through performClick, so the idle step and the assertFalse in
            // press never run here.
            SecurityException exit = assertThrows(SecurityException.class, () -> press(dialog, DialogInterface.BUTTON_POSITIVE));
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Put back in finally, so later tests get the previous manager even when an assertion
            // fails.
            System.setSecurityManager(previous);
        }
        // StartTest writes this same "lang" key to make a relaunched app start in Arabic.
        assertEquals(stored, PreferenceManager.getDefaultSharedPreferences(context).getString("lang", null));
        assertEquals(stored, Locale.getDefault().getLanguage());
        ScheduledAlarm alarm = shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.type);
        // The alarm must fire roughly 100 ms after the press, within one second of tolerance for
        // the time the click takes.
        assertTrue(Math.abs(alarm.triggerAtTime - asked - 100) < 1000);
        // The PendingIntent must start an activity, and that activity must be the splash screen,
        // so the app comes back through its normal launch path.
        assertTrue(shadowOf(alarm.operation).isActivityIntent());
        Intent relaunch = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(PinkSplashActivity.class.getName(), relaunch.getComponent().getClassName());
    }

    /**
     * Starts MainActivity through App.start, taps the settings button, and returns the spinner
     * from the page that the tap shows.
     */
    private static Spinner openSettings() {
        MainActivity main = App.start();
        App.tap(main, R.id.btn_settings);
        return main.findViewById(R.id.spn_change_language);
    }

    private static AlertDialog pick(Spinner languages, int position) {
        // The two-argument form: Robolectric's one-argument setSelection also reports the pick at once.
        languages.setSelection(position, false);
        // Idling lets the selection be delivered, so the latest dialog is the one this pick
        // raised.
        App.idle(Duration.ofMillis(100));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Clicks the button and idles so the dismissal is processed, then checks that the dialog has
     * closed.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        App.idle(Duration.ofMillis(100));
        assertFalse(dialog.isShowing());
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
