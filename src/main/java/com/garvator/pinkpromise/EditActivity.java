/*
 * Edits an existing reminder: the stored fields arrive as Intent extras, fill the form, and on
 * confirm the alarm time is recomputed and the row is written back. Hour, minute and AM/PM extras
 * seed the time picker. The spinners pick whether the lead time counts hours or days and how many,
 * plus an optional repeat frequency and interval. The date picker callback replaces day,
 * appendYear and fulldate, which the confirm handler reads; if no date was picked, it falls back
 * to the day and month-year extras. The reminder time must fall after the current minute; then a
 * broadcast to MyReceiver is scheduled and DbHelper.update receives the fields with id.
 */
package com.garvator.pinkpromise;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.garvator.pinkpromise.BroadCast.MyReceiver;
import com.garvator.pinkpromise.Database.DbHelper;
import com.garvator.pinkpromise.Utils.DatePickerFragment;
import com.garvator.pinkpromise.Utils.NotificationID;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EditActivity extends Activity{
	private   Button btnYes,btnNo;
	private EditText edtvwLocation;
	private EditText txtvwMessage;
	private TextView edtvwDate;
	private TimePicker timePicker;
	private PendingIntent pendingIntent;
	private DbHelper dbhelper=null;
	/**
	 * Day of month as text. It holds "no" until the date picker sets it, and the confirm handler
	 * swaps "no" for dayExam.
	 */
	String day="";
	/**
	 * Full month name, a comma, then the year (pattern "MMMM,yyyy"). It holds "no" until a date is
	 * picked, then appendExam is used.
	 */
	String appendYear="";
	/**
	 * Row identifier from the extras, passed last to DbHelper.update.
	 */
	String id="0";
	private CheckBox chkRepeat;
	private LinearLayout lyRepeat;
	String dayExam="";
	String appendExam="";
	/**
	 * Date text that prefixes eventTime, so it must parse with "dd MMM,yyyy" once a time is
	 * appended.
	 */
	String fulldate="";
    Spinner spn,spnCount,spnRepeatFrequent,spnRepeatTime;
    /**
     * Position of the unit spinner. The confirm handler treats 1 as days and any other value as
     * hours.
     */
    Integer spinnerText=0;
    /**
     * Lead-time count, always the count spinner's position plus one.
     */
    Integer spnCountReminder=0;
    /**
     * freq is the repeat-frequency position as text (0 to 3). freqTime is the 1-based repeat
     * interval.
     */
    String freq="0",freqTime="1";
    String lang="";
    Integer repaetFrequent=0;
    Integer repeatTime=0;
    /**
     * Initial spinner positions from the extras. spnIdent is 0-based and spnideCount is 1-based.
     */
    String spnIdent="0";
    String spnideCount="0";
    String localday="";
    String localMonth="";
    /**
     * "yes" or "no". It is updated by the checkbox and stored by update.
     */
    String repeatCheck="";
    private LinearLayout lySpinner;
    /**
     * Hour, minute and AM/PM marker from the extras, all in 12-hour form.
     */
    private String Hr = "";
	private String Min = "";
	private String format = "";
	int hr = 0;
	int min = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init(), because findViewById finds nothing without it.
        setContentView(R.layout.edit_fragment);

        init();
        // The display language name, in that language, picks the localized lists whenever it
        // matches the literal compared below.
        lang=Locale.getDefault().getDisplayLanguage();
        day="no";
        appendYear="no";
        dbhelper=new DbHelper(EditActivity.this);

        // Each extra read here is expected to be present: freq, repeatCheck, format and the
        // spinner positions are dereferenced or parsed below.
        Intent intent=getIntent();
        String str=intent.getStringExtra("examname");
        String location=intent.getStringExtra("location");
        fulldate=intent.getStringExtra("fulldate");
        dayExam=intent.getStringExtra("dayexam");
        appendExam=intent.getStringExtra("appnd");
        spnIdent=intent.getStringExtra("ident");
        spnideCount=intent.getStringExtra("ident_c");
        localday=intent.getStringExtra("loclday");
        localMonth=intent.getStringExtra("loclmonth");
        freq=intent.getStringExtra("freq");
        freqTime=intent.getStringExtra("freq_re");
        repeatCheck=intent.getStringExtra("repeator_not");
      Hr = intent.getStringExtra("hour");
	  Min=intent.getStringExtra("minute");
	  format=intent.getStringExtra("formater");

      	Log.e("fffff111",freq);
        Log.e("fffff111222",freqTime);
        id=intent.getStringExtra("id");
        txtvwMessage.setText(str);
        edtvwLocation.setText(location);
        edtvwDate.setText(fulldate);
        Log.e("ID", id);
        // Puts the cursor after the existing text.
        txtvwMessage.setSelection(txtvwMessage.getText().length());
        edtvwLocation.setSelection(edtvwLocation.getText().length());
        // The interval row is shown only for frequency "0", the first entry of the frequency list.
        if (freq.equals("0")){
        	lySpinner.setVisibility(View.VISIBLE);
		}else
		{
			lySpinner.setVisibility(View.GONE);
		}
        btnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});


        edtvwDate.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		showDatePicker();   
		}
	});
        // Restores the repeat section from the stored flag before the listener is attached, so
        // this setChecked call does not run the listener.
        if(repeatCheck.equals("yes")) {

			chkRepeat.setChecked(true);
			lyRepeat.setVisibility(View.VISIBLE);
        } else {

			chkRepeat.setChecked(false);
			lyRepeat.setVisibility(View.GONE);
		}

        chkRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Keeps repeatCheck in step with the box, because the confirm handler stores
				// repeatCheck and not the checkbox state.
				if(chkRepeat.isChecked())
				{
					lyRepeat.setVisibility(View.VISIBLE);
					repeatCheck="yes";
				}
				else
				{
					lyRepeat.setVisibility(View.GONE);
					repeatCheck="no";
				}

			}
		});


		// Hour and minute arrive in 12-hour form. 12 counts as 0 and PM values get 12 added, so
		// "3" PM becomes 15 and "12" AM becomes 0. If either value does not parse, the picker keeps
		// its own starting time.
		try {
			hr=Integer.parseInt(Hr) % 12;
			min=Integer.parseInt(Min);
			   if(format.equals("PM")||format.equals("pm")){
			   		hr += 12;
			   }
			   timePicker.setCurrentHour(hr);
			   timePicker.setCurrentMinute(min);
			   // Switching to 12-hour display changes only the display. setCurrentHour still takes
			   // 0 to 23, as computed above.
			   timePicker.setIs24HourView(false);
		} catch (NumberFormatException e) {
		}



		// Hour counts 1 to 12 for the hours unit. ex_hour below is the localized version.
		ArrayList<String> ex = new ArrayList<>();
		ex.add("1");
		ex.add("2");
		ex.add("3");
		ex.add("4");
		ex.add("5");
		ex.add("6");
		ex.add("7");
		ex.add("8");
		ex.add("9");
		ex.add("10");
		ex.add("11");
		ex.add("12");

		ArrayList<String> ex_hour = new ArrayList<>();
		ex_hour.add("١");
		ex_hour.add("٢");
		ex_hour.add("٣");
		ex_hour.add("٤");
		ex_hour.add("٥");
		ex_hour.add("٦");
		ex_hour.add("٧");
		ex_hour.add("٨");
		ex_hour.add("٩");
		ex_hour.add("١٠");
		ex_hour.add("١١");
		ex_hour.add("١٢");

		// Daily repeat intervals 1 to 31. ex_month is the localized list of the same length.
		ArrayList<String> ex_day = new ArrayList<>();
		ex_day.add("1");
		ex_day.add("2");
		ex_day.add("3");
		ex_day.add("4");
		ex_day.add("5");
		ex_day.add("6");
		ex_day.add("7");
		ex_day.add("8");
		ex_day.add("9");
		ex_day.add("10");
		ex_day.add("11");
		ex_day.add("12");
		ex_day.add("13");
		ex_day.add("14");
		ex_day.add("15");
		ex_day.add("16");
		ex_day.add("17");
		ex_day.add("18");
		ex_day.add("19");
		ex_day.add("20");
		ex_day.add("21");
		ex_day.add("22");
		ex_day.add("23");
		ex_day.add("24");
		ex_day.add("25");
		ex_day.add("26");
		ex_day.add("27");
		ex_day.add("28");
		ex_day.add("29");
		ex_day.add("30");
		ex_day.add("31");

		ArrayList<String> ex_month = new ArrayList<>();
		ex_month.add("١");
		ex_month.add("٢");
		ex_month.add("٣");
		ex_month.add("٤");
		ex_month.add("٥");
		ex_month.add("٦");
		ex_month.add("٧");
		ex_month.add("٨");
		ex_month.add("٩");
		ex_month.add("١٠");
		ex_month.add("١١");
		ex_month.add("١٢");
		ex_month.add("١٣");
		ex_month.add("١٤");
		ex_month.add("١٥");
		ex_month.add("١٦");
		ex_month.add("١٧");
		ex_month.add("١٨");
		ex_month.add("١٩");
		ex_month.add("٢٠");
		ex_month.add("٢١");
		ex_month.add("٢٢");
		ex_month.add("٢٣");
		ex_month.add("٢٤");
		ex_month.add("٢٥");
		ex_month.add("٢٦");
		ex_month.add("٢٧");
		ex_month.add("٢٨");
		ex_month.add("٢٩");
		ex_month.add("٣٠");
		ex_month.add("٣١");




   		// Frequency choices. Their positions 0 to 3 are what freq stores.
   		ArrayList<String> recuring_q = new ArrayList<>();
		recuring_q.add("Every Day");
		recuring_q.add("Every Week");
		recuring_q.add("Every Month");
		recuring_q.add("Every Year");

		ArrayList<String> recuring_q_hour = new ArrayList<>();
		recuring_q_hour.add("يومي");
		recuring_q_hour.add("أسبوعي");
		recuring_q_hour.add("شهريا");
		recuring_q_hour.add("سنويا");

		ArrayList<String> ex_weekDays = new ArrayList<>();
		ex_weekDays.add("Sunday");
		ex_weekDays.add("Monday");
		ex_weekDays.add("Tuesday");
		ex_weekDays.add("Wednesday");
		ex_weekDays.add("Thursday");
		ex_weekDays.add("Friday");
		ex_weekDays.add("Saturday");


		ArrayList<String> ex_week = new ArrayList<>();
		ex_week.add("١");
		ex_week.add("٢");
		ex_week.add("٣");

		// Day counts 1 to 31 for the days unit. The localized ex_days list has only six entries.
		ArrayList<String> ex1 = new ArrayList<>();
		ex1.add("1");
		ex1.add("2");
		ex1.add("3");
		ex1.add("4");
		ex1.add("5");
		ex1.add("6");
		ex1.add("7");
		ex1.add("8");
		ex1.add("9");
		ex1.add("10");
		ex1.add("11");
		ex1.add("12");
		ex1.add("13");
		ex1.add("14");
		ex1.add("15");
		ex1.add("16");
		ex1.add("17");
		ex1.add("18");
		ex1.add("19");
		ex1.add("20");
		ex1.add("21");
		ex1.add("22");
		ex1.add("23");
		ex1.add("24");
		ex1.add("25");
		ex1.add("26");
		ex1.add("27");
		ex1.add("28");
		ex1.add("29");
		ex1.add("30");
		ex1.add("31");

		ArrayList<String> ex_days = new ArrayList<>();
		ex_days.add("١");
		ex_days.add("٢");
		ex_days.add("٣");
		ex_days.add("٤");
		ex_days.add("٥");
		ex_days.add("٦");

		// Unit names. Position 0 is hours and 1 is days, matching how spinnerText is read.
		ArrayList<String> arr = new ArrayList<>();
		arr.add("Hour");
		arr.add("Day");

		ArrayList<String> arr_h = new ArrayList<>();
		arr_h.add("ساعة");
		arr_h.add("يوم");




		// Restores the stored unit. spnIdent must parse as an integer, and only
		// ArrayIndexOutOfBoundsException is caught.
		try {
			if (lang.equals("العربية")) {
				ArrayAdapter<String> adapter = new ArrayAdapter<>(EditActivity.this, R.layout.spinner_layout, R.id.spin,arr_h);
				spn.setAdapter(adapter);
				spn.setSelection(Integer.parseInt(spnIdent));

			} else {
				ArrayAdapter<String> adapter = new ArrayAdapter<>(EditActivity.this, R.layout.spinner_layout, R.id.spin,arr);
				spn.setAdapter(adapter);
				spn.setSelection(Integer.parseInt(spnIdent));

			}
		}catch (ArrayIndexOutOfBoundsException e){}
		// A Spinner reports its first selection once laid out, so this listener also fills
		// spnCount on first display. Each unit change swaps in the matching list and reselects the
		// stored count (ident_c minus one).
		spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
									   long arg3) {

				try {
					spinnerText = spn.getSelectedItemPosition();

					if (spinnerText == 0) {

						if (lang.equals("العربية")) {
							ArrayAdapter<String> adapter = new ArrayAdapter<>(EditActivity.this, R.layout.spinner_layout, R.id.spin, ex_hour);
							spnCount.setAdapter(adapter);
							// For example, an ident_c of "3" selects position 2, the entry "3".
							spnCount.setSelection(Integer.parseInt(spnideCount) - 1);
						} else {
							ArrayAdapter<String> adapter = new ArrayAdapter<>(EditActivity.this, R.layout.spinner_layout, R.id.spin, ex);
							spnCount.setAdapter(adapter);
							spnCount.setSelection(Integer.parseInt(spnideCount) - 1);
						}
					} else {
						if (lang.equals("العربية")) {
							ArrayAdapter<String> adapter = new ArrayAdapter<>(EditActivity.this, R.layout.spinner_layout, R.id.spin, ex_days);
							spnCount.setAdapter(adapter);
							spnCount.setSelection(Integer.parseInt(spnideCount) - 1);
						} else {
							ArrayAdapter<String> adapter = new ArrayAdapter<>(EditActivity.this, R.layout.spinner_layout, R.id.spin, ex1);
							spnCount.setAdapter(adapter);
							spnCount.setSelection(Integer.parseInt(spnideCount) - 1);
						}
					}
				}catch (ArrayIndexOutOfBoundsException e){}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spnCount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Converts the 0-based position into a count. For example, position 2 becomes a
				// lead time of 3 hours or days.
				spnCountReminder=spnCount.getSelectedItemPosition()+1;


			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// The stored frequency is reselected only in the non-localized branch, and only when
		// repeat is on and freq parses below 10.
		if(lang.equals("العربية"))
		{
			ArrayAdapter<String> adapter = new ArrayAdapter<>(EditActivity.this, R.layout.spinner_layout, R.id.spin,recuring_q_hour);
			spnRepeatFrequent.setAdapter(adapter);
		}else
		{
			ArrayAdapter<String> adapter = new ArrayAdapter<>(EditActivity.this, R.layout.spinner_layout, R.id.spin,recuring_q);
			spnRepeatFrequent.setAdapter(adapter);
			if(repeatCheck.equals("yes")) {

				if(Integer.parseInt(freq)<10) {
					try {
						spnRepeatFrequent.setSelection(Integer.parseInt(freq));
					} catch (ArrayIndexOutOfBoundsException e) {
					}
				}
			}
		}
		// Records the chosen frequency in freq. Position 0 (daily) shows the interval row, fills
		// it with 1 to 31 and reselects freqTime minus one.
		spnRepeatFrequent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				try {

					repaetFrequent = spnRepeatFrequent.getSelectedItemPosition();
					freq = String.valueOf(spnRepeatFrequent.getSelectedItemPosition());
					if (repaetFrequent == 0) {
						lySpinner.setVisibility(View.VISIBLE);
						if (lang.equals("العربية")) {
							ArrayAdapter<String> adapter = new ArrayAdapter<>(EditActivity.this, R.layout.spinner_layout, R.id.spin, ex_month);
							spnRepeatTime.setAdapter(adapter);
							spnRepeatTime.setSelection(Integer.parseInt(freqTime) - 1);
						} else {
							ArrayAdapter<String> adapter = new ArrayAdapter<>(EditActivity.this, R.layout.spinner_layout, R.id.spin, ex_day);
							spnRepeatTime.setAdapter(adapter);
							spnRepeatTime.setSelection(Integer.parseInt(freqTime) - 1);
						}
					}
					if (repaetFrequent == 1) {
						// Positions 1 to 3 hide the interval row, so freqTime keeps the last value
						// it held.
						lySpinner.setVisibility(View.GONE);

						if (lang.equals("العربية")) {
							ArrayAdapter<String> adapter = new ArrayAdapter<>(EditActivity.this, R.layout.spinner_layout, R.id.spin, ex_month);

						} else {
							ArrayAdapter<String> adapter = new ArrayAdapter<>(EditActivity.this, R.layout.spinner_layout, R.id.spin, ex_day);

						}
					}
					if (repaetFrequent == 2) {
						lySpinner.setVisibility(View.GONE);

						if (lang.equals("العربية")) {
							ArrayAdapter<String> adapter = new ArrayAdapter<>(EditActivity.this, R.layout.spinner_layout, R.id.spin, ex_week);

						} else {
							ArrayAdapter<String> adapter = new ArrayAdapter<>(EditActivity.this, R.layout.spinner_layout, R.id.spin, ex_weekDays);

						}
					}
					if (repaetFrequent == 3) {
						lySpinner.setVisibility(View.GONE);

						if (lang.equals("العربية")) {
							ArrayAdapter<String> adapter = new ArrayAdapter<>(EditActivity.this, R.layout.spinner_layout, R.id.spin, ex_month);

						} else {
							ArrayAdapter<String> adapter = new ArrayAdapter<>(EditActivity.this, R.layout.spinner_layout, R.id.spin, ex_day);

						}
					}
				}catch (ArrayIndexOutOfBoundsException e){}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		spnRepeatTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Stored 1-based. For example, position 0 gives "1".
				freqTime = String.valueOf(spnRepeatTime.getSelectedItemPosition() + 1);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		// Builds the event time from fulldate and the picker, and subtracts the lead time. If the
		// result is later than the current minute, it schedules the alarm, stores the row and
		// closes.
		btnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					int h = timePicker.getCurrentHour();
					int m = timePicker.getCurrentMinute();
					Log.e("hour", String.valueOf(h));
					Log.e("min", String.valueOf(m));
					String f = "";
					// Converts the picker's 0 to 23 hour to 12-hour form: 0 becomes 12 AM, 12
					// stays 12 PM, 15 becomes 3 PM, and 9 stays 9 AM.
					switch (h) {
						case 0:
							h += 12;
							f = "AM";
							break;
						case 12:
							f = "PM";
							break;
						default:
							if (h > 12) {
								h -= 12;
								f = "PM";
							} else {
								f = "AM";
							}
							break;
					}

					// The minute is not zero-padded here. SimpleDateFormat parsing accepts
					// unpadded numbers and full or short month names, so fulldate from the picker
					// still parses.
					String eventTime = fulldate + " " + h + ":" + m + " " + f;


					SimpleDateFormat sdformat = new SimpleDateFormat("dd MMM,yyyy hh:mm a", Locale.US);
					// Formatting and reparsing the current time drops seconds and milliseconds, so
					// d1 is the current minute.
					Date d1 = sdformat.parse(sdformat.format(new Date()));
					String tm = "";
					if (spinnerText == 1) {

						SimpleDateFormat myDate = new SimpleDateFormat("dd MMM,yyyy hh:mm a", Locale.US);


						Calendar c1 = Calendar.getInstance();
						// parse the stored date together with the time chosen by the user
						Log.e("countday", String.valueOf(spnCountReminder));
						try {
							// If parsing fails, c1 keeps the current time, and the lead time is
							// then taken from now.
							c1.setTime(myDate.parse(eventTime));
						} catch (ParseException e) {
							e.printStackTrace();
						}

						// move back by the chosen number of days
						c1.add(Calendar.DATE, -spnCountReminder);

						SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,yyyy hh:mm a", Locale.US);
						String strDate = sdf.format(c1.getTime());
						Log.e("dayyyyyyyyy", strDate);
						// For example, an event at 3:00 PM with a count of 2 days gives the same
						// time two days earlier.
						tm = strDate;


					} else {
						SimpleDateFormat myDate = new SimpleDateFormat("dd MMM,yyyy hh:mm a", Locale.US);


						Calendar c1 = Calendar.getInstance();
						// parse the stored date together with the time chosen by the user
						Log.e("counthrrr", String.valueOf(spnCountReminder));
						try {
							c1.setTime(myDate.parse(eventTime));
						} catch (ParseException e) {
							e.printStackTrace();
						}

						// move back by the chosen number of hours
						c1.add(Calendar.HOUR, -spnCountReminder);

						SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,yyyy hh:mm a", Locale.US);
						String strDate = sdf.format(c1.getTime());
						Log.e("hrryyyyyyyyyyyyy", strDate);
						// For example, an event at 3:00 PM with a count of 2 hours gives 1:00 PM.
						tm = strDate;

					}

					Log.e("tm", tm);
					// d2 has the same minute precision as d1, so they are equal when the reminder
					// falls in the current minute.
					Date d2 = sdformat.parse(tm);

					System.out.println(sdformat.format(d1));
					System.out.println(sdformat.format(d2));

					// A reminder time in the past gets this toast. When both times fall in the
					// same minute, the else branch below shows its own toast instead.
					if (d1.after(d2)) {
						System.out.println("Date1 is after Date2");
						Toast.makeText(EditActivity.this, "Reminder couldnot set previous time", Toast.LENGTH_SHORT).show();
					} else if (d1.before(d2)) {
						System.out.println("Date1 is before Date2");

						String examname = txtvwMessage.getText().toString();
						String location = edtvwLocation.getText().toString();
						// Falls back to the extras when the date picker was never used and the
						// fields still hold "no".
						if (day.equals("no") || day == null) {
							day = dayExam;
						}
						if (appendYear.equals("no") || appendYear == null) {
							appendYear = appendExam;
						}
						int hour, minute;
						String sm = "";
						String format = "";
						// Repeats the 12-hour conversion for storage. The minute is padded for
						// strttime, so 7 and 5 give "7:05 AM".
						hour = timePicker.getCurrentHour();
						minute = timePicker.getCurrentMinute();


						Log.e("hour", String.valueOf(hour));
						Log.e("min", String.valueOf(minute));
						switch (hour) {
							case 0:
								hour += 12;
								format = "AM";
								break;
							case 12:
								format = "PM";
								break;
							default:
								if (hour > 12) {
									hour -= 12;
									format = "PM";
								} else {
									format = "AM";
								}
								break;
						}
						String strttime = "";
						if (minute < 10) {
							sm = "0" + minute;
							strttime = hour + ":" + sm + " " + format;
						} else {
							strttime = hour + ":" + minute + " " + format;
						}

						String appendd = "";
						// Shortens the month, turning a full name into a three-letter name. If
						// parsing fails, appendd stays empty, str1 gets one element and str1[1]
						// below throws.
						SimpleDateFormat origin = new SimpleDateFormat("MMMM,yyyy", Locale.US);
						SimpleDateFormat target = new SimpleDateFormat("MMM,yyyy", Locale.US);
						try {
							appendd = target.format(origin.parse(appendYear));
						} catch (ParseException e) {
						}

						Log.e("ttttttttttt", freqTime);
						Calendar calendar = Calendar.getInstance();
						// The alarm's month, year and day are the date on screen: appendd holds a
						// short month name, a comma, then the year, and day the day of the month.
						String[] str1 = appendd.split(",");
						Log.e("Splityear", str1[1]);
						// Turns the short month name into its number by parsing with "MMM" and
						// formatting as "MM". For example, "Mar" gives 3.
						SimpleDateFormat stringToDate = new SimpleDateFormat("MMM", Locale.US);
						Integer monthNumber = 0;
						try {
							Date date = stringToDate.parse(str1[0]);
							SimpleDateFormat month = new SimpleDateFormat("MM", Locale.US);
							monthNumber = Integer.parseInt(month.format(date));
						} catch (Exception e) {
							e.printStackTrace();
						}
						Integer dayValue = 0;
						// Calendar.HOUR takes 0 to 11, so hour 12 becomes 0.
						Integer hourValue = hour % 12;

						// a day reminder moves the day back; an hour reminder moves the 12-hour hour
						// back (12 counts as 0), and a negative hour rolls into the day before
						if (spinnerText == 1) {
							// Calendar is lenient, so a day count larger than the day of month
							// rolls into the previous month. For example, day 2 minus a count of 3
							// gives day -1, which lands two days before the last day of the
							// previous month.
							dayValue =Integer.parseInt(day) - spnCountReminder;
						}
						else
						{
							dayValue = Integer.parseInt(day);
							// Example: 2 PM minus 5 hours gives hourValue -3. With AM_PM set to
							// PM, the calendar resolves it to 9 AM the same day.
							hourValue = hourValue - spnCountReminder;
						}

						Log.e("HHHH", String.valueOf(hourValue));
						Log.e("DDDDD", String.valueOf(dayValue));
						// Repeats the month lookup above, so m1 equals monthNumber when parsing
						// succeeds.
						int m1 = monthNumber;
						try {
							Date date = stringToDate.parse(str1[0]);
							SimpleDateFormat dd = new SimpleDateFormat("MM", Locale.US);
							m1 = Integer.parseInt(dd.format(date));
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Calendar.MONTH is 0-based, hence the minus one.
						calendar.set(Calendar.MONTH, m1 - 1);
						calendar.set(Calendar.YEAR, Integer.parseInt(str1[1]));
						calendar.set(Calendar.DAY_OF_MONTH, dayValue);
						calendar.set(Calendar.HOUR, hourValue);
						calendar.set(Calendar.MINUTE, minute);
						calendar.set(Calendar.SECOND, 0);
						// AM_PM comes from the picker hour, and HOUR is combined with it when the
						// time is computed, so the hour offset is applied within that half of the
						// day. MILLISECOND is not reset and keeps its value from getInstance.
						if (format.equals("AM")) {
							calendar.set(Calendar.AM_PM, Calendar.AM);
						} else {
							calendar.set(Calendar.AM_PM, Calendar.PM);

						}

						Log.e("Uniqueid", String.valueOf(NotificationID.getID()));
						Intent intent = new Intent(EditActivity.this, MyReceiver.class);
						intent.putExtra("title", examname);
						// With flags 0, a request code already used with an equal intent returns
						// the existing PendingIntent, and its extras stay unchanged.
						pendingIntent = PendingIntent.getBroadcast(EditActivity.this, NotificationID.getID(), intent, 0);
						AlarmManager alarmManager = (AlarmManager) EditActivity.this.getSystemService(Context.ALARM_SERVICE);
						// RTC_WAKEUP uses wall-clock time and wakes the device. On newer platform
						// levels set() is inexact, so delivery may be late.
						alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
						// Stores the 12-hour hour and its marker, the unit position and the
						// lead-time count, together with the repeat fields, keyed by id.
						dbhelper.update(examname, day, appendd, strttime, location, fulldate, String.valueOf(hour), String.valueOf(minute),format, String.valueOf(spinnerText), String.valueOf(spnCountReminder),localday,localMonth,freq,freqTime,repeatCheck, id);

						finish();


					} else {
						// Reached when both times fall in the same minute.
						Toast.makeText(EditActivity.this, "Reminder couldnot set current time", Toast.LENGTH_SHORT).show();
					}
				}
					catch (ParseException e) {
						e.printStackTrace();

				}
			}
		});
	}

	/**
	 * Binds every view field used by onCreate, so it must run after setContentView.
	 */
	private void init() {

		btnNo = (Button) findViewById(R.id.btn_cancel);
		btnYes = (Button) findViewById(R.id.btn_yes);
		txtvwMessage = (EditText) findViewById(R.id.txtvw_message);
		edtvwLocation = (EditText) findViewById(R.id.txtvw_location);
		timePicker = (TimePicker) findViewById(R.id.timePicker1);
		edtvwDate=(TextView) findViewById(R.id.txtvw_date);
		spn=(Spinner) findViewById(R.id.spn_hour);
		spnCount=(Spinner) findViewById(R.id.spn_text);
		spnRepeatFrequent=(Spinner) findViewById(R.id.spn_repete_frequent);
		spnRepeatTime=(Spinner) findViewById(R.id.spn_repeat_interval);

		lySpinner=(LinearLayout) findViewById(R.id.ly_recuring);
		chkRepeat=(CheckBox) findViewById(R.id.chk_repeat);
		lyRepeat=(LinearLayout) findViewById(R.id.ly_repeat);
    }

  
    
       /**
        * Receives the picked date. monthOfYear is 0-based, and the month name comes from the
        * Locale.US symbols, so fulldate becomes the unpadded day, a space, the full month name, a
        * comma and the year.
        */
       DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {

           @Override
           public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
               day=String.valueOf(dayOfMonth);
               String month=new DateFormatSymbols(Locale.US).getMonths()[monthOfYear];
               String yearr=String.valueOf(year);
               appendYear=month+","+yearr;
               fulldate=day+" "+appendYear;
               Log.e("DAY", day);
               Log.e("Month", month);
               Log.e("append", appendYear);



			   String oldDateString = day;
			   // Reformats the day with "dd" in the default locale. For example, "5" becomes "05".
			   SimpleDateFormat oldFormat = new SimpleDateFormat("dd");
			   SimpleDateFormat newFormat = new SimpleDateFormat("dd");
			   try {
				   Date oldDate = oldFormat.parse(oldDateString);
				   localday = newFormat.format(oldDate);
			   } catch (ParseException e) {
				   e.printStackTrace();
			   }

			   // Parses the Locale.US month name above and shortens it in the default locale.
			   String oldMonthString = appendYear;
			   SimpleDateFormat oldMonthFormat = new SimpleDateFormat("MMMM,yyyy", Locale.US);
			   SimpleDateFormat newMonthFormat = new SimpleDateFormat("MMM,yyyy");
			   try {
				   Date oldMonthDate = oldMonthFormat.parse(oldMonthString);
				   localMonth = newMonthFormat.format(oldMonthDate);
			   } catch (ParseException e) {
				   e.printStackTrace();
			   }


			   // The field shows day/month/year with the month made 1-based, while fulldate keeps
			   // the textual form used for parsing.
			   edtvwDate.setText(String.valueOf(dayOfMonth)+"/"+String.valueOf(monthOfYear+1)+"/"+String.valueOf(year));
           }
       };

       /**
        * Opens the date picker at today's date rather than the stored date. The choice is
        * delivered to ondate.
        */
       private void showDatePicker()
       {
           DatePickerFragment date = new DatePickerFragment();
           /**
            * Set Up Current Date Into dialog
            */
           Calendar calender = Calendar.getInstance();
           Bundle args = new Bundle();
           args.putInt("year", calender.get(Calendar.YEAR));
           args.putInt("month", calender.get(Calendar.MONTH));
           args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
           date.setArguments(args);
           /**
            * Set Call back to capture selected date
            */
           date.setCallBack(ondate);
           date.show(getFragmentManager(), "Date Picker");
       }

}
