/*
 * Shows a version label and a spinner for choosing English or Arabic, preselected from the default
 * display language. The selection listener compares each pick with the language read once in
 * onCreateView, and opens a non-cancelable dialog only when they differ. Confirming sets the new
 * locale through LocaleHelper and the application's resources, and stores it under "lang" with
 * UtilsShared. It then schedules PinkSplashActivity through AlarmManager and exits the process, so
 * the app starts again in the new language. Cancelling resets the spinner, which re-enters the
 * listener with a choice that matches and so does nothing.
 */
package com.garvator.pinkpromise.Fragment;

import android.app.AlarmManager;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvator.pinkpromise.PinkSplashActivity;
import com.garvator.pinkpromise.R;
import com.garvator.pinkpromise.Utils.LocaleHelper;
import com.garvator.pinkpromise.UtilsShared;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsFragment extends Fragment {


    private TextView txtvwVersion;
    private Spinner spnChangeLanguage;
    private ImageView img;
    /**
     * Set once in onCreateView and never updated, so it holds the language in force when the view
     * was built, not the spinner's current choice.
     */
    String lang = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.settings, container, false);
        lang = Locale.getDefault().getDisplayLanguage();
        img =(ImageView)view.findViewById(R.id.img);

        txtvwVersion = (TextView) view.findViewById(R.id.txtvvv);
        spnChangeLanguage = (Spinner) view.findViewById(R.id.spn_change_language);

        // Tints the spinner's background drawable with the pink_actionbar colour; SRC_ATOP keeps
        // the drawable's own shape and alpha.
        spnChangeLanguage.getBackground().setColorFilter(getResources().getColor(R.color.pink_actionbar), PorterDuff.Mode.SRC_ATOP);

        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "font/pacifico.ttf");

        txtvwVersion.setTypeface(tf);

        // Entry order fixes the positions, 0 for English and 1 for Arabic. Every setSelection call
        // and position check below depends on these indices.
        List<String> languageList = new ArrayList<String>();
        languageList.add("English");
        languageList.add("Arabic");


        // Each row is inflated from language_spinner_item, and the entry's text goes into its
        // R.id.spin TextView.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.language_spinner_item, R.id.spin,languageList);


        spnChangeLanguage.setAdapter(dataAdapter);

        // The spinner is preselected with the current language, any language but Arabic counting
        // as English. The initial selection callback then finds it already matching and opens no
        // dialog.
        if (lang.equals("العربية")) {
            spnChangeLanguage.setSelection(1);
        } else {
            spnChangeLanguage.setSelection(0);
        }

        spnChangeLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 1 is Arabic. The spinner's current position equals the position
                // argument at this point.
                if(spnChangeLanguage.getSelectedItemPosition()==1)
                {
                    // Picking Arabic while Arabic is already in force opens nothing, which is why
                    // the initial callback and the revert from the English branch stay silent.
                    if(!lang.equals("العربية")) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
                        alertDialogBuilder.setTitle(getResources().getString(R.string.pinky_promise));
                        alertDialogBuilder.setIcon(R.drawable.app);
                        // Because the dialog is not cancelable, Back or an outside touch cannot
                        // dismiss it. The user must either confirm or revert, so the spinner is
                        // never left showing an unapplied language.
                        alertDialogBuilder.setMessage(getResources().getString(R.string.restart))
                                .setCancelable(false)
                                .setPositiveButton(getResources().getString(R.string.oK), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The locale is changed in three places: the JVM default,
                                        // LocaleHelper, and the configuration of the application
                                        // context's resources.
                                        Locale myLocale = new Locale("ar");
                                        Locale.setDefault(myLocale);
                                        LocaleHelper.setLocale(getActivity(), "ar");
                                        Configuration config = new Configuration();

                                        config.locale = myLocale;
                                        getActivity().getApplicationContext().getResources().updateConfiguration(config, null);
                                        // Writing "ar" under "lang" before the process ends lets
                                        // the choice outlive the exit below.
                                        UtilsShared.setDefaults("lang", "ar", getActivity());


                                        // Schedule the splash screen to relaunch the app after it exits
                                        Intent mStartActivity = new Intent(getActivity(), PinkSplashActivity.class);
                                        // With FLAG_CANCEL_CURRENT, any pending launch with this
                                        // request code is cancelled and replaced. Both branches
                                        // use 23456, so a later confirmation supersedes an earlier
                                        // one.
                                        int mPendingIntentId = 23456;
                                        PendingIntent mPendingIntent = PendingIntent.getActivity(getActivity(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                                        AlarmManager mgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                                        // The alarm must be set before System.exit. It fires about
                                        // 100 ms later and starts PinkSplashActivity in a fresh process.
                                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                                        // Ends the process at once, so nothing after this runs.
                                        // The process started by the alarm loads everything again
                                        // under the new locale.
                                        System.exit(0);
                                    }
                                });
                        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.can), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Reverting the selection fires onItemSelected again with position
                                // 0. That call shows a dialog only if lang is "العربية".
                                spnChangeLanguage.setSelection(0);

                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }

                }
                else
                {
                    // Position 0 is English. A dialog opens only if Arabic was in force when the
                    // view was built.
                    if(lang.equals("العربية")) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
                        // Unlike the Arabic branch, this dialog's title, message and button labels
                        // are fixed Arabic strings rather than resources, so they show in Arabic
                        // whatever resources are active.
                        alertDialogBuilder.setTitle("الوعد الوردي");
                        alertDialogBuilder.setIcon(R.drawable.app);
                        alertDialogBuilder.setMessage("تحتاج إلى إعادة تشغيل التطبيق لتغيير اللغة")
                                .setCancelable(false)
                                .setPositiveButton("حسنا", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Mirrors the Arabic branch with the code "en": same three
                                        // locale updates and the stored "lang" value.
                                        Locale myLocale = new Locale("en");
                                        Locale.setDefault(myLocale);
                                        LocaleHelper.setLocale(getActivity(), "en");
                                        Configuration config = new Configuration();

                                        config.locale = myLocale;
                                        getActivity().getApplicationContext().getResources().updateConfiguration(config, null);
                                        UtilsShared.setDefaults("lang", "en", getActivity());


                                        // Same relaunch sequence as the Arabic branch: request
                                        // code 23456, an RTC alarm 100 ms ahead, then process
                                        // exit.
                                        Intent mStartActivity = new Intent(getActivity(), PinkSplashActivity.class);
                                        int mPendingIntentId = 23456;
                                        PendingIntent mPendingIntent = PendingIntent.getActivity(getActivity(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                                        AlarmManager mgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                                        System.exit(0);

                                    }
                                });
                        alertDialogBuilder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Reverting to position 1 re-enters the listener. Since lang is
                                // the Arabic name there, no dialog opens.
                                spnChangeLanguage.setSelection(1);
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });




        return view;
    }

}
