/*
 * Marks the calendar days that belong to a fixed set. The calendar view asks shouldDecorate about
 * each day it shows, and for days in the set it calls decorate, which gives them black text on a
 * round drawable background.
 */
package com.garvator.pinkpromise.Utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;

import com.garvator.pinkpromise.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * Decorate several days with black text on a pink round background
 */
public class EventDecorator implements DayViewDecorator {

    private int color;
    private HashSet<CalendarDay> dates;

    protected Context context;
    public EventDecorator(Context con, int color, Collection<CalendarDay> dates) {

        // Keeps the application context rather than the one passed in, so the decorator holds no
        // reference to a shorter-lived context such as an activity.
        this.context = con.getApplicationContext();
        this.color = color;
        // Copying into a HashSet gives constant-time lookups, merges duplicate days and means
        // later changes to the caller's collection have no effect.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Matching relies on CalendarDay's equals and hashCode rather than on object identity.
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(Color.BLACK));
        // The background drawable is fetched from the stored context each time a matching day is
        // decorated.
        view.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.pink_scale_round));
    }


}
