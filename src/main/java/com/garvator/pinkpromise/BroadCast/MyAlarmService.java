/*
 * Posts a reminder notification each time the service is started, using the title extra that
 * MyReceiver forwards. The display language is read once in onCreate, and onStart picks Arabic or
 * English text from it. Each notification gets a random id, so successive reminders usually appear
 * side by side instead of replacing one another.
 */
package com.garvator.pinkpromise.BroadCast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.garvator.pinkpromise.Database.DbHelper;
import com.garvator.pinkpromise.Fragment.SheduleReminder;
import com.garvator.pinkpromise.Model.ShedulerModel;
import com.garvator.pinkpromise.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class MyAlarmService extends Service {

    private NotificationManager mManager;
    private int mCounter = 0;
    String lang = "";
    private DbHelper dbhelper = null;
    ArrayList<ShedulerModel> exams = new ArrayList<>();
    @Override
    public void onCreate() {
        super.onCreate();
        // Read once per service instance, so a language change takes effect only after the service
        // is created again.
        lang = Locale.getDefault().getDisplayLanguage();
        dbhelper = new DbHelper(this);
    }

    @Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);
        String title =   "";
        // Missing extras throw NullPointerException here; it is caught and the title stays empty.
        try{
           title = intent.getExtras().getString("title");
        }catch (NullPointerException e){

        }

        mManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent1 = new Intent(this.getApplicationContext(), SheduleReminder.class);
        Random generator = new Random();

        // nextInt(8999) yields 0 to 8998, so ids run from 1000 to 9998; two reminders with the
        // same draw would replace each other.
        int n = generator.nextInt(8999) + 1000;
        // Matches the Arabic name of the Arabic language, as returned by getDisplayLanguage.
        if (lang.equals("العربية")) {
            Notification notification = new Notification.Builder(this)
                    .setContentTitle("الوعد الوردي")
                    .setContentText("انها المرة مرة أخرى،يرجى تتبعونها "+title+" اختبار")
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setSmallIcon(R.drawable.app_icn)
                    .build();
            mManager.notify(n, notification);

        }
        else
        {
            Notification notification = new Notification.Builder(this)
                    .setContentTitle("Pinky promise")
                    .setContentText("it's the time again,please do your "+title+" test")
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setSmallIcon(R.drawable.app_icn)
                    .build();
            mManager.notify(n, notification);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
