/*
 * Tests the reminders page end to end: the calendar's month labels, today's style and the marks
 * for stored days, the add form in its popup with its refusals, and the handling of due rows when
 * the page loads. It also covers deleting from the list, the alarm's notification, and the same
 * flow under the Arabic language setting. Rows go into the database directly through stored, which
 * writes dates in US English form, while forms are filled through their views. Alarms are read
 * from Robolectric's AlarmManager shadow, with trigger times compared to the second.
 */
package com.garvator.pinkpromise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.garvator.pinkpromise.BroadCast.MyAlarmService;
import com.garvator.pinkpromise.Database.DbHelper;
import com.garvator.pinkpromise.Model.ShedulerModel;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    @Rule
    public final TestRule locale = App.keepLocale();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pageShowsNeighbourMonthsTodayAndMarkedDays() throws InterruptedException {
        Calendar marked = App.daysFromNow(3, 9, 0);
        DbHelper db = new DbHelper(context);
        db.createJobsTable();
        db.insertJobsTable(stored("Breast exam", marked, "no", "11"));
        // A row whose month the calendar can't read marks nothing, and stops no other mark.
        ShedulerModel unreadable = stored("Old", marked, "no", "11");
        unreadable.setExamMonth(arabic("MMM,yyyy", marked));
        db.insertJobsTable(unreadable);
        MainActivity main = App.startReminders();
        // The headings show the full names of the months before and after the one on the calendar.
        assertEquals(monthName(-1), text(main, R.id.previous_month));
        assertEquals(monthName(1), text(main, R.id.next_month));
        MaterialCalendarView calendar = main.findViewById(R.id.calendarView);
        Spanned today = (Spanned) ((TextView) App.dayView(calendar, CalendarDay.today())).getText();
        // Today's cell carries a bold style span and a text_green colour span.
        assertEquals(Typeface.BOLD, today.getSpans(0, today.length(), StyleSpan.class)[0].getStyle());
        assertEquals(context.getColor(R.color.text_green), today.getSpans(0, today.length(), ForegroundColorSpan.class)[0].getForegroundColor());

        // The stored day is marked in black.
        assertEquals(Color.BLACK, markColour(calendar, marked));

        Calendar shown = Calendar.getInstance();
        shown.add(Calendar.MONTH, 1);
        // Moving the calendar a month ahead shifts both headings: the previous label now names
        // this month and the next one the month after next.
        calendar.setCurrentDate(CalendarDay.from(shown));
        App.idle(Duration.ofMillis(500));
        assertEquals(monthName(0), text(main, R.id.previous_month));
        assertEquals(monthName(2), text(main, R.id.next_month));
    }

    @Test
    public void validReminderIsStoredListedAndGetsItsAlarm() {
        MainActivity main = App.startReminders();
        // Two days ahead at 12:30; the form's time is set to the same hour and minute.
        Calendar when = App.daysFromNow(2, 12, 30);
        App.tapDay(main, when);
        PopupWindow popup = App.popup();
        View form = popup.getContentView();
        // The popup's date field starts as the tapped day in dd MMM,yyyy form.
        assertEquals(format("dd MMM,yyyy", when), text(form, R.id.txtvw_date));
        fill(form, "Breast exam", "Home", 12, 30);
        // Lead position 1 is stored as count "2" and puts the alarm two hours early: 12:30 gives
        // 10:30.
        select(form, R.id.spn_text, 1);
        App.tap(form.findViewById(R.id.chk_repeat));
        // Lets the work posted by the repeat tick run before the interval spinner is set.
        App.idle(Duration.ofMillis(100));
        // Interval position 0 is stored as repeat time "1", listed as every 1 Day and scheduled
        // with a one-day interval.
        select(form, R.id.spn_repeat_interval, 0);
        App.tap(form.findViewById(R.id.btn_yes));

        assertFalse(popup.isShowing());
        ArrayList<ShedulerModel> rows = new DbHelper(context).getexamRecords();
        assertEquals(1, rows.size());
        ShedulerModel row = rows.get(0);
        assertEquals("Home", row.getLocation());
        assertEquals(format("dd MMM,yyyy", when), row.getFulldate());
        assertEquals("12:30 PM", row.getExamTime());
        assertEquals("2", row.getSpinnerCount());
        assertEquals("yes", row.getRepeatORNOT());
        assertEquals("1", row.getRepaetTime());

        View listed = App.row(main, 0);
        assertEquals("Breast exam", text(listed, R.id.exam_name));
        assertEquals(format("dd", when), text(listed, R.id.txtvw_day_only));
        assertEquals(format("MMM,yyyy", when), text(listed, R.id.txtvw_mont_year));
        assertEquals("12:30 PM", text(listed, R.id.txtvw_time));
        assertEquals("Recurring every 1 Day", text(listed, R.id.txtvw_recuring));

        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals((when.getTimeInMillis() - 2 * AlarmManager.INTERVAL_HOUR) / 1000, alarm.triggerAtTime / 1000);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // getNextScheduledAlarm removes the alarm it returns, so a second call returning null
        // shows exactly one alarm was scheduled.
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void formRefusesPastDayEmptyFieldsAndPastTime() {
        MainActivity main = App.startReminders();
        // Yesterday is refused with a toast, and no form opens.
        App.tapDay(main, App.daysFromNow(-1, 0, 0));
        assertEquals(context.getString(R.string.Cannot_add_reminder), ShadowToast.getTextOfLatestToast());
        assertNull(App.popup());

        // Today opens the form; its checks run in order, name, then location, then time, each on
        // its own tap.
        App.tapDay(main, App.daysFromNow(0, 0, 0));
        View form = App.popup().getContentView();
        fill(form, "", "Home", 0, 0);
        App.tap(form.findViewById(R.id.btn_yes));
        assertEquals("Reminder name required", ShadowToast.getTextOfLatestToast());
        fill(form, "Breast exam", "", 0, 0);
        App.tap(form.findViewById(R.id.btn_yes));
        assertEquals("Location required", ShadowToast.getTextOfLatestToast());
        fill(form, "Breast exam", "Home", 0, 0);
        App.tap(form.findViewById(R.id.btn_yes));
        // 00:00 today has passed, so the time check refuses too.
        assertEquals("Reminder couldnot set previous time", ShadowToast.getTextOfLatestToast());

        // After all three refusals the popup is still open, nothing is stored and no alarm is set.
        assertTrue(App.popup().isShowing());
        assertEquals(0, new DbHelper(context).getexamRecords().size());
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void reloadDeletesDueOneOffAndMovesDueRepeatingByItsPeriod() {
        // Due three days ago at 9:00, so both rows are past when the page loads.
        Calendar due = App.daysFromNow(-3, 9, 0);
        DbHelper db = new DbHelper(context);
        db.createJobsTable();
        // The one-off row is expected to be deleted.
        db.insertJobsTable(stored("One-off", due, "no", "11"));
        // The repeating row is expected to move forward three days, to today at 9:00, and stay
        // listed.
        db.insertJobsTable(stored("Every 3 days", due, "yes", "0"));

        MainActivity main = App.startReminders();

        ArrayList<ShedulerModel> rows = db.getexamRecords();
        assertEquals(1, rows.size());
        Calendar moved = (Calendar) due.clone();
        moved.add(Calendar.DATE, 3);
        assertEquals(format("dd", moved), rows.get(0).getExamDateDay());
        assertEquals(format("MMM,yyyy", moved), rows.get(0).getExamMonth());
        assertEquals("Every 3 days", text(App.row(main, 0), R.id.exam_name));
        assertEquals(format("dd", moved), text(App.row(main, 0), R.id.txtvw_day_only));
    }

    @Test
    public void rowDeleteAreaRemovesTheReminder() {
        DbHelper db = new DbHelper(context);
        db.createJobsTable();
        db.insertJobsTable(stored("Breast exam", App.daysFromNow(3, 9, 0), "no", "11"));
        MainActivity main = App.startReminders();
        ListView list = main.findViewById(R.id.lv_exam_list);
        App.tap(list.getChildAt(0).findViewById(R.id.ly_delete));
        // The delete area opens a popup list with a single entry; clicking it removes the row and
        // shows the empty-list text.
        ListView menu = (ListView) App.popup().getContentView();
        assertEquals(1, menu.getCount());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        App.idle(Duration.ofMillis(100));
        assertEquals(0, db.getexamRecords().size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_nolist).getVisibility());
    }

    @Test
    public void alarmPostsNotificationNamingTheReminder() {
        MainActivity main = App.startReminders();
        // Tomorrow at 15:00, with the lead spinner left as it is.
        Calendar when = App.daysFromNow(1, 15, 0);
        App.tapDay(main, when);
        View form = App.popup().getContentView();
        fill(form, "Breast exam", "Home", 15, 0);
        App.tap(form.findViewById(R.id.btn_yes));

        // peekNextScheduledAlarm leaves the alarm scheduled; firing it sends its PendingIntent,
        // which the test expects to start MyAlarmService.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        App.idle(Duration.ZERO);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyAlarmService.class.getName(), start.getComponent().getClassName());
        // The service is run twice from the same intent with start ids 1 and 2, the second after
        // the default locale turns Arabic, so one English and one Arabic notification are
        // expected.
        Robolectric.buildService(MyAlarmService.class, start).create().startCommand(0, 1);
        Locale.setDefault(new Locale("ar"));
        Robolectric.buildService(MyAlarmService.class, start).create().startCommand(0, 2);

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        java.util.List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Both texts are checked with contains, since the order of the posted notifications is not
        // assumed.
        assertEquals(2, posted.size());
        ArrayList<String> texts = new ArrayList<>();
        for (Notification notification : posted) {
            texts.add(notification.extras.getString(Notification.EXTRA_TEXT));
        }
        assertTrue(texts.contains("it's the time again,please do your Breast exam test"));
        assertTrue(texts.contains("انها المرة مرة أخرى،يرجى تتبعونها Breast exam اختبار"));
    }

    @Test
    public void underArabicDueWeeklyRowMovesFromItsDateAndAddIsStoredWithItsAlarm() throws InterruptedException {
        // Due three days ago and weekly, as recurrence "1".
        Calendar due = App.daysFromNow(-3, 9, 0);
        DbHelper db = new DbHelper(context);
        db.createJobsTable();
        db.insertJobsTable(stored("Weekly", due, "yes", "1"));
        // Language preference set before launch, so the page loads under Arabic.
        UtilsShared.setDefaults("lang", "ar", context);
        MainActivity main = App.startReminders();

        Calendar moved = (Calendar) due.clone();
        // A weekly move from the due date: three days ago plus seven is four days ahead.
        moved.add(Calendar.DATE, 7);
        ShedulerModel row = db.getexamRecords().get(0);
        assertEquals(format("dd", moved), row.getExamDateDay());
        assertEquals(format("MMM,yyyy", moved), row.getExamMonth());
        // Plain fields keep the US English form while the local fields carry the Arabic one.
        assertEquals(arabic("dd", moved), row.getLocal_day());
        assertEquals(arabic("MMM,yyyy", moved), row.getLocal_month());
        MaterialCalendarView calendar = main.findViewById(R.id.calendarView);
        // The mark appears on the moved day.
        assertEquals(Color.BLACK, markColour(calendar, moved));

        Calendar when = App.daysFromNow(2, 18, 45);
        App.tapDay(main, when);
        PopupWindow popup = App.popup();
        fill(popup.getContentView(), "فحص", "البيت", 18, 45);
        App.tap(popup.getContentView().findViewById(R.id.chk_repeat));
        // Weekly is chosen by its Arabic label and stored as recurrence "1".
        select(popup.getContentView(), R.id.spn_repete_frequent, position(popup.getContentView(), "أسبوعي"));
        App.tap(popup.getContentView().findViewById(R.id.btn_yes));
        assertFalse(popup.isShowing());
        ShedulerModel added = db.getexamRecords().get(1);
        assertEquals(format("dd MMM,yyyy", when), added.getFulldate());
        assertEquals("6:45 PM", added.getExamTime());
        assertEquals("1", added.getRecuring());
        // The test does not rely on list order, so the added row is found by its name.
        int listed = text(App.row(main, 0), R.id.exam_name).equals("فحص") ? 0 : 1;
        // The list shows the local_* forms, which the class's default-locale formats printed.
        assertEquals(added.getLocal_day(), text(App.row(main, listed), R.id.txtvw_day_only));
        assertEquals(added.getLocal_month(), text(App.row(main, listed), R.id.txtvw_mont_year));
        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // The lead spinner is untouched here and the alarm comes one hour early: 18:45 gives
        // 17:45, repeating every seven days.
        assertEquals((when.getTimeInMillis() - AlarmManager.INTERVAL_HOUR) / 1000, alarm.triggerAtTime / 1000);
        assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.interval);
    }

    /** ApiSimulator marks the days after a two-second pause on a thread of its own. */
    static int markColour(MaterialCalendarView calendar, Calendar marked) throws InterruptedException {
        // Shows the marked day's month before polling for its cell.
        calendar.setCurrentDate(CalendarDay.from(marked));
        ForegroundColorSpan[] colour = {};
        // Up to 50 rounds of a real 200 ms sleep plus 100 ms of looper time, about ten seconds in
        // all; 0 comes back if no colour span appears, which fails the callers' black check.
        for (int wait = 0; wait < 50 && colour.length == 0; wait++) {
            Thread.sleep(200);
            App.idle(Duration.ofMillis(100));
            CharSequence day = ((TextView) App.dayView(calendar, CalendarDay.from(marked))).getText();
            if (day instanceof Spanned) {
                colour = ((Spanned) day).getSpans(0, day.length(), ForegroundColorSpan.class);
            }
        }
        return colour.length == 0 ? 0 : colour[0].getForegroundColor();
    }

    static String arabic(String pattern, Calendar day) {
        // Arabic-locale form of a date, to compare with the local_* fields written under the
        // Arabic setting.
        return new SimpleDateFormat(pattern, new Locale("ar")).format(day.getTime());
    }

    private static String monthName(int fromNow) {
        // Starts on day 1 of this month and steps whole months; the name uses the default locale,
        // which is what the English test's headings are expected to match.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, fromNow);
        return new SimpleDateFormat("MMMM").format(month.getTime());
    }

    private org.robolectric.shadows.ShadowAlarmManager alarms() {
        return shadowOf(context.getSystemService(AlarmManager.class));
    }

    static ShedulerModel stored(String name, Calendar when, String repeat, String recurrence) {
        // A row as the app stores it: every date field, the local ones included, in US English
        // form, the time as 9:00 AM split into "9", "0" and "AM", lead count "1", and the repeat
        // flag with the recurrence written to both of its fields.
        ShedulerModel row = new ShedulerModel();
        row.setExamName(name);
        row.setLocation("Home");
        row.setFulldate(format("dd MMM,yyyy", when));
        row.setExamDateDay(format("dd", when));
        row.setExamMonth(format("MMM,yyyy", when));
        row.setLocal_day(format("dd", when));
        row.setLocal_month(format("MMM,yyyy", when));
        row.setLocal_fulldate(format("dd MMM,yyyy", when));
        row.setExamTime("9:00 AM");
        row.setTimehr("9");
        row.setTimemin("0");
        row.setAmpm("AM");
        row.setSpinnerIdentification("0");
        row.setSpinnerCount("1");
        row.setRepeatORNOT(repeat);
        row.setRepeatFrequent(recurrence);
        row.setRecuring(recurrence);
        row.setRepaetTime("3");
        row.setRecuring_time("3");
        return row;
    }

    static void fill(View form, String name, String location, int hourOfDay, int minute) {
        ((EditText) form.findViewById(R.id.txtvw_message)).setText(name);
        ((EditText) form.findViewById(R.id.txtvw_location)).setText(location);
        TimePicker time = form.findViewById(R.id.timePicker1);
        // The picker takes a 24-hour value, so 15 stands for 3 PM.
        time.setHour(hourOfDay);
        time.setMinute(minute);
        App.idle(Duration.ofMillis(100));
    }

    static void select(View form, int spinner, int position) {
        ((Spinner) form.findViewById(spinner)).setSelection(position);
        App.idle(Duration.ofMillis(100));
    }

    /** Where a label stands in the form's frequency list. */
    @SuppressWarnings("unchecked")
    static int position(View form, String label) {
        Spinner frequency = form.findViewById(R.id.spn_repete_frequent);
        // ArrayAdapter.getPosition gives -1 when the label is not in the list.
        return ((ArrayAdapter<String>) frequency.getAdapter()).getPosition(label);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String format(String pattern, Calendar day) {
        // Locale.US keeps the expected English forms the same whatever the default locale, which
        // some tests switch to Arabic.
        return new SimpleDateFormat(pattern, Locale.US).format(day.getTime());
    }
}
