package com.garvator.pinkpromise.Utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out a new id on each call, for the request codes of alarms. Counting starts from the clock
 * in seconds, so ids stay new after the app restarts.
 */
public class NotificationID {

    private static final AtomicInteger counter = new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    public static int getID() {
        return counter.incrementAndGet();
    }
}
