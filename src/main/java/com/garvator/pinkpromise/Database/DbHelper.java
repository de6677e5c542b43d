/*
 * Stores the scheduled exams in one SQLite table, shedulerlist, and maps its rows to and from
 * ShedulerModel. The table is not made in onCreate. createJobsTable must run before
 * insertJobsTable, getexamRecords or the update and delete methods touch it, and its IF NOT EXISTS
 * clause lets it be called on every start. Every column is text except the autoincrement id, which
 * is read back as a string and used by update, update_recuring and deleteFromSubmitQueueTable to
 * address a row. The most recently opened database is kept in the shared db field.
 */
package com.garvator.pinkpromise.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.garvator.pinkpromise.Model.ShedulerModel;

import java.util.ArrayList;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Changing DATABASE_VERSION triggers onUpgrade, which drops the table.
     */
    private static final String DATABASE_NAME = "pinkypromise.db";
    private static final int DATABASE_VERSION = 1;
    // string exam name
    private static final String KEY_EXAM_NAME = "exam_name";
    private static final String TABLE_SHEDULER_LIST = "shedulerlist";
    private static final String KEY_ID = "id";
    private static final String KEY_DATE_DAY = "date_day";
    private static final String KEY_DATE_MONTH = "date_month";
    private static final String KEY_DATE_FULL = "full_date";
    private static final String KEY_DATE_TIME = "date_time";
    private static final String KEY_LOCATION = "date_location";
    private static final String KEY_TIME_HR = "time_hr";
    private static final String KEY_TIME_MIN = "time_min";
    private static final String KEY_AMPM = "time_ampm";
    private static final String KEY_SPINNER_IDENTIFICATION = "spn_identification";
    private static final String KEY_SPINNER_COUNT = "spn_count";
    private static final String KEY_REPEAT_FREQUENT = "repeat_frequent";
    private static final String KEY_REPEAT_TIME = "repeat_time";
    private static final String KEY_LOCAL_DAY = "local_day";
    private static final String KEY_LOCAL_MONTH = "local_month";
    private static final String KEY_LOCAL_FULLDATE = "local_fulldate";
    private static final String KEY_RECURING = "recuring";
    private static final String KEY_REPEAT_OR_NOT = "repeat_ornot";
    private static final String KEY_RECURING_TIME = "recuring_time";

    /**
     * Static, so it holds the row count of the latest getexamRecords call across all DbHelper
     * instances.
     */
    public static int count_Val;
    SQLiteDatabase db;



    public DbHelper(Context applicationcontext) {
        super(applicationcontext, DATABASE_NAME, null, DATABASE_VERSION);
        System.out.println("inside db");
    }
    @Override
    public void onCreate(SQLiteDatabase arg0) {
        System.out.println("inside db create");
    }

    public boolean createJobsTable() {
        db = this.getReadableDatabase();
        // Columns are listed in a different order from the KEY_ constants. Every lookup and write
        // goes by column name, so the order does not matter.
        db.execSQL("CREATE TABLE IF NOT EXISTS shedulerlist(id INTEGER PRIMARY KEY AUTOINCREMENT,exam_name VARCHAR(200),date_day VARCHAR(50),date_month VARCHAR(50),full_date VARCHAR(50),date_location VARCHAR(100),time_hr VARCHAR(50),time_min VARCHAR(50),time_ampm VARCHAR(50),spn_identification VARCHAR(50),spn_count VARCHAR(50),repeat_frequent VARCHAR(50),repeat_time VARCHAR(50),local_day VARCHAR(50),local_month VARCHAR(50),recuring VARCHAR(50),recuring_time VARCHAR(50),repeat_ornot VARCHAR(20),local_fulldate VARCHAR(50),date_time VARCHAR(50))");
        return true;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {

        // Drops the table and calls onCreate, which recreates nothing, so all rows are lost and
        // the table comes back only on the next createJobsTable call.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHEDULER_LIST);
        onCreate(db);
    }

    /**
     * Copies nineteen fields of the model into the columns; id is left out so SQLite assigns the
     * next autoincrement value.
     */
    public void insertJobsTable(ShedulerModel newJob) {
        try {
            db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_EXAM_NAME, newJob.getExamName());
            contentValues.put(KEY_DATE_DAY, newJob.getExamDateDay());
            contentValues.put(KEY_DATE_MONTH, newJob.getExamMonth());
            contentValues.put(KEY_DATE_TIME, newJob.getExamTime());
            contentValues.put(KEY_LOCATION, newJob.getLocation());
            contentValues.put(KEY_DATE_FULL, newJob.getFulldate());
            contentValues.put(KEY_TIME_HR, newJob.getTimehr());
            contentValues.put(KEY_TIME_MIN, newJob.getTimemin());
            contentValues.put(KEY_AMPM, newJob.getAmpm());
            contentValues.put(KEY_SPINNER_IDENTIFICATION, newJob.getSpinnerIdentification());
            contentValues.put(KEY_REPEAT_FREQUENT, newJob.getRepeatFrequent());
            contentValues.put(KEY_SPINNER_COUNT, newJob.getSpinnerCount());
            contentValues.put(KEY_REPEAT_TIME, newJob.getRepaetTime());
            contentValues.put(KEY_LOCAL_DAY, newJob.getLocal_day());
            contentValues.put(KEY_LOCAL_MONTH, newJob.getLocal_month());
            contentValues.put(KEY_LOCAL_FULLDATE, newJob.getLocal_fulldate());
            contentValues.put(KEY_RECURING, newJob.getRecuring());
            contentValues.put(KEY_REPEAT_OR_NOT, newJob.getRepeatORNOT());
            contentValues.put(KEY_RECURING_TIME, newJob.getRecuring_time());

            // SQLiteDatabase.insert reports a failed insert by returning -1 instead of throwing,
            // so the catch below only sees errors raised while opening the database.
            db.insert(TABLE_SHEDULER_LIST, null, contentValues);
            Log.e("inserted","inserted");
        } catch (SQLException e) {
            Log.e("Exception","inserted");
        }
    }

    /**
     * Reads every row into a new list in table order. An empty table gives an empty list, and any
     * exception, such as a missing table, gives null, so callers must check for null.
     */
    public ArrayList<ShedulerModel> getexamRecords() {
        ArrayList<ShedulerModel> examList;

        try {
            System.out.println("valuesss"+"select * from shedulerlist ");
            db = this.getReadableDatabase();
            // select * returns all columns, so each getColumnIndex lookup by name below finds its
            // key.
            Cursor cursor = db.rawQuery("select * from shedulerlist ", null);
            System.out.println("valuesss"+cursor);
            examList = new ArrayList<ShedulerModel>();
            // Recorded before iterating, so count_Val equals the list size whenever the method
            // succeeds.
            count_Val = cursor.getCount();
            // moveToFirst returns false when there are no rows, which skips the do-while that
            // would otherwise read a row before testing.
            if (cursor.moveToFirst()) {
                do {
                    ShedulerModel asgn = new ShedulerModel();
                    // The integer id is fetched as text, which SQLite converts; for example, 7
                    // becomes "7".
                    asgn.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                    asgn.setExamName(cursor.getString(cursor.getColumnIndex(KEY_EXAM_NAME)));
                    asgn.setExamDateDay(cursor.getString(cursor.getColumnIndex(KEY_DATE_DAY)));
                    asgn.setExamMonth(cursor.getString(cursor.getColumnIndex(KEY_DATE_MONTH)));
                    asgn.setExamTime(cursor.getString(cursor.getColumnIndex(KEY_DATE_TIME)));
                    asgn.setLocation(cursor.getString(cursor.getColumnIndex(KEY_LOCATION)));
                    asgn.setFulldate(cursor.getString(cursor.getColumnIndex(KEY_DATE_FULL)));
                    asgn.setTimehr(cursor.getString(cursor.getColumnIndex(KEY_TIME_HR)));
                    asgn.setTimemin(cursor.getString(cursor.getColumnIndex(KEY_TIME_MIN)));
                    asgn.setAmpm(cursor.getString(cursor.getColumnIndex(KEY_AMPM)));
                    asgn.setRepeatFrequent(cursor.getString(cursor.getColumnIndex(KEY_REPEAT_FREQUENT)));
                    asgn.setRepaetTime(cursor.getString(cursor.getColumnIndex(KEY_REPEAT_TIME)));
                    asgn.setLocal_day(cursor.getString(cursor.getColumnIndex(KEY_LOCAL_DAY)));
                    asgn.setLocal_month(cursor.getString(cursor.getColumnIndex(KEY_LOCAL_MONTH)));
                    asgn.setLocal_fulldate(cursor.getString(cursor.getColumnIndex(KEY_LOCAL_FULLDATE)));
                    asgn.setSpinnerIdentification(cursor.getString(cursor.getColumnIndex(KEY_SPINNER_IDENTIFICATION)));
                    asgn.setSpinnerCount(cursor.getString(cursor.getColumnIndex(KEY_SPINNER_COUNT)));
                    asgn.setRecuring(cursor.getString(cursor.getColumnIndex(KEY_RECURING)));
                    asgn.setRepeatORNOT(cursor.getString(cursor.getColumnIndex(KEY_REPEAT_OR_NOT)));
                    asgn.setRecuring_time(cursor.getString(cursor.getColumnIndex(KEY_RECURING_TIME)));
                    examList.add(asgn);
                } while (cursor.moveToNext());
                System.out.println("sddddd");
            }
            cursor.close();

        } catch (Exception e) {
            examList = null;
        }

        return examList;
    }


    /**
     * Rewrites sixteen columns of one row through seventeen placeholders bound in array order, and
     * the last value selects the row by id. Any exception is caught and dropped, so the caller
     * sees no failure.
     */
    public void update(String exam_id, String examName, String date_day, String date_month, String date_time, String date_fulldate, String time_hr, String time_min,
                       String time_ampm, String spn_indentification, String spn_count, String local_day, String local_month, String recuring, String repeat_time, String repeat_ornot, String id) {
        try {
            db = this.getWritableDatabase();
            String UPDATEQUERY = "UPDATE shedulerlist SET exam_name = ?,date_day = ?,date_month = ?,date_time = ?,date_location = ?,full_date = ?,time_hr = ?,time_min = ?,time_ampm = ?,spn_identification = ?,spn_count = ?,local_day = ?,local_month = ?,recuring = ?,repeat_time = ?,repeat_ornot = ? WHERE id = ?";
            db.execSQL(UPDATEQUERY, new String[]{exam_id, examName, date_day, date_month, date_time, date_fulldate, time_hr, time_min,
                    time_ampm, spn_indentification, spn_count, local_day, local_month, recuring, repeat_time, repeat_ornot, id});

        } catch (Exception e) {
        }
    }
    /**
     * Rewrites only the day and month columns, in both display and local forms, for the row with
     * the given id. Other columns keep their values, and errors are dropped silently.
     */
    public void update_recuring( String date_day, String date_month, String local_day, String local_month, String id) {
        try {
            db = this.getWritableDatabase();
            String UPDATEQUERY = "UPDATE shedulerlist SET date_day = ?,date_month = ?,local_day = ?,local_month = ? WHERE id = ?";
            db.execSQL(UPDATEQUERY, new String[]{ date_day, date_month, local_day, local_month,id});



        } catch (Exception e) {
        }
    }

    /**
     * Deletes by id with a bound argument, and an id with no matching row deletes nothing. It
     * opens its own local handle rather than using the shared db field, and it does not catch
     * errors.
     */
    public void deleteFromSubmitQueueTable(String id) {
        SQLiteDatabase db =this. getWritableDatabase();
        String deleteQuery = "DELETE FROM " + TABLE_SHEDULER_LIST + " WHERE " + KEY_ID + " = ?";
        db.execSQL(deleteQuery, new Object[]{id});

    }
}
