/*
 * Highlights a single calendar day in a MaterialCalendarView, today unless setDate changes it, by
 * drawing it bold, 1.3 times larger and in text_green.
 */
package com.garvator.pinkpromise;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

public class OneDayDecorator implements DayViewDecorator {
    protected Context context;
    private CalendarDay date;

    public OneDayDecorator(Context context) {
        // Keeps the application context, so the decorator holds no reference to the passed
        // activity.
        this.context = context.getApplicationContext();
        date = CalendarDay.today();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Only the one stored day matches, and a null date decorates nothing.
        return date != null && day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new RelativeSizeSpan(1.3f));
        view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_green)));
    }

    /**
     * Replaces the highlighted day, and shouldDecorate compares against it from then on.
     */
    public void setDate(Date date) {
        this.date = CalendarDay.from(date);
    }
}
