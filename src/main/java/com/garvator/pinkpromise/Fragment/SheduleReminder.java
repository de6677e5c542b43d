/*
 * Lets the user pick a calendar day, fill in a reminder for it in a popup, save it through
 * DbHelper and schedule a broadcast to MyReceiver with AlarmManager. It then lists every saved
 * reminder and marks their days on the calendar. Tapping a day runs onDateSelected, which refuses
 * past days, captures the selection as US and default-locale strings in fields, and opens Popup.
 * The popup's spinner listeners write the unit, count and recurrence into further fields, and the
 * confirm handler reads those to store the row and set the alarm. loadexamOffline runs on create,
 * on resume and after each change: it deletes or moves forward reminders whose time has passed,
 * re-reads and sorts the rows, binds them to ExamListAdapter1, and starts ApiSimulator tasks that
 * build the calendar marks off the UI thread under the same lock that guards arynew.
 */
package com.garvator.pinkpromise.Fragment;

import android.app.AlarmManager;
import android.app.Fragment;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.garvator.pinkpromise.BroadCast.MyReceiver;
import com.garvator.pinkpromise.Database.DbHelper;
import com.garvator.pinkpromise.EditActivity;
import com.garvator.pinkpromise.Model.ShedulerModel;
import com.garvator.pinkpromise.OneDayDecorator;
import com.garvator.pinkpromise.R;
import com.garvator.pinkpromise.Utils.EventDecorator;
import com.garvator.pinkpromise.Utils.NotificationID;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class SheduleReminder extends Fragment implements OnDateSelectedListener, OnMonthChangedListener {
    /**
     * The US-locale formats fix English month abbreviations, so the day, month and full date kept
     * in each ShedulerModel parse back with these same patterns in loadexamOffline, the sort and
     * ApiSimulator.
     */
    private static final DateFormat FORMATERDAY = new SimpleDateFormat("dd", Locale.US);
    private static final DateFormat FORMATTER = new SimpleDateFormat("MMM,yyyy", Locale.US);
    private static final DateFormat FORMATTERFULL = new SimpleDateFormat("dd MMM,yyyy", Locale.US);
    private static final DateFormat FORMATTERMONTHONLY = new SimpleDateFormat("MMMM", Locale.US);
    /**
     * These three use the device's default locale, so month names follow the user's language;
     * their output is only stored and displayed here and is never parsed back.
     */
    private static final DateFormat FORMATERDAYARABIC = new SimpleDateFormat("dd");
    private static final DateFormat FORMATTERARABIC = new SimpleDateFormat("MMM,yyyy");
    private static final DateFormat FORMATTERFULLARABIC = new SimpleDateFormat("dd MMM,yyyy");
    private MaterialCalendarView mCalendar;
    private DbHelper dbhelper = null;
    /**
     * Selection strings captured in onDateSelected: selectedDate is the US day of month ("07"),
     * selMont the US "MMM,yyyy", selFulldate the US "dd MMM,yyyy", and arabicday, arabic_month and
     * arabic_fulldate the same three in the default locale. format holds "AM" or "PM" for the time
     * being saved. Each tap overwrites them, and the confirm handler reads whatever they hold when
     * it runs.
     */
    String selectedDate, selMont, selFulldate, format = "", arabicday, arabic_month, arabic_fulldate;
    StringBuilder tm;
    /**
     * Rows read from DbHelper by loadexamOffline; each reload clears and replaces it, and at the
     * end of a reload arynew points at the same list object.
     */
    ArrayList<ShedulerModel> exams = new ArrayList<>();
    private ListView lvExamList;
    private TimePicker timePicker;
    int hour, min;
    /**
     * Prints "dd-MM-yyyy" for ApiSimulator, which splits the result on "-" into day, month and
     * year; each task clones it because a SimpleDateFormat keeps mutable parse state and is not
     * meant to be shared between threads.
     */
    SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
    Date date1, date2;
    /**
     * Shared with ApiSimulator: loadexamOffline, synchronized on the fragment, replaces it, and
     * each task copies it inside a block synchronized on the same fragment object.
     */
    ArrayList<ShedulerModel> arynew = new ArrayList<>();
    /**
     * Name of the default locale's language, read in onCreateView; Popup compares it with the
     * Arabic word to pick Arabic or English spinner labels.
     */
    String lang = "";
    private TextView txtvwNoList;
    /**
     * spinnerText is the unit spinner's position (0 = hours, 1 = days). spnCountReminder is the
     * count position plus 1. repeatTime is the interval position plus 1. repaetFrequent starts at
     * 11, which matches none of the recurrence codes 0..3, so no repeating alarm is set unless the
     * frequency spinner has reported a selection.
     */
    Integer spinnerText, spnCountReminder, repaetFrequent = 11, repeatTime = 0;
    /**
     * Name taken from the display loop in loadexamOffline, or empty. Being static, it outlives
     * this fragment instance and is shared by every instance of the class.
     */
    public static String MESSAGES;
    /**
     * Saved with each reminder as repeatORNOT; "no" makes loadexamOffline delete the row once its
     * time has passed. The popup checkbox switches it between "no" and "yes", and Popup does not
     * reset it, so it keeps its last value across popups of the same fragment.
     */
    String IFREPEATORNOT = "no";
    /**
     * Holds the PendingIntent built by the most recent save; each save overwrites it.
     */
    private PendingIntent pendingIntent;
    private TextView previous, next;

    public SheduleReminder() {
        // Required empty public constructor
    }


    /**
     * Order matters here: init must bind the views before the calendar and the month labels are
     * touched, and dbhelper must exist before loadexamOffline reads rows.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.shedule_reminder, container, false);

        init(view);
        // getDisplayLanguage names the language in the default locale itself, so the value equals
        // the Arabic word tested in Popup when the device language is Arabic.
        lang = Locale.getDefault().getDisplayLanguage();
        OneDayDecorator oneDayDecorator = new OneDayDecorator(getActivity());
        dbhelper = new DbHelper(getActivity());
        mCalendar.setOnDateChangedListener(this);
        mCalendar.setOnMonthChangedListener(this);
        mCalendar.addDecorators(
                new OneDayDecorator(getActivity()),
                oneDayDecorator
        );

        // Labels the previous and next month around today's month with full default-locale names;
        // onMonthChanged redoes this for the displayed month. Adding one month to the 31st lands
        // on the last day of the next month, but only the month name is printed, so the label
        // stays right.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.MONTH, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM");
        next.setText(sdf.format(calendar.getTime()));
        previous.setText(sdf.format(calendar1.getTime()));

        // Fills the list and the calendar marks before the view is returned; onResume runs the
        // same reload again afterwards.
        loadexamOffline();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up changes made in EditActivity once the user comes back, so the
        // list and the marks show the edited rows.
        loadexamOffline();
    }

    /**
     * Binds the fragment layout's views; every other method reads these fields, which is why
     * onCreateView calls it first.
     */
    private void init(View view) {
        mCalendar = (MaterialCalendarView) view.findViewById(R.id.calendarView);
        lvExamList = (ListView) view.findViewById(R.id.lv_exam_list);
        timePicker = (TimePicker) view.findViewById(R.id.timePicker1);
        txtvwNoList = (TextView) view.findViewById(R.id.txt_nolist);
        previous = (TextView) view.findViewById(R.id.previous_month);
        next = (TextView) view.findViewById(R.id.next_month);

    }


    /**
     * The labels follow the displayed month rather than today: showing March sets next to "April"
     * and previous to "February". The month arithmetic runs on a Calendar set from the day the
     * calendar reports for that month.
     */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date.getDate());
        calendar.add(Calendar.MONTH, 1);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date.getDate());
        calendar1.add(Calendar.MONTH, -1);
        Log.e("Get", sdf.format(calendar.getTime()));
        next.setText(sdf.format(calendar.getTime()));
        previous.setText(sdf.format(calendar1.getTime()));
    }

    /**
     * Called by the calendar on every tap; the selected flag is not checked, and the day is read
     * back from the calendar's own selection through the getters below.
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        selFulldate = getSelectedFullDate();
        // Today and the selected day are both printed as "dd MMM,yyyy" and parsed back, which
        // drops the time of day, so selecting today passes the check and only earlier days are
        // refused with a toast.
        SimpleDateFormat dates = new SimpleDateFormat("dd MMM,yyyy", Locale.US);
        String cdate = dates.format(new Date());

        try {
            Date date2 = dates.parse(cdate);
            // With no selection getSelectedFullDate returns "No Selection", which fails to parse;
            // the empty catch swallows the ParseException and no popup opens.
            Date date3 = dates.parse(selFulldate);

            if (date2.compareTo(date3) > 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.Cannot_add_reminder), Toast.LENGTH_SHORT).show();
            } else {

                // All six strings must be set before Popup runs, because the popup header shows
                // arabic_fulldate and the confirm handler builds the saved row from the rest.
                selectedDate = getSelectedDatesString();
                selMont = getSelectedMonthString();
                selFulldate = getSelectedFullDate();
                arabicday = getSelectedLocalDatesString();
                arabic_month = getSelectedLocalMonthString();
                arabic_fulldate = getSelectedLocalFulldateString();
                Popup();
                Log.e("Sl date", selectedDate);
                Log.e("Ml date", selMont);

                Log.e("arabic date", arabicday);
            }

        } catch (ParseException e) {

        }

    }


    /**
     * Each of these getters reads the calendar's current selection and returns the text "No
     * Selection" when there is none, so any caller that parses the result fails on it. This one
     * gives the US two-digit day, e.g. "07".
     */
    private String getSelectedDatesString() {

        CalendarDay date = mCalendar.getSelectedDate();
        if (date == null) {
            return "No Selection";
        }

        return FORMATERDAY.format(date.getDate());

    }

    /**
     * Day of month in the default locale; it is stored as local_day and is what the list row
     * shows.
     */
    private String getSelectedLocalDatesString() {

        CalendarDay date = mCalendar.getSelectedDate();
        if (date == null) {
            return "No Selection";
        }

        return FORMATERDAYARABIC.format(date.getDate());

    }

    /**
     * Full date in the default locale; the popup header shows it and it is stored as
     * local_fulldate.
     */
    private String getSelectedLocalFulldateString() {

        CalendarDay date = mCalendar.getSelectedDate();
        if (date == null) {
            return "No Selection";
        }

        return FORMATTERFULLARABIC.format(date.getDate());

    }

    /**
     * US "MMM,yyyy", e.g. "Mar,yyyy"; the save paths and loadexamOffline split it on the comma
     * into the month abbreviation and the year.
     */
    private String getSelectedMonthString() {

        CalendarDay date = mCalendar.getSelectedDate();
        if (date == null) {
            return "No Selection";
        }

        return FORMATTER.format(date.getDate());

    }

    /**
     * Default-locale "MMM,yyyy"; stored as local_month and shown under the day in the list row.
     */
    private String getSelectedLocalMonthString() {

        CalendarDay date = mCalendar.getSelectedDate();
        if (date == null) {
            return "No Selection";
        }

        return FORMATTERARABIC.format(date.getDate());

    }

    /**
     * US "dd MMM,yyyy"; this is the full date that loadexamOffline compares with now, sorts on and
     * moves forward for recurring rows.
     */
    private String getSelectedFullDate() {

        CalendarDay date = mCalendar.getSelectedDate();
        if (date == null) {
            return "No Selection";
        }

        return FORMATTERFULL.format(date.getDate());

    }

    /**
     * Builds the entry popup for the day captured in onDateSelected. The spinner listeners write
     * the unit, count, recurrence code and interval into the fields spinnerText, spnCountReminder,
     * repaetFrequent and repeatTime, and the confirm button reads those fields together with the
     * selection strings, so the spinners must have reported before confirm is pressed. shModel is
     * created once per popup and is only filled on confirm.
     */
    private void Popup() {
        final ShedulerModel shModel = new ShedulerModel();
        // Runs each time the popup opens; its result is only logged.
        final boolean c = dbhelper.createJobsTable();
        Log.e("Create table", String.valueOf(c));
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup, null);
        // The popup is focusable and fills the screen; it is centred over the activity's ly_main
        // view, so the hosting activity's layout must contain that id.
        final PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw.showAtLocation((View) getActivity().findViewById(R.id.ly_main), Gravity.CENTER, 0, 0);
        ImageView imgClose = (ImageView) layout.findViewById(R.id.img_close);
        Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel);
        Button btnYes = (Button) layout.findViewById(R.id.btn_yes);
        // This picker comes from the popup layout and shadows the fragment's timePicker field;
        // every time the confirm handler reads is taken from here.
        final TimePicker timePicker = (TimePicker) layout.findViewById(R.id.timePicker1);
        final EditText txtvwMessage = (EditText) layout.findViewById(R.id.txtvw_message);
        final EditText txtvwLocation = (EditText) layout.findViewById(R.id.txtvw_location);
        final Spinner spinner = (Spinner) layout.findViewById(R.id.spn_hour);
        final Spinner spnCount = (Spinner) layout.findViewById(R.id.spn_text);
        final Spinner spnRepeatFrequent = (Spinner) layout.findViewById(R.id.spn_repete_frequent);
        final Spinner spnRepeatTime = (Spinner) layout.findViewById(R.id.spn_repeat_interval);
        final CheckBox checkBox = (CheckBox) layout.findViewById(R.id.chk_repeat);
        final LinearLayout lySpinner = (LinearLayout) layout.findViewById(R.id.ly_spinner);
        final LinearLayout lyRepeatChecking = (LinearLayout) layout.findViewById(R.id.ly_repeat_check);


        // Lead-time counts for the hour unit; positions 0 to 11 stand for 1 to 12 because
        // spnCountReminder stores the position plus 1.
        final ArrayList<String> arrydaysCountHour = new ArrayList<>();
        arrydaysCountHour.add("1");
        arrydaysCountHour.add("2");
        arrydaysCountHour.add("3");
        arrydaysCountHour.add("4");
        arrydaysCountHour.add("5");
        arrydaysCountHour.add("6");
        arrydaysCountHour.add("7");
        arrydaysCountHour.add("8");
        arrydaysCountHour.add("9");
        arrydaysCountHour.add("10");
        arrydaysCountHour.add("11");
        arrydaysCountHour.add("12");

        final ArrayList<String> arabic_daysCountHour = new ArrayList<>();
        arabic_daysCountHour.add("١");
        arabic_daysCountHour.add("٢");
        arabic_daysCountHour.add("٣");
        arabic_daysCountHour.add("٤");
        arabic_daysCountHour.add("٥");
        arabic_daysCountHour.add("٦");
        arabic_daysCountHour.add("٧");
        arabic_daysCountHour.add("٨");
        arabic_daysCountHour.add("٩");
        arabic_daysCountHour.add("١٠");
        arabic_daysCountHour.add("١١");
        arabic_daysCountHour.add("١٢");

        // Interval labels 1 to 31 for the repeat interval spinner; repeatTime stores the position
        // plus 1, so the label and the stored number agree.
        final ArrayList<String> arrydaysMntCount = new ArrayList<>();
        arrydaysMntCount.add("1");
        arrydaysMntCount.add("2");
        arrydaysMntCount.add("3");
        arrydaysMntCount.add("4");
        arrydaysMntCount.add("5");
        arrydaysMntCount.add("6");
        arrydaysMntCount.add("7");
        arrydaysMntCount.add("8");
        arrydaysMntCount.add("9");
        arrydaysMntCount.add("10");
        arrydaysMntCount.add("11");
        arrydaysMntCount.add("12");
        arrydaysMntCount.add("13");
        arrydaysMntCount.add("14");
        arrydaysMntCount.add("15");
        arrydaysMntCount.add("16");
        arrydaysMntCount.add("17");
        arrydaysMntCount.add("18");
        arrydaysMntCount.add("19");
        arrydaysMntCount.add("20");
        arrydaysMntCount.add("21");
        arrydaysMntCount.add("22");
        arrydaysMntCount.add("23");
        arrydaysMntCount.add("24");
        arrydaysMntCount.add("25");
        arrydaysMntCount.add("26");
        arrydaysMntCount.add("27");
        arrydaysMntCount.add("28");
        arrydaysMntCount.add("29");
        arrydaysMntCount.add("30");
        arrydaysMntCount.add("31");


        final ArrayList<String> arry_arabic_daysMntCount = new ArrayList<>();
        arry_arabic_daysMntCount.add("١");
        arry_arabic_daysMntCount.add("٢");
        arry_arabic_daysMntCount.add("٣");
        arry_arabic_daysMntCount.add("٤");
        arry_arabic_daysMntCount.add("٥");
        arry_arabic_daysMntCount.add("٦");
        arry_arabic_daysMntCount.add("٧");
        arry_arabic_daysMntCount.add("٨");
        arry_arabic_daysMntCount.add("٩");
        arry_arabic_daysMntCount.add("١٠");
        arry_arabic_daysMntCount.add("١١");
        arry_arabic_daysMntCount.add("١٢");
        arry_arabic_daysMntCount.add("١٣");
        arry_arabic_daysMntCount.add("١٤");
        arry_arabic_daysMntCount.add("١٥");
        arry_arabic_daysMntCount.add("١٦");
        arry_arabic_daysMntCount.add("١٧");
        arry_arabic_daysMntCount.add("١٨");
        arry_arabic_daysMntCount.add("١٩");
        arry_arabic_daysMntCount.add("٢٠");
        arry_arabic_daysMntCount.add("٢١");
        arry_arabic_daysMntCount.add("٢٢");
        arry_arabic_daysMntCount.add("٢٣");
        arry_arabic_daysMntCount.add("٢٤");
        arry_arabic_daysMntCount.add("١٨");
        arry_arabic_daysMntCount.add("١٩");
        arry_arabic_daysMntCount.add("٢٠");
        arry_arabic_daysMntCount.add("٢١");
        arry_arabic_daysMntCount.add("٢٢");
        arry_arabic_daysMntCount.add("٢٣");
        arry_arabic_daysMntCount.add("٢٤");


        // Position in this list is the recurrence code saved as repeatFrequent and recuring: 0
        // every day, 1 every week, 2 every month, 3 every year. The same codes choose the
        // AlarmManager period, the forward shift in loadexamOffline and the list label, so the
        // order must stay as it is.
        ArrayList<String> frequencyNames = new ArrayList<>();
        frequencyNames.add("Every Day");
        frequencyNames.add("Every Week");
        frequencyNames.add("Every Month");
        frequencyNames.add("Every Year");

        ArrayList<String> arabicFrequencyNames = new ArrayList<>();
        arabicFrequencyNames.add("يومي");
        arabicFrequencyNames.add("أسبوعي");
        arabicFrequencyNames.add("شهريا");
        arabicFrequencyNames.add("سنويا");

        // Shows or hides the repeat section and records the choice in IFREPEATORNOT, which the
        // save stores as repeatORNOT.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBox.isChecked()) {
                    lyRepeatChecking.setVisibility(View.VISIBLE);
                    IFREPEATORNOT = "yes";
                } else {
                    lyRepeatChecking.setVisibility(View.GONE);
                    IFREPEATORNOT = "no";
                }
            }
        });

        // The lang test picks Arabic or English labels for each spinner; the listeners store
        // positions, not labels, so both label lists have to keep the same order.
        if (lang.equals("العربية")) {
            spnRepeatFrequent.setAdapter(new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_layout, R.id.spin, arabicFrequencyNames));
        } else {
            spnRepeatFrequent.setAdapter(new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_layout, R.id.spin, frequencyNames));
        }

        final ArrayList<String> arrydaysweekCount = new ArrayList<>();
        arrydaysweekCount.add("Sunday");
        arrydaysweekCount.add("Monday");
        arrydaysweekCount.add("Tuesday");
        arrydaysweekCount.add("Wednesday");
        arrydaysweekCount.add("Thursday");
        arrydaysweekCount.add("Friday");
        arrydaysweekCount.add("Saturday");

        final ArrayList<String> arabic_arrydaysweekCount = new ArrayList<>();
        arabic_arrydaysweekCount.add("١");
        arabic_arrydaysweekCount.add("٢");
        arabic_arrydaysweekCount.add("٣");


        // Lead-time counts for the day unit, 1 to 31.
        final ArrayList<String> arrydaysCount = new ArrayList<>();

        arrydaysCount.add("1");
        arrydaysCount.add("2");
        arrydaysCount.add("3");
        arrydaysCount.add("4");
        arrydaysCount.add("5");
        arrydaysCount.add("6");
        arrydaysCount.add("7");
        arrydaysCount.add("8");
        arrydaysCount.add("9");
        arrydaysCount.add("10");
        arrydaysCount.add("11");
        arrydaysCount.add("12");
        arrydaysCount.add("13");
        arrydaysCount.add("14");
        arrydaysCount.add("15");
        arrydaysCount.add("16");
        arrydaysCount.add("17");
        arrydaysCount.add("18");
        arrydaysCount.add("19");
        arrydaysCount.add("20");
        arrydaysCount.add("21");
        arrydaysCount.add("22");
        arrydaysCount.add("23");
        arrydaysCount.add("24");
        arrydaysCount.add("25");
        arrydaysCount.add("26");
        arrydaysCount.add("27");
        arrydaysCount.add("28");
        arrydaysCount.add("29");
        arrydaysCount.add("30");
        arrydaysCount.add("31");

        final ArrayList<String> arabicDaysCount = new ArrayList<>();

        arabicDaysCount.add("١");
        arabicDaysCount.add("٢");
        arabicDaysCount.add("٣");
        arabicDaysCount.add("٤");
        arabicDaysCount.add("٥");
        arabicDaysCount.add("٦");
        arabicDaysCount.add("١");
        arabicDaysCount.add("٢");
        arabicDaysCount.add("٣");
        arabicDaysCount.add("٤");
        arabicDaysCount.add("٥");
        arabicDaysCount.add("٦");
        arabicDaysCount.add("١");
        arabicDaysCount.add("٢");
        arabicDaysCount.add("٣");
        arabicDaysCount.add("٤");
        arabicDaysCount.add("٥");
        arabicDaysCount.add("٦");
        arabicDaysCount.add("١");
        arabicDaysCount.add("٢");
        arabicDaysCount.add("٣");
        arabicDaysCount.add("٤");
        arabicDaysCount.add("٥");
        arabicDaysCount.add("٦");
        arabicDaysCount.add("١");
        arabicDaysCount.add("٢");
        arabicDaysCount.add("٣");
        arabicDaysCount.add("٤");
        arabicDaysCount.add("٥");
        arabicDaysCount.add("٦");
        arabicDaysCount.add("٦");

        // Unit labels; position 0 is the hour unit and position 1 the day unit, and that position
        // is the number spinnerText keeps.
        ArrayList<String> text = new ArrayList<>();
        text.add("Hour");
        text.add("Day");

        ArrayList<String> arabictext = new ArrayList<>();
        arabictext.add("ساعة");
        arabictext.add("يوم");
        if (lang.equals("العربية")) {
            spinner.setAdapter(new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_layout, R.id.spin, arabictext));
        } else {
            spinner.setAdapter(new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_layout, R.id.spin, text));
        }

        // Each unit change swaps the count spinner's list: 12 entries for hours and 31 for days,
        // in Arabic or English according to lang.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                spinnerText = spinner.getSelectedItemPosition();
                ArrayAdapter<String> aa = null;
                if (spinnerText == 0) {
                    if (lang.equals("العربية")) {
                        aa = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_layout, R.id.spin, arabic_daysCountHour);
                        spnCount.setAdapter(aa);
                    } else {
                        aa = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_layout, R.id.spin, arrydaysCountHour);
                        spnCount.setAdapter(aa);
                    }

                } else {
                    if (lang.equals("العربية")) {
                        aa = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_layout, R.id.spin, arabicDaysCount);
                        spnCount.setAdapter(aa);
                    } else {
                        aa = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_layout, R.id.spin, arrydaysCount);
                        spnCount.setAdapter(aa);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnCount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Stores the count itself rather than the position: position 2 means a lead time
                // of 3 hours or 3 days, depending on spinnerText.
                spnCountReminder = spnCount.getSelectedItemPosition() + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Stores the recurrence code and reloads the interval spinner. Code 0 (every N days) shows
        // lySpinner, since that code is the one whose alarm period comes from repeatTime; the
        // other codes hide it.
        spnRepeatFrequent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayAdapter<String> adpter = null;
                repaetFrequent = spnRepeatFrequent.getSelectedItemPosition();
                if (repaetFrequent == 0) {
                    lySpinner.setVisibility(View.VISIBLE);
                    if (lang.equals("العربية")) {
                        adpter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_layout, R.id.spin, arry_arabic_daysMntCount);
                        spnRepeatTime.setAdapter(adpter);
                    } else {
                        adpter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_layout, R.id.spin, arrydaysMntCount);
                        spnRepeatTime.setAdapter(adpter);
                    }
                }

                if (repaetFrequent == 1) {
                    lySpinner.setVisibility(View.GONE);
                    if (lang.equals("العربية")) {
                        adpter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_layout, R.id.spin, arry_arabic_daysMntCount);
                        spnRepeatTime.setAdapter(adpter);
                    } else {
                        adpter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_layout, R.id.spin, arrydaysMntCount);
                        spnRepeatTime.setAdapter(adpter);
                    }
                }
                if (repaetFrequent == 2) {
                    lySpinner.setVisibility(View.GONE);
                    if (lang.equals("العربية")) {
                        adpter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_layout, R.id.spin, arabic_arrydaysweekCount);
                        spnRepeatTime.setAdapter(adpter);
                    } else {
                        adpter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_layout, R.id.spin, arrydaysweekCount);
                        spnRepeatTime.setAdapter(adpter);
                    }
                }
                if (repaetFrequent == 3) {
                    lySpinner.setVisibility(View.GONE);
                    if (lang.equals("العربية")) {
                        adpter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_layout, R.id.spin, arry_arabic_daysMntCount);
                        spnRepeatTime.setAdapter(adpter);
                    } else {
                        adpter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_layout, R.id.spin, arrydaysMntCount);
                        spnRepeatTime.setAdapter(adpter);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spnRepeatTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position plus 1 is stored as repaetTime. For code 0 the alarm period is
                // repaetTime days.
                repeatTime = spnRepeatTime.getSelectedItemPosition() + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Header of the popup shows the default-locale full date captured at selection time.
        final TextView txtvwDate = (TextView) layout.findViewById(R.id.txtvw_date);
        txtvwDate.setText(arabic_fulldate);
        // Closing and cancelling both dismiss the popup without saving anything.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pw.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pw.dismiss();
            }
        });

        // Saves and schedules the reminder. It needs a non-empty name, then a non-empty location;
        // a missing one gets a toast naming it and the popup stays open.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {


                if (!txtvwMessage.getText().toString().equals("") && txtvwMessage.getText().toString() != null) {
                    if (!txtvwLocation.getText().toString().equals("") && txtvwLocation.getText().toString() != null) {
                        try {
                            // getCurrentHour is 0 to 23, and the block below turns it into a
                            // 12-hour value with a marker: 0 becomes 12 AM, 12 stays 12 PM, 13 to
                            // 23 lose 12 and become PM, 1 to 11 stay AM. Example: 14:30 gives 2
                            // and "PM".
                            int hour_24 = timePicker.getCurrentHour();
                            int minute = timePicker.getCurrentMinute();
                            String am_pm = "";
                            SimpleDateFormat curFormater = new SimpleDateFormat("dd MMM,yyyy hh:mm a", Locale.US);
                            Log.e("hour", String.valueOf(hour_24));
                            Log.e("min", String.valueOf(minute));
                            if (hour_24 != 0) {
                                if (hour_24 == 12) {
                                    am_pm = "PM";
                                } else if (hour_24 > 12) {
                                    hour_24 = hour_24 - 12;
                                    am_pm = "PM";
                                } else {
                                    am_pm = "AM";
                                }
                            } else {
                                hour_24 = hour_24 + 12;
                                am_pm = "AM";
                            }
                            // Event time in the US "dd MMM,yyyy hh:mm a" pattern. The minute is
                            // appended without padding, e.g. "20 Mar,yyyy 2:5 PM" for 14:05; the
                            // parser still reads it, since the numeric fields are separated by
                            // ':'.
                            final String todaysDate = selFulldate + " " + hour_24 + ":" + minute + " " + am_pm;
                            SimpleDateFormat parser = new SimpleDateFormat("dd MMM,yyyy hh:mm a", Locale.US);
                            // Now, formatted and parsed back so the seconds are dropped; the alarm
                            // time is then compared with it at minute precision.
                            Date currentDate = parser.parse(curFormater.format(new Date()));

                            // time at which the reminder should fire, before the selected date/time
                            String date1;
                            // The alarm time is the event time minus the lead time. Unit 1
                            // subtracts whole days, otherwise hours: for 2:30 PM on the 20th, a
                            // day count of 3 gives "17 Mar,yyyy 02:30 PM" and an hour count of 2
                            // gives "20 Mar,yyyy 12:30 PM". Calendar.add carries across day, month
                            // and year boundaries.
                            if (spinnerText == 1) {

                                SimpleDateFormat dates = new SimpleDateFormat("dd MMM,yyyy hh:mm a", Locale.US);
                                Calendar calendar2 = Calendar.getInstance();
                                try {
                                    calendar2.setTime(dates.parse(todaysDate));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // If todaysDate did not parse, calendar2 still holds the current
                                // time, and the lead time is then taken off now.
                                calendar2.add(Calendar.DATE, -spnCountReminder);
                                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,yyyy hh:mm a", Locale.US);
                                String yyyy = sdf.format(calendar2.getTime());
                                Log.e("yyyyyyyyyyyyy", yyyy);

                                date1 = yyyy;

                            } else {
                                SimpleDateFormat dates = new SimpleDateFormat("dd MMM,yyyy hh:mm a", Locale.US);
                                Calendar calendar2 = Calendar.getInstance();
                                try {
                                    calendar2.setTime(dates.parse(todaysDate));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                calendar2.add(Calendar.HOUR, -spnCountReminder);
                                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,yyyy hh:mm a", Locale.US);
                                String yyyy = sdf.format(calendar2.getTime());
                                Log.e("yyyyyyyyyyyyy", yyyy);

                                date1 = yyyy;
                            }
                            // date1 was printed with the same pattern as parser, so it parses back
                            // to the same minute.
                            Date date2 = parser.parse(date1);
                            System.out.println(parser.format(currentDate));
                            System.out.println(parser.format(date2));

                            // Exactly one of the three checks below holds: an alarm time before
                            // now, or equal to it to the minute, only shows a toast and the popup
                            // stays open; a later one goes on to be saved.
                            if (currentDate.after(date2)) {
                                System.out.println("Date1 is after Date2");
                                Toast.makeText(getActivity(), "Reminder couldnot set previous time", Toast.LENGTH_SHORT).show();
                            }

                            // The alarm time is still ahead of now, so the reminder is saved and
                            // its alarm set.
                            if (currentDate.before(date2)) {
                                System.out.println("Date1 is before Date2");
                                if (spinnerText.equals("Day")) {

                                    try {
                                        SimpleDateFormat curFormater1 = new SimpleDateFormat("dd MMM,yyyy", Locale.US);
                                        String dateObj = curFormater1.format(new Date());
                                        Integer minusdate = Integer.parseInt(selectedDate) - spnCountReminder;
                                        Log.e("GGG", String.valueOf(minusdate));
                                        String appnd = String.valueOf(minusdate) + " " + selMont;
                                        Log.e("APND", appnd);
                                        if (curFormater1.parse(appnd).compareTo(curFormater1.parse(dateObj)) < 0) {
                                            Toast.makeText(getActivity(), "Cannot add reminder to a previous date", Toast.LENGTH_SHORT).show();
                                        } else if (curFormater1.parse(appnd).compareTo(curFormater1.parse(dateObj)) >= 0) {
                                            Log.e("date", "date1 is Greater than my date=2");
                                            String txtName = txtvwMessage.getText().toString();
                                            String txtLoca = txtvwLocation.getText().toString();
                                            shModel.setExamName(txtName);
                                            shModel.setExamDateDay(selectedDate);
                                            shModel.setExamMonth(selMont);
                                            shModel.setLocation(txtLoca);
                                            shModel.setFulldate(selFulldate);
                                            Log.e("SSS", shModel.getExamDateDay());
                                            Log.e("ttt", shModel.getExamName());

                                            hour = timePicker.getCurrentHour();
                                            min = timePicker.getCurrentMinute();
                                            Log.e("hour", String.valueOf(hour));
                                            Log.e("min", String.valueOf(min));
                                            if (hour == 0) {
                                                hour = hour + 12;
                                                format = "AM";

                                            } else if (hour == 12) {
                                                format = "PM";
                                            } else if (hour > 12) {
                                                hour = hour - 12;
                                                format = "PM";
                                            } else {
                                                format = "AM";
                                            }
                                            if (min < 10) {
                                                tm = new StringBuilder().append(hour).append(":").append("0").append(min).append(" ").append(format);

                                            } else {
                                                tm = new StringBuilder().append(hour).append(":").append(min).append(" ").append(format);
                                            }

                                            Log.e("TIMEEE", String.valueOf(tm));

                                            shModel.setExamTime(String.valueOf(tm));
                                            shModel.setTimehr(String.valueOf(hour));
                                            shModel.setTimemin(String.valueOf(min));
                                            shModel.setSpinnerIdentification(String.valueOf(spinnerText));
                                            shModel.setSpinnerCount(String.valueOf(spnCountReminder));
                                            shModel.setRepeatFrequent(String.valueOf(repaetFrequent));
                                            shModel.setAmpm(format);
                                            shModel.setRepaetTime(String.valueOf(repeatTime));
                                            shModel.setLocal_fulldate(arabic_fulldate);
                                            shModel.setLocal_day(arabicday);
                                            shModel.setLocal_month(arabic_month);
                                            shModel.setRepeatORNOT(IFREPEATORNOT);
                                            shModel.setLocal_fulldate(arabic_fulldate);
                                            shModel.setRecuring(String.valueOf(repaetFrequent));
                                            shModel.setRecuring_time(String.valueOf(repeatTime));
                                            dbhelper.insertJobsTable(shModel);


                                            Calendar cal = Calendar.getInstance();

                                            String[] all_words = shModel.getExamMonth().split(",");
                                            Log.e("Splityear", all_words[1]);
                                            SimpleDateFormat monthParse = new SimpleDateFormat("MMM", Locale.US);
                                            int month = 0;

                                            try {
                                                Date calmonth = monthParse.parse(all_words[0]);
                                                month = Integer.parseInt(new SimpleDateFormat("MM", Locale.US).format(calmonth));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            Integer hr = 0;
                                            Integer dd = 0;
                                            if (shModel.getSpinnerIdentification().equals("1")) {
                                                dd = Integer.parseInt(shModel.getExamDateDay()) - Integer.parseInt(shModel.getSpinnerCount());
                                                hr = Integer.parseInt(shModel.getTimehr()) % 12;
                                            } else {
                                                dd = Integer.parseInt(shModel.getExamDateDay());
                                                hr = Integer.parseInt(shModel.getTimehr()) % 12 - Integer.parseInt(shModel.getSpinnerCount());
                                            }

                                            Log.e("HHHH", String.valueOf(hr));
                                            Log.e("DDDDD", String.valueOf(dd));


                                            try {
                                                Date calmonth = monthParse.parse(all_words[0]);
                                                month = Integer.parseInt(new SimpleDateFormat("MM", Locale.US).format(calmonth));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            cal.set(Calendar.MONTH, month - 1);
                                            cal.set(Calendar.YEAR, Integer.parseInt(all_words[1]));
                                            cal.set(Calendar.DAY_OF_MONTH, dd);
                                            cal.set(Calendar.HOUR, hr);
                                            cal.set(Calendar.MINUTE, Integer.parseInt(shModel.getTimemin()));
                                            cal.set(Calendar.SECOND, 0);

                                            if (shModel.getAmpm().equals("AM")) {
                                                cal.set(Calendar.AM_PM, Calendar.AM);
                                            } else {
                                                cal.set(Calendar.AM_PM, Calendar.PM);
                                            }

                                            Log.e("Uniqueid", String.valueOf(NotificationID.getID()));

                                            Intent intent = new Intent(getActivity(), MyReceiver.class);
                                            intent.putExtra("title", shModel.getExamName());
                                            pendingIntent = PendingIntent.getBroadcast(getActivity(), NotificationID.getID(), intent, 0);
                                            AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                                            am.set(AlarmManager.RTC, cal.getTimeInMillis(), pendingIntent);
                                            pw.dismiss();
                                            if (shModel.getRepeatFrequent().equals("1")) {
                                                am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
                                                        , AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                                            }
                                            if (shModel.getRepeatFrequent().equals("0")) {
                                                Integer day = Integer.parseInt(shModel.getRepaetTime());
                                                Log.e("day", "day");
                                                Log.e("rep", String.valueOf(day));
                                                am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
                                                        , Integer.parseInt(shModel.getRepaetTime()) * AlarmManager.INTERVAL_DAY, pendingIntent);
                                            }
                                            if (shModel.getRepeatFrequent().equals("2")) {
                                                am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
                                                        , AlarmManager.INTERVAL_DAY * 30, pendingIntent);
                                            }
                                            if (shModel.getRepeatFrequent().equals("3")) {
                                                am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
                                                        , AlarmManager.INTERVAL_DAY * 365, pendingIntent);
                                            }
                                            loadexamOffline();

                                        }

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }


                                } else {
                                    // Builds the row from the strings captured at selection time
                                    // and the picked time in 12-hour form; timehr, timemin and
                                    // ampm are the parts loadexamOffline later joins to decide
                                    // when the reminder has passed.
                                    String txtName = txtvwMessage.getText().toString();
                                    String txtLoca = txtvwLocation.getText().toString();
                                    shModel.setExamName(txtName);
                                    shModel.setExamDateDay(selectedDate);
                                    shModel.setExamMonth(selMont);
                                    shModel.setLocation(txtLoca);
                                    shModel.setFulldate(selFulldate);
                                    Log.e("SSS", shModel.getExamDateDay());
                                    Log.e("ttt", shModel.getExamName());
                                    int pickedHour = timePicker.getCurrentHour();
                                    int pickedMin = timePicker.getCurrentMinute();
                                    Log.e("hour", String.valueOf(pickedHour));
                                    Log.e("min", String.valueOf(pickedMin));
                                    String pickedAmPm;
                                    if (pickedHour == 0) {
                                        pickedHour = pickedHour + 12;
                                        pickedAmPm = "AM";

                                    } else if (pickedHour == 12) {
                                        pickedAmPm = "PM";
                                    } else if (pickedHour > 12) {
                                        pickedHour = pickedHour - 12;
                                        pickedAmPm = "PM";
                                    } else {
                                        pickedAmPm = "AM";
                                    }
                                    // tm is the text shown in the list, with the minute padded:
                                    // 14:05 becomes "2:05 PM". timehr and timemin are stored
                                    // unpadded, so the same time is saved as "2" and "5".
                                    if (minute < 10) {
                                        tm = new StringBuilder().append(hour_24).append(":").append("0").append(minute).append(" ").append(am_pm);
                                    } else {
                                        tm = new StringBuilder().append(hour_24).append(":").append(minute).append(" ").append(am_pm);
                                    }

                                    Log.e("TIMEEE", String.valueOf(tm));

                                    shModel.setExamTime(String.valueOf(tm));
                                    shModel.setTimehr(String.valueOf(pickedHour));
                                    shModel.setTimemin(String.valueOf(pickedMin));
                                    // recuring is stored as a copy of repeatFrequent, and
                                    // recuring_time of repaetTime; loadexamOffline and the list
                                    // adapter branch on recuring, while EditActivity is handed
                                    // repeatFrequent.
                                    shModel.setSpinnerIdentification(String.valueOf(spinnerText));
                                    shModel.setRepeatFrequent(String.valueOf(repaetFrequent));
                                    shModel.setSpinnerCount(String.valueOf(spnCountReminder));
                                    shModel.setAmpm(pickedAmPm);
                                    shModel.setRepaetTime(String.valueOf(repeatTime));
                                    shModel.setLocal_day(arabicday);
                                    shModel.setLocal_month(arabic_month);
                                    shModel.setLocal_fulldate(arabic_fulldate);
                                    shModel.setRecuring(String.valueOf(repaetFrequent));
                                    shModel.setRecuring_time(String.valueOf(repeatTime));
                                    shModel.setRepeatORNOT(IFREPEATORNOT);


                                    Calendar cal = Calendar.getInstance();

                                    // selMont is "MMM,yyyy", so the split gives the month
                                    // abbreviation and the year: "Mar,yyyy" gives "Mar", which is
                                    // parsed with MMM and printed as "MM" to get 3.
                                    String[] all_words = shModel.getExamMonth().split(",");
                                    Log.e("Splityear", all_words[1]);
                                    SimpleDateFormat monthParse = new SimpleDateFormat("MMM", Locale.US);
                                    int month = 0;

                                    try {
                                        Date calmonth = monthParse.parse(all_words[0]);
                                        month = Integer.parseInt(new SimpleDateFormat("MM", Locale.US).format(calmonth));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    Integer hr = 0;
                                    Integer dd = 0;
                                    // For the day unit the count comes off the day of the month.
                                    // Otherwise it comes off the 12-hour hour, 12 counted as 0
                                    // for Calendar.HOUR. Example: day 20 with a count of 3 gives
                                    // 17. A lenient Calendar rolls a zero or negative day back
                                    // into the previous month, and a negative hour likewise.
                                    if (shModel.getSpinnerIdentification().equals("1")) {
                                        dd = Integer.parseInt(shModel.getExamDateDay()) - Integer.parseInt(shModel.getSpinnerCount());
                                        hr = Integer.parseInt(shModel.getTimehr()) % 12;
                                    } else {
                                        dd = Integer.parseInt(shModel.getExamDateDay());
                                        hr = Integer.parseInt(shModel.getTimehr()) % 12 - Integer.parseInt(shModel.getSpinnerCount());
                                    }

                                    Log.e("HHHH", String.valueOf(hr));
                                    Log.e("DDDDD", String.valueOf(dd));


                                    try {
                                        Date calmonth = monthParse.parse(all_words[0]);
                                        month = Integer.parseInt(new SimpleDateFormat("MM", Locale.US).format(calmonth));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // cal starts at the current moment, and these calls replace
                                    // its month, year, day, hour, minute and second. Calendar
                                    // months are zero-based, so March, 3, is set as 2.
                                    cal.set(Calendar.MONTH, month - 1);
                                    cal.set(Calendar.YEAR, Integer.parseInt(all_words[1]));
                                    cal.set(Calendar.DAY_OF_MONTH, dd);
                                    // HOUR and AM_PM are set after getInstance, so Calendar works
                                    // out the time of day from them rather than from the current
                                    // HOUR_OF_DAY. Example: timehr 12 with PM gives HOUR 0 and PM,
                                    // which is 12 noon.
                                    cal.set(Calendar.HOUR, hr);
                                    cal.set(Calendar.MINUTE, Integer.parseInt(shModel.getTimemin()));
                                    cal.set(Calendar.SECOND, 0);

                                    if (shModel.getAmpm().equals("AM")) {
                                        cal.set(Calendar.AM_PM, Calendar.AM);
                                    } else {
                                        cal.set(Calendar.AM_PM, Calendar.PM);
                                    }

                                    Log.e("Uniqueid", String.valueOf(NotificationID.getID()));

                                    // The reminder's name travels to MyReceiver as the "title"
                                    // extra.
                                    Intent intent = new Intent(getActivity(), MyReceiver.class);
                                    intent.putExtra("title", shModel.getExamName());
                                    // With flags 0, PendingIntent.getBroadcast returns an existing
                                    // PendingIntent when the request code and the intent match,
                                    // extras aside, so keeping reminders apart depends on
                                    // NotificationID.getID() giving a code not already in use.
                                    pendingIntent = PendingIntent.getBroadcast(getActivity(), NotificationID.getID(), intent, 0);
                                    AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                                    // A one-shot alarm at cal in RTC mode, which does not wake the
                                    // device. For a recurring code the setRepeating call below
                                    // uses the same PendingIntent, and AlarmManager replaces the
                                    // one-shot alarm with the repeating RTC_WAKEUP one.
                                    am.set(AlarmManager.RTC, cal.getTimeInMillis(), pendingIntent);
                                    // Recurrence codes map to periods: 1 is 7 days, 0 is
                                    // repaetTime days (a stored "3" gives 3 * INTERVAL_DAY), 2 is
                                    // 30 days and 3 is 365 days. These are the same steps
                                    // loadexamOffline uses to move a passed reminder forward.
                                    if (shModel.getRepeatFrequent().equals("1")) {
                                        am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
                                                , AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                                    }
                                    if (shModel.getRepeatFrequent().equals("0")) {
                                        Integer day = Integer.parseInt(shModel.getRepaetTime());
                                        Log.e("day", "day");
                                        Log.e("rep", String.valueOf(day));
                                        am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
                                                , Integer.parseInt(shModel.getRepaetTime()) * AlarmManager.INTERVAL_DAY, pendingIntent);
                                    }
                                    if (shModel.getRepeatFrequent().equals("2")) {
                                        am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
                                                , AlarmManager.INTERVAL_DAY * 30, pendingIntent);
                                    }
                                    if (shModel.getRepeatFrequent().equals("3")) {
                                        am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
                                                , AlarmManager.INTERVAL_DAY * 365, pendingIntent);
                                    }
                                    // The row is inserted after the alarm is set and before the
                                    // reload, so loadexamOffline lists and marks it straight away.
                                    dbhelper.insertJobsTable(shModel);
                                    pw.dismiss();
                                    loadexamOffline();
                                }
                            }

                            if (currentDate.equals(date2)) {
                                System.out.println("Date1 is equal Date2");
                                Toast.makeText(getActivity(), "Reminder couldnot set current time", Toast.LENGTH_SHORT).show();
                            }

                        } catch (ParseException e) {
                            // If one of the parses above throws, this path stores and schedules
                            // the reminder without comparing its alarm time with now. It repeats
                            // the save steps of the main path, except that the row is inserted
                            // before the alarm is set.
                            e.printStackTrace();
                            String txtName = txtvwMessage.getText().toString();
                            String txtLoca = txtvwLocation.getText().toString();
                            shModel.setExamName(txtName);
                            shModel.setExamDateDay(selectedDate);
                            shModel.setExamMonth(selMont);
                            shModel.setLocation(txtLoca);
                            shModel.setFulldate(selFulldate);
                            Log.e("SSS", shModel.getExamDateDay());
                            Log.e("ttt", shModel.getExamName());
                            hour = timePicker.getCurrentHour();
                            min = timePicker.getCurrentMinute();
                            Log.e("hour", String.valueOf(hour));
                            Log.e("min", String.valueOf(min));
                            if (hour == 0) {
                                hour = hour + 12;
                                format = "AM";

                            } else if (hour == 12) {
                                format = "PM";
                            } else if (hour > 12) {
                                hour = hour - 12;
                                format = "PM";
                            } else {
                                format = "AM";
                            }
                            if (min < 10) {
                                tm = new StringBuilder().append(hour).append(":").append("0").append(min).append(" ").append(format);

                            } else {
                                tm = new StringBuilder().append(hour).append(":").append(min).append(" ").append(format);
                            }

                            Log.e("TIMEEE", String.valueOf(tm));

                            shModel.setExamTime(String.valueOf(tm));
                            shModel.setTimehr(String.valueOf(hour));
                            shModel.setTimemin(String.valueOf(min));
                            shModel.setSpinnerIdentification(String.valueOf(spinnerText));
                            shModel.setSpinnerCount(String.valueOf(spnCountReminder));
                            shModel.setRepeatFrequent(String.valueOf(repaetFrequent));
                            shModel.setAmpm(format);
                            shModel.setRepaetTime(String.valueOf(repeatTime));
                            shModel.setLocal_fulldate(arabic_fulldate);
                            shModel.setLocal_day(arabicday);
                            shModel.setLocal_month(arabic_month);
                            shModel.setLocal_fulldate(arabic_fulldate);
                            shModel.setRecuring(String.valueOf(repaetFrequent));
                            shModel.setRecuring_time(String.valueOf(repeatTime));
                            shModel.setRepeatORNOT(IFREPEATORNOT);
                            dbhelper.insertJobsTable(shModel);


                            Calendar cal = Calendar.getInstance();

                            // Same split as in the main save path: the month abbreviation and year
                            // of selMont set the alarm's month and year.
                            String[] all_words = shModel.getExamMonth().split(",");
                            Log.e("Splityear", all_words[1]);
                            SimpleDateFormat monthParse = new SimpleDateFormat("MMM", Locale.US);
                            int month = 0;

                            try {
                                Date calmonth = monthParse.parse(all_words[0]);
                                month = Integer.parseInt(new SimpleDateFormat("MM", Locale.US).format(calmonth));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                            Integer hr = 0;
                            Integer dd = 0;
                            if (shModel.getSpinnerIdentification().equals("1")) {
                                dd = Integer.parseInt(shModel.getExamDateDay()) - Integer.parseInt(shModel.getSpinnerCount());
                                hr = Integer.parseInt(shModel.getTimehr()) % 12;
                            } else {
                                dd = Integer.parseInt(shModel.getExamDateDay());
                                hr = Integer.parseInt(shModel.getTimehr()) % 12 - Integer.parseInt(shModel.getSpinnerCount());
                            }

                            Log.e("HHHH", String.valueOf(hr));
                            Log.e("DDDDD", String.valueOf(dd));


                            try {
                                Date calmonth = monthParse.parse(all_words[0]);
                                month = Integer.parseInt(new SimpleDateFormat("MM", Locale.US).format(calmonth));
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            cal.set(Calendar.MONTH, month - 1);
                            cal.set(Calendar.YEAR, Integer.parseInt(all_words[1]));
                            cal.set(Calendar.DAY_OF_MONTH, dd);
                            cal.set(Calendar.HOUR, hr);
                            cal.set(Calendar.MINUTE, Integer.parseInt(shModel.getTimemin()));
                            cal.set(Calendar.SECOND, 0);

                            if (shModel.getAmpm().equals("AM")) {
                                cal.set(Calendar.AM_PM, Calendar.AM);
                            } else {
                                cal.set(Calendar.AM_PM, Calendar.PM);
                            }

                            Log.e("Uniqueid", String.valueOf(NotificationID.getID()));

                            Intent intent = new Intent(getActivity(), MyReceiver.class);
                            intent.putExtra("title", shModel.getExamName());
                            pendingIntent = PendingIntent.getBroadcast(getActivity(), NotificationID.getID(), intent, 0);
                            AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                            am.set(AlarmManager.RTC, cal.getTimeInMillis(), pendingIntent);
                            pw.dismiss();
                            if (shModel.getRepeatFrequent().equals("1")) {
                                am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
                                        , AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                            }
                            if (shModel.getRepeatFrequent().equals("0")) {
                                Integer day = Integer.parseInt(shModel.getRepaetTime());
                                Log.e("day", "day");
                                Log.e("rep", String.valueOf(day));
                                am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
                                        , Integer.parseInt(shModel.getRepaetTime()) * AlarmManager.INTERVAL_DAY, pendingIntent);
                            }
                            if (shModel.getRepeatFrequent().equals("2")) {
                                am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
                                        , AlarmManager.INTERVAL_DAY * 30, pendingIntent);
                            }
                            if (shModel.getRepeatFrequent().equals("3")) {
                                am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
                                        , AlarmManager.INTERVAL_DAY * 365, pendingIntent);
                            }
                            loadexamOffline();
                        }


                    } else {
                        Toast.makeText(getActivity(), "Location required", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Reminder name required", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Synchronized on the fragment, the lock ApiSimulator takes to copy arynew. Pass one brings
     * stored rows up to date: a row whose event time has passed is deleted when repeatORNOT is
     * "no", and a recuring code 0 to 3 moves its day forward. Pass two re-reads the rows, sorts
     * them by full date, clears notifications by index, starts the marking tasks and binds the
     * list.
     */
    public synchronized void loadexamOffline() {
        // exams may be the same object as arynew from the previous reload, so clearing it here
        // also empties arynew.
        if (exams != null) {
            exams.clear();
        }
        // A null result skips pass one; pass two reads again and shows the empty text if that read
        // is null too.
        exams = dbhelper.getexamRecords();
        if (exams != null) {
            // move past reminders: delete one-off ones, shift recurring ones to their next date
            for (int i = 0; i < exams.size(); i++) {
                ShedulerModel model = exams.get(i);
                Log.e("SH", model.getRepeatFrequent());

                try {
                    // The row's event time is its full_date joined with timehr, timemin and ampm,
                    // e.g. "17 Mar,yyyy 2:5 PM", read as 14:05 on the 17th. It is the event time,
                    // not the earlier alarm time.
                    SimpleDateFormat format = new SimpleDateFormat("dd MMM,yyyy hh:mm aa", Locale.US);
                    String Today = format.format(new Date());
                    // Now is formatted and parsed back, dropping the seconds, so a reminder counts
                    // as passed from its own minute onward.
                    Date date1 = format.parse(Today);
                    String a = model.getFulldate() + " " + model.getTimehr() + ":" + model.getTimemin() + " " + model.getAmpm();
                    Date date2 = format.parse(a);
                    // Rows still ahead are left alone. A row whose time fails to parse falls into
                    // the empty catch below and is skipped for this pass.
                    if (date1.compareTo(date2) < 0) {
                    } else if (date1.compareTo(date2) >= 0) {
                        Log.e("2", "greater");

                        if (model.getRepeatORNOT().equals("no")) {
                            dbhelper.deleteFromSubmitQueueTable(model.getId());
                        }
                        // Code 0 moves the date by repaetTime days. Example: a stored 3 moves
                        // it 3 days forward.
                        if (model.getRecuring().equals("0")) {
                            // full_date is read in Locale.US and moved once. Printed in the
                            // default locale it feeds local_day and local_month, and printed in
                            // Locale.US (dates) date_day and date_month.
                            SimpleDateFormat dates = new SimpleDateFormat("dd MMM,yyyy", Locale.US);
                            Calendar calendar2 = Calendar.getInstance();
                            try {
                                calendar2.setTime(dates.parse(model.getFulldate()));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            calendar2.add(Calendar.DATE, Integer.parseInt(model.getRepaetTime()));
                            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,yyyy");
                            String yyyy = sdf.format(calendar2.getTime());
                            Log.e("yyyy", yyyy);

                            String current_date = dates.format(calendar2.getTime());
                            Log.e("yyyy111", current_date);

                            // Splitting on whitespace gives the day and the "MMM,yyyy" part: "17
                            // Mar,yyyy" gives "17" and "Mar,yyyy".
                            String[] splt = yyyy.split("\\s+");
                            String[] ary_cur = current_date.split("\\s+");
                            Log.e("splt", splt[0]);
                            dbhelper.update_recuring(ary_cur[0], ary_cur[1], splt[0], splt[1], model.getId());
                        }

                        // Weekly rows step 7 days: a full date of "10 Mar,yyyy" becomes "17
                        // Mar,yyyy".
                        if (model.getRecuring().equals("1")) {
                            SimpleDateFormat dates = new SimpleDateFormat("dd MMM,yyyy", Locale.US);
                            Calendar calendar2 = Calendar.getInstance();
                            try {
                                calendar2.setTime(dates.parse(model.getFulldate()));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            calendar2.add(Calendar.DATE, 7);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,yyyy");
                            String yyyy = sdf.format(calendar2.getTime());
                            Log.e("yyyy", yyyy);

                            String current_date = dates.format(calendar2.getTime());
                            Log.e("yyyy111", current_date);

                            String[] splt = yyyy.split("\\s+");
                            String[] ary_cur = current_date.split("\\s+");
                            Log.e("splt", splt[0]);
                            dbhelper.update_recuring(ary_cur[0], ary_cur[1], splt[0], splt[1], model.getId());
                        }
                        // Monthly rows step 30 days rather than one calendar month: "31 Jan,yyyy"
                        // becomes "02 Mar,yyyy" when February has 28 days.
                        if (model.getRecuring().equals("2")) {
                            SimpleDateFormat dates = new SimpleDateFormat("dd MMM,yyyy", Locale.US);
                            Calendar calendar2 = Calendar.getInstance();
                            try {
                                calendar2.setTime(dates.parse(model.getFulldate()));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            calendar2.add(Calendar.DATE, 30);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,yyyy");
                            String yyyy = sdf.format(calendar2.getTime());
                            Log.e("yyyy", yyyy);

                            String current_date = dates.format(calendar2.getTime());
                            Log.e("yyyy111", current_date);

                            String[] splt = yyyy.split("\\s+");
                            String[] ary_cur = current_date.split("\\s+");
                            Log.e("splt", splt[0]);
                            dbhelper.update_recuring(ary_cur[0], ary_cur[1], splt[0], splt[1], model.getId());
                        }

                        // Yearly rows step 365 days, so a span that contains a leap day ends one
                        // calendar day earlier: "10 Mar,yyyy" becomes "09 Mar" of the next year.
                        if (model.getRecuring().equals("3")) {
                            SimpleDateFormat dates = new SimpleDateFormat("dd MMM,yyyy", Locale.US);
                            Calendar calendar2 = Calendar.getInstance();
                            try {
                                calendar2.setTime(dates.parse(model.getFulldate()));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            calendar2.add(Calendar.DATE, 365);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,yyyy");
                            String yyyy = sdf.format(calendar2.getTime());
                            Log.e("yyyy", yyyy);

                            String current_date = dates.format(calendar2.getTime());
                            Log.e("yyyy111", current_date);

                            String[] splt = yyyy.split("\\s+");
                            String[] ary_cur = current_date.split("\\s+");
                            Log.e("splt", splt[0]);
                            dbhelper.update_recuring(ary_cur[0], ary_cur[1], splt[0], splt[1], model.getId());
                        }
                    }

                } catch (ParseException e) {
                }
            }
        }

        // Pass two starts from a fresh read, so the deletes and moves made above are reflected in
        // the list and on the calendar.
        if (exams != null) {
            exams.clear();
        }
        if (arynew != null) {
            arynew.clear();
        }

        exams = dbhelper.getexamRecords();
        if (exams != null) {
            Collections.sort(exams, new Comparator<ShedulerModel>() {
                @Override
                public int compare(ShedulerModel o1, ShedulerModel o2) {
                    // FORMATTERFULL reads full_date, so rows sort by date
                    try {
                        return FORMATTERFULL.parse(o1.getFulldate()).compareTo(FORMATTERFULL.parse(o2.getFulldate()));
                    } catch (ParseException e) {
                        // When a full_date does not parse, plain string order is used, which
                        // compares the day digits first: "02 Apr,..." sorts before "10 Mar,...".
                        return o1.getFulldate().compareTo(o2.getFulldate());
                    }
                }
            });

            // Re-reads the calendar selection so selFulldate matches it after a reload; with
            // nothing selected it becomes "No Selection".
            selFulldate = getSelectedFullDate();
            SimpleDateFormat dates = new SimpleDateFormat("dd MMM,yyyy", Locale.US);
            String sl_date = dates.format(new Date());
            for (int i = 0; i < exams.size(); i++) {
                ShedulerModel model = exams.get(i);
                Log.e("ggggggggggggg", model.getFulldate());
                NotificationManager manager =
                        (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                // Removes any shown notification whose id equals this row's index in the sorted
                // list, so ids 0 to size minus 1 are cleared on every reload.
                manager.cancel(i);
                try {
                    // The fields date1 and date2 get today and this row's date; a row that fails
                    // to parse leaves them holding the earlier values.
                    date1 = dates.parse(sl_date);

                    date2 = dates.parse(model.getFulldate());
                } catch (ParseException e) {
                }
                // One marking task starts per row; each waits, copies whatever arynew holds at
                // that moment and adds a decorator for every day it finds there.
                new ApiSimulator().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // MESSAGES is reset for every row, so after the loop it holds the name of the last
                // row, which is the latest by date, when that row is dated today or later, and is
                // empty otherwise.
                MESSAGES = "";
                SimpleDateFormat cd = new SimpleDateFormat("dd MMM,yyyy", Locale.US);
                String currnt_date = cd.format(new Date());
                try {
                    SimpleDateFormat curFormater = new SimpleDateFormat("dd MMM,yyyy", Locale.US);
                    Date dateObj1 = curFormater.parse(model.getFulldate());
                    Log.e("oooo", model.getFulldate());
                    Date dateObj2 = curFormater.parse(currnt_date);
                    // Rows dated before today only log. Rows after today set MESSAGES before the
                    // hour strings are parsed, while rows dated today set it after both parse, so
                    // a ParseException there leaves it empty.
                    if (dateObj1.compareTo(dateObj2) < 0) {
                        Log.e("date", "date2 is Greater than my date1");
                    } else if (dateObj1.compareTo(dateObj2) > 0) {
                        Log.e("date", "date1 is Greater than my date=2");

                        String[] sepreteMnth = model.getExamMonth().split(",");
                        Calendar cal = Calendar.getInstance();
                        Log.e("Splityear", sepreteMnth[1]);
                        SimpleDateFormat monthParse = new SimpleDateFormat("MMM", Locale.US);
                        int month = 0;

                        try {
                            Date date = monthParse.parse(sepreteMnth[0]);
                            month = Integer.parseInt(new SimpleDateFormat("MM", Locale.US).format(date));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        Log.e("split month", String.valueOf(month));
                        Log.e("hr", String.valueOf(model.getTimehr()));
                        Log.e("min", String.valueOf(model.getTimemin()));
                        Log.e("ampm", model.getAmpm());
                        MESSAGES = model.getExamName();
                        SimpleDateFormat curFormater1 = new SimpleDateFormat("HH aa", Locale.US);
                        String curnthr = curFormater1.format(new Date());
                        Log.e("curnthr", curnthr);
                        SimpleDateFormat curFormater2 = new SimpleDateFormat("HH aa", Locale.US);
                        String fulldate = model.getTimehr() + " " + model.getAmpm();
                        Date reminderHour = curFormater2.parse(fulldate);
                        Log.e("....", model.getAmpm());

                        Log.e("mmm", fulldate);

                        Date currentHour = curFormater2.parse(curnthr);
                        if (reminderHour.compareTo(currentHour) < 0) {
                            Log.e("jjjj", "date2 is Greater than my date1");
                        } else if (reminderHour.compareTo(currentHour) > 0) {
                            Log.e("jjjj", "date1 is Greater than my date=2");
                        } else {
                            Log.e("jjjj", "equal");
                        }

                    } else {
                        Log.e("date", "equal");
                        // Same month split as above, but the "MM" print uses the default locale.
                        String[] all_words = model.getExamMonth().split(",");
                        Calendar cal = Calendar.getInstance();
                        Log.e("Splityear", all_words[1]);
                        SimpleDateFormat monthParse = new SimpleDateFormat("MMM", Locale.ENGLISH);
                        int mon = 0;

                        try {
                            Date date = monthParse.parse(all_words[0]);
                            mon = Integer.parseInt(new SimpleDateFormat("MM").format(date));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.e("split month", String.valueOf(mon));
                        Log.e("hr", String.valueOf(model.getTimehr()));
                        Log.e("min", String.valueOf(model.getTimemin()));
                        Log.e("ampm", model.getAmpm());
                        SimpleDateFormat curFormater4 = new SimpleDateFormat("HH aa");
                        String curnthr = curFormater4.format(new Date());
                        Log.e("curnthr", curnthr);
                        SimpleDateFormat curFormater5 = new SimpleDateFormat("HH aa");
                        String fulldate = model.getTimehr() + " " + model.getAmpm();
                        Date reminderHour = curFormater5.parse(fulldate);
                        Log.e("mmm", fulldate);

                        Date currentHour = curFormater5.parse(curnthr);
                        if (reminderHour.compareTo(currentHour) < 0) {
                            Log.e("jjjj", "date2 is Greater than my date1");
                        } else if (reminderHour.compareTo(currentHour) > 0) {
                            Log.e("jjjj", "date1 is Greater than my date=2");
                        } else {
                            Log.e("jjjj", "equal");
                        }

                        Integer h = 0;
                        Integer g = 0;
                        Log.e("HHHH", String.valueOf(h));
                        Log.e("DDDDD", String.valueOf(g));
                        MESSAGES = model.getExamName();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            Log.e("LLLLLLL", String.valueOf(exams.size()));
            // arynew and exams now refer to the same list object, which ApiSimulator copies.
            arynew = exams;
            // setUi binds the sorted list and shows the empty text when it has no rows.
            setUi(arynew);


        } else {
            // Reached when DbHelper returns null; the adapter is not replaced, and only the empty
            // text is shown.
            txtvwNoList.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds a new adapter on every call over the list passed in, which after a reload is the same
     * object as exams and arynew; the empty text follows its size.
     */
    public void setUi(ArrayList<ShedulerModel> shModels) {
        ExamListAdapter1 examlist = new ExamListAdapter1(getActivity(), shModels);
        lvExamList.setAdapter(examlist);
        if (shModels.size() == 0) {
            txtvwNoList.setVisibility(View.VISIBLE);
        } else {
            txtvwNoList.setVisibility(View.GONE);
        }
    }


    /**
     * List adapter for the reminders. Each row shows the name, the default-locale day and month,
     * the padded time and a recurrence label, and offers edit and delete. It opens its own
     * DbHelper for deletes.
     */
    public class ExamListAdapter1 extends BaseAdapter {
        private LayoutInflater inflater;
        public Fragment fragment;
        Context mContext;
        private ArrayList<ShedulerModel> shModel = new ArrayList<>();
        private DbHelper dbhelper = null;

        public ExamListAdapter1(Context context, ArrayList<ShedulerModel> shModel) {
            this.mContext = context;
            this.shModel = shModel;
            fragment = null;
            dbhelper = new DbHelper(mContext);

            inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Points the adapter at a new list and redraws the rows.
         */
        public void updateResults(ArrayList<ShedulerModel> shmodel) {
            shModel = shmodel;
            //Triggers the list update
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return shModel.size();
        }

        /**
         * getItem and getItemId both return the position, not the row; callers index the shModel
         * list themselves.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder = new Holder();
            View item_list = inflater.inflate(R.layout.exam_list_item, null);
            holder.examName = (TextView) item_list.findViewById(R.id.exam_name);
            holder.examDayOnly = (TextView) item_list.findViewById(R.id.txtvw_day_only);
            holder.examMonthYr = (TextView) item_list.findViewById(R.id.txtvw_mont_year);
            holder.examTime = (TextView) item_list.findViewById(R.id.txtvw_time);
            holder.lyEdit = (LinearLayout) item_list.findViewById(R.id.ly_edit);
            holder.lyDelete = (LinearLayout) item_list.findViewById(R.id.ly_delete);
            holder.edtRecuring = (TextView) item_list.findViewById(R.id.txtvw_recuring);
            holder.examName.setText(shModel.get(position).getExamName());
            // Day and month come from the default-locale strings, while the alarm and the sort use
            // the US ones.
            holder.examDayOnly.setText(shModel.get(position).getLocal_day());
            holder.examMonthYr.setText(shModel.get(position).getLocal_month());
            holder.examTime.setText(shModel.get(position).getExamTime());
            // Label from the recuring code: code 0 uses the stored interval, so "1" gives
            // "Recurring every 1 Day" and "3" gives "Recurring every 3 Days"; codes 1 to 3 give
            // weekly, monthly and yearly. Any other code, such as 11, leaves the layout's own
            // text.
            if (shModel.get(position).getRecuring().equals("0")) {
                String remainder_time = String.valueOf(Integer.parseInt(shModel.get(position).getRepaetTime()));
                if (remainder_time.equals("1")) {
                    holder.edtRecuring.setText("Recurring every " + remainder_time + " Day");
                } else {
                    holder.edtRecuring.setText("Recurring every " + remainder_time + " Days");
                }
            }
            if (shModel.get(position).getRecuring().equals("1")) {
                holder.edtRecuring.setText("Recurring weekly");
            }
            if (shModel.get(position).getRecuring().equals("2")) {
                holder.edtRecuring.setText("Recurring Monthly");
            }
            if (shModel.get(position).getRecuring().equals("3")) {
                holder.edtRecuring.setText("Recurring Yearly");
            }
            // Delete asks through a popup menu, and clicking any of its items deletes the row.
            holder.lyDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ContextThemeWrapper ctw = new ContextThemeWrapper(mContext, R.style.NoActionBar);
                    PopupMenu popupMenu = new PopupMenu(ctw, v);
                    popupMenu.inflate(R.menu.popup);
                    popupMenu.show();
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // position was captured when the row was drawn, so it indexes the list
                            // this adapter was built over.
                            dbhelper.deleteFromSubmitQueueTable(shModel.get(position).getId());
                            // Starts one more marking task before the reload starts its own tasks.
                            new ApiSimulator().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            loadexamOffline();
                            // Detaching and re-attaching rebuilds the fragment's view through
                            // onCreateView, which gives a new calendar without the deleted row's
                            // mark, since the decorators in this code are only ever added.
                            android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.detach(SheduleReminder.this).attach(SheduleReminder.this).commit();
                            return true;
                        }
                    });
                }
            });

            // Edit passes each saved field to EditActivity as an extra under the keys shown; when
            // the user returns, onResume reloads the list.
            holder.lyEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EditActivity.class);
                    intent.putExtra("id", shModel.get(position).getId());
                    intent.putExtra("examname", shModel.get(position).getExamName());
                    intent.putExtra("location", shModel.get(position).getLocation());
                    intent.putExtra("fulldate", shModel.get(position).getFulldate());
                    intent.putExtra("freq", shModel.get(position).getRepeatFrequent());
                    intent.putExtra("freq_re", shModel.get(position).getRepaetTime());
                    intent.putExtra("ident", shModel.get(position).getSpinnerIdentification());
                    intent.putExtra("loclday", shModel.get(position).getLocal_day());
                    intent.putExtra("loclmonth", shModel.get(position).getLocal_month());
                    intent.putExtra("ident_c", shModel.get(position).getSpinnerCount());
                    intent.putExtra("dayexam", shModel.get(position).getExamDateDay());
                    intent.putExtra("appnd", shModel.get(position).getExamMonth());
                    intent.putExtra("repeator_not", shModel.get(position).getRepeatORNOT());
                    intent.putExtra("formater", shModel.get(position).getAmpm());
                    intent.putExtra("hour", shModel.get(position).getTimehr());
                    intent.putExtra("minute", shModel.get(position).getTimemin());
                    mContext.startActivity(intent);
                }
            });

            item_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            return item_list;
        }

        /**
         * Holder is filled fresh in each getView call and only groups that row's views.
         */
        public class Holder {
            private TextView examName, examDayOnly, examMonthYr, examTime, edtRecuring;
            private LinearLayout lyEdit, lyDelete;
        }

    }

    /**
     * Turns the saved rows into CalendarDay values off the UI thread and adds one EventDecorator
     * for them on the UI thread in onPostExecute.
     */
    private class ApiSimulator extends AsyncTask<Void, Void, List<CalendarDay>> {
        // Copies made on the UI thread, so tasks running side by side share no formatter.
        private final DateFormat full = (DateFormat) FORMATTERFULL.clone();
        private final DateFormat target = (DateFormat) targetFormat.clone();

        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                // The copy below waits for the fragment lock, so it cannot run while the
                // loadexamOffline call that started this task still holds it.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            final ArrayList<CalendarDay> markedDays = new ArrayList<>();
            // loadexamOffline clears and replaces the list on the UI thread, holding the same lock.
            final ArrayList<ShedulerModel> rows;
            synchronized (SheduleReminder.this) {
                rows = new ArrayList<>(arynew);
            }
            for (int i = 0; i < rows.size(); i++) {
                Log.e("llll", rows.get(i).getFulldate());
                String dt = null;
                try {
                    // Example: day "07" and month "Mar,yyyy" join to "07 Mar,yyyy", which
                    // full (FORMATTERFULL) parses and target (targetFormat) prints as "07-03-yyyy".
                    dt = target.format(full.parse(rows.get(i).getExamDateDay() + " " + rows.get(i).getExamMonth()));
                    System.out.println("This is the new dates :" + dt);
                } catch (Exception e) {
                    // a row whose day and month don't parse marks no day
                    e.printStackTrace();
                    continue;
                }

                // dt is "dd-MM-yyyy", so the parts are the day, the 1-based month and the year;
                // the month is reduced by 1 before CalendarDay.from, so "07-03-yyyy" gives day 7
                // and month 2.
                String[] dateParts = dt.split("-");
                int day = Integer.parseInt(dateParts[0]);
                int month = Integer.parseInt(dateParts[1]) - 1;
                int year = Integer.parseInt(dateParts[2]);
                CalendarDay results = CalendarDay.from(year, month, day);

                System.out.println("--------- : " + results);
                markedDays.add(results);
            }
            return markedDays;


        }

        @Override
        protected void onPostExecute(final List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            for (int i = 0; i < calendarDays.size(); i++) {
                System.out.println(calendarDays.get(i));
            }
            try {
                // getResources throws IllegalStateException once the fragment is no longer
                // attached, which happens when a task finishes after the user leaves or after the
                // detach in the delete path; the marks are then dropped.
                mCalendar.addDecorator(new EventDecorator(getActivity(), getResources().getColor(R.color.pink_actionbar), calendarDays));
            } catch (IllegalStateException e) {
            }
        }
    }
}
