/*
 * Robolectric helpers shared by the test classes. launch runs the splash, advances the main looper
 * past its pause and builds the main screen from the intent the splash started. The tap helpers
 * click and then drain the main looper, so posted work such as a page change has run before the
 * test looks. dayView finds a calendar cell by walking the view tree and reading its private
 * fields, and keepLocale undoes default-locale changes after each test.
 */
package com.garvator.pinkpromise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/** Starts the app the way a user does, and taps through it. */
final class App {

    /** The launcher, its pause, then the main screen. */
    static ActivityController<MainActivity> launch() {
        PinkSplashActivity splash = Robolectric.buildActivity(PinkSplashActivity.class).setup().get();
        // Moves the paused main looper's clock forward two seconds so the splash's pending start
        // runs; without it getNextStartedActivity would have nothing to return.
        idle(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    static MainActivity start() {
        return launch().get();
    }

    static MainActivity startReminders() {
        MainActivity main = start();
        tap(main, R.id.btn_reminders);
        return main;
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        // Duration.ZERO runs only the tasks already due, such as the fragment transaction a
        // button's click commits.
        idle(Duration.ZERO);
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Shows the day's month on the calendar and taps the day. */
    static void tapDay(Activity activity, Calendar day) {
        MaterialCalendarView calendar = activity.findViewById(R.id.calendarView);
        calendar.setCurrentDate(CalendarDay.from(day));
        idle(Duration.ofMillis(500));
        tap(dayView(calendar, CalendarDay.from(day)));
    }

    static View dayView(View view, CalendarDay day) {
        // Cells are recognised by class name and by private fields read through reflection; the
        // isInMonth check skips a cell for this date that sits outside its page's month.
        if (view.getClass().getSimpleName().equals("DayView")
                && day.equals(ReflectionHelpers.getField(view, "date"))
                && ReflectionHelpers.<Boolean>getField(view, "isInMonth")) {
            return view;
        }
        // Depth-first, and the first match wins; null comes back when no cell matches, which makes
        // tapDay fail with a NullPointerException.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The list's row at a position, laid out as the list shows it. */
    static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.lv_exam_list);
        // A null convertView makes the adapter inflate a fresh row, so this works whether or not
        // the list has laid that row out.
        return list.getAdapter().getView(position, null, list);
    }

    static Calendar daysFromNow(int days, int hourOfDay, int minute) {
        // For example daysFromNow(3, 9, 0) is three days ahead at 09:00:00.000; zero seconds and
        // milliseconds keep alarm times comparable to the second.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        day.set(Calendar.HOUR_OF_DAY, hourOfDay);
        day.set(Calendar.MINUTE, minute);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** Puts back the default locale that a test, or the app's language switch, changed. */
    static TestRule keepLocale() {
        return new ExternalResource() {
            private final Locale locale = Locale.getDefault();

            @Override
            protected void after() {
                Locale.setDefault(locale);
            }
        };
    }
}
