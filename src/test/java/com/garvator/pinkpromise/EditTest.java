/*
 * Tests editing a stored reminder. openEdit puts one row in the database, launches the app, opens
 * the reminders page, taps the first row's edit area and builds the edit screen from the intent
 * the main screen started. The tests check that the form is filled from the row, and that saving
 * stores the changes and schedules an alarm the chosen number of hours before the time. They also
 * check that the Arabic language setting keeps the stored month in English form beside its Arabic
 * one, and that a past time is refused while cancel stores nothing.
 */
package com.garvator.pinkpromise;

import static com.garvator.pinkpromise.RemindersTest.format;
import static com.garvator.pinkpromise.RemindersTest.position;
import static com.garvator.pinkpromise.RemindersTest.select;
import static com.garvator.pinkpromise.RemindersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.garvator.pinkpromise.Database.DbHelper;
import com.garvator.pinkpromise.Model.ShedulerModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class EditTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DbHelper db = new DbHelper(context);
    private final Calendar stored = App.daysFromNow(3, 9, 0);
    @Rule
    public final TestRule locale = App.keepLocale();
    private ActivityController<MainActivity> main;

    /** A stored 9:00 AM reminder, 2 hours before, opened from the list's edit area. */
    private EditActivity openEdit() {
        return openEdit("9", "AM");
    }

    /** The same reminder with the hour and AM/PM that the picker starts from. */
    private EditActivity openEdit(String hour, String ampm) {
        // Three days ahead at 9:00 AM and not repeating; the hour and AM/PM are then overwritten
        // so the picker's starting hour can vary.
        ShedulerModel row = RemindersTest.stored("Breast exam", stored, "no", "11");
        row.setTimehr(hour);
        row.setAmpm(ampm);
        // Count "2" is the two-hour lead that the Arabic test's alarm checks.
        row.setSpinnerCount("2");
        db.createJobsTable();
        db.insertJobsTable(row);
        main = App.launch();
        App.tap(main.get(), R.id.btn_reminders);
        ListView list = main.get().findViewById(R.id.lv_exam_list);
        App.tap(list.getChildAt(0).findViewById(R.id.ly_edit));
        // The main screen is paused and stopped as it would be behind the edit screen, so the
        // first test can later bring it back and see its list reloaded.
        main.pause().stop();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // Lets the edit screen's posted work run before its fields are read.
        App.idle(Duration.ofMillis(100));
        return edit;
    }

    @Test
    public void editStoresChangesSetsAlarmAndListShowsThem() {
        EditActivity edit = openEdit();
        assertEquals("Breast exam", text(edit, R.id.txtvw_message));
        assertEquals("Home", text(edit, R.id.txtvw_location));
        assertEquals(format("dd MMM,yyyy", stored), text(edit, R.id.txtvw_date));
        TimePicker time = edit.findViewById(R.id.timePicker1);
        assertEquals(9, (int) time.getCurrentHour());
        assertEquals(0, (int) time.getCurrentMinute());
        assertFalse(((android.widget.CheckBox) edit.findViewById(R.id.chk_repeat)).isChecked());

        App.tap(edit, R.id.txtvw_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        // The date picker opens on today, not on the stored date three days ahead.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDatePicker().getDayOfMonth());
        Calendar picked = App.daysFromNow(40, 16, 15);
        picker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle(Duration.ZERO);
        // After picking, the date field shows day/month/year unpadded with a one-based month:
        // Calendar.MONTH 2 and day 5 read as 5/3/ followed by the year.
        assertEquals(picked.get(Calendar.DAY_OF_MONTH) + "/" + (picked.get(Calendar.MONTH) + 1) + "/" + picked.get(Calendar.YEAR), text(edit, R.id.txtvw_date));
        ((EditText) edit.findViewById(R.id.txtvw_message)).setText("Monthly exam");
        time.setHour(16);
        time.setMinute(15);
        // Lead position 2 is stored as count "3" and puts the alarm three hours before the time:
        // 16:15 on the picked day gives 13:15.
        select(edit.getWindow().getDecorView(), R.id.spn_text, 2);
        App.tap(edit, R.id.btn_yes);

        assertTrue(edit.isFinishing());
        ShedulerModel row = db.getexamRecords().get(0);
        assertEquals("Monthly exam", row.getExamName());
        assertEquals(String.valueOf(picked.get(Calendar.DAY_OF_MONTH)), row.getExamDateDay());
        assertEquals(format("MMM,yyyy", picked), row.getExamMonth());
        assertEquals("4:15 PM", row.getExamTime());
        assertEquals("3", row.getSpinnerCount());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // Both sides are divided by 1000 so leftover milliseconds don't matter.
        assertEquals((picked.getTimeInMillis() - 3 * AlarmManager.INTERVAL_HOUR) / 1000, alarm.triggerAtTime / 1000);

        // Bringing the main screen back makes its list show the edited row.
        main.restart().start().resume();
        App.idle(Duration.ZERO);
        assertEquals("Monthly exam", text(App.row(main.get(), 0), R.id.exam_name));
        assertEquals("4:15 PM", text(App.row(main.get(), 0), R.id.txtvw_time));
    }

    @Test
    public void underArabicPickedDateAndTimeAreStoredWithTheirAlarm() {
        // Set before launch so the app starts in Arabic.
        UtilsShared.setDefaults("lang", "ar", context);
        EditActivity edit = openEdit("12", "PM");
        TimePicker time = edit.findViewById(R.id.timePicker1);
        // 12 PM shows as hour 12 on the 24-hour picker, noon rather than midnight.
        assertEquals(12, (int) time.getCurrentHour());
        App.tap(edit, R.id.chk_repeat);
        // The frequency is found by its Arabic label, and this test expects it to be stored as
        // recurrence "1".
        select(edit.getWindow().getDecorView(), R.id.spn_repete_frequent, position(edit.getWindow().getDecorView(), "أسبوعي"));
        App.tap(edit, R.id.txtvw_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar picked = App.daysFromNow(40, 19, 20);
        picker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle(Duration.ZERO);
        time.setHour(19);
        time.setMinute(20);
        App.tap(edit, R.id.btn_yes);

        assertTrue(edit.isFinishing());
        ShedulerModel row = db.getexamRecords().get(0);
        assertEquals(format("MMM,yyyy", picked), row.getExamMonth());
        // The exam month stays in the US English form, while local_month holds the same month
        // formatted for Arabic.
        assertEquals(RemindersTest.arabic("MMM,yyyy", picked), row.getLocal_month());
        assertEquals("7:20 PM", row.getExamTime());
        assertEquals("1", row.getRecuring());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The lead spinner was left as loaded, so the row's count "2" gives two hours: 19:20
        // yields an alarm at 17:20.
        assertEquals((picked.getTimeInMillis() - 2 * AlarmManager.INTERVAL_HOUR) / 1000, alarm.triggerAtTime / 1000);
    }

    @Test
    public void pastTimeIsRefusedAndCancelChangesNothing() {
        EditActivity edit = openEdit();
        // Accepting the picker unchanged keeps today as the date.
        App.tap(edit, R.id.txtvw_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle(Duration.ZERO);
        TimePicker time = edit.findViewById(R.id.timePicker1);
        // Today at 00:00 is already in the past, so saving is refused.
        time.setHour(0);
        time.setMinute(0);
        App.tap(edit, R.id.btn_yes);
        assertTrue(ShadowToast.showedToast("Reminder couldnot set previous time"));
        // The refused save leaves the screen open, so the same form can then be cancelled.
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.txtvw_message)).setText("Changed");
        App.tap(edit, R.id.btn_cancel);
        assertTrue(edit.isFinishing());
        assertEquals("Breast exam", db.getexamRecords().get(0).getExamName());
        assertEquals("9:00 AM", db.getexamRecords().get(0).getExamTime());
        // No scheduled alarm at all, so neither the refused save nor cancel set one.
        assertNull(shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }
}
