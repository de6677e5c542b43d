/*
 * Relays a broadcast's title extra to MyAlarmService by starting it with a new Intent that carries
 * the same title, and the service then posts the notification.
 */
package com.garvator.pinkpromise.BroadCast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("receiver","week");
       String title =  intent.getExtras().getString("title");
        Intent service1 = new Intent(context, MyAlarmService.class);
        service1.putExtra("title",title);
        context.startService(service1);
    }
}
