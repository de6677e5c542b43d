/*
 * Holds one scheduled entry as a set of String properties, each with a getter and setter pair.
 * Nothing in the class parses, validates or converts a value, so each field keeps exactly the text
 * that was passed in. With no declared constructor, an instance starts with every property null
 * and is filled in through the setters. Date and time parts are stored as separate strings next to
 * the whole-date fields, and nothing here keeps them consistent with each other.
 */
package com.garvator.pinkpromise.Model;

public class ShedulerModel {
    /**
     * All twenty fields share one declaration and default to null, so a caller must handle null
     * for any property that was never set.
     */
    private String  id,fulldate,location,examDateDay,examName,examMonth,examTime,ampm,timemin,
            timehr,spinnerIdentification,spinnerCount,repeatFrequent,repaetTime,local_day,local_month,local_fulldate,
            recuring,recuring_time,repeatORNOT;

    /**
     * Like every getter here, this returns the stored reference unchanged and puts no default in
     * place of null.
     */
    public String getRepeatORNOT() {
        return repeatORNOT;
    }

    /**
     * Like every setter here, this accepts any value, including null or empty text, and a later
     * call overwrites the earlier one.
     */
    public void setRepeatORNOT(String repeatORNOT) {
        this.repeatORNOT = repeatORNOT;
    }

    public String getRecuring_time() {
        return recuring_time;
    }

    public void setRecuring_time(String recuring_time) {
        this.recuring_time = recuring_time;
    }

    public String getRecuring() {
        return recuring;
    }

    public void setRecuring(String recuring) {
        this.recuring = recuring;
    }

    public String getLocal_fulldate() {
        return local_fulldate;
    }

    public void setLocal_fulldate(String local_fulldate) {
        this.local_fulldate = local_fulldate;
    }

    public String getLocal_month() {
        return local_month;
    }

    public void setLocal_month(String local_month) {
        this.local_month = local_month;
    }

    public String getLocal_day() {
        return local_day;
    }

    public void setLocal_day(String local_day) {
        this.local_day = local_day;
    }

    public String getRepaetTime() {
        return repaetTime;
    }

    public void setRepaetTime(String repaetTime) {
        this.repaetTime = repaetTime;
    }

    public String getRepeatFrequent() {
        return repeatFrequent;
    }

    public void setRepeatFrequent(String repeatFrequent) {
        this.repeatFrequent = repeatFrequent;
    }

    public String getSpinnerCount() {
        return spinnerCount;
    }

    public void setSpinnerCount(String spinnerCount) {
        this.spinnerCount = spinnerCount;
    }

    public String getSpinnerIdentification() {
        return spinnerIdentification;
    }

    public void setSpinnerIdentification(String spinnerIdentification) {
        this.spinnerIdentification = spinnerIdentification;
    }

    /**
     * timehr, timemin, ampm and examTime are independent fields, so setting one does not update
     * the others; code that changes a time must set each field it later reads.
     */
    public String getTimehr() {
        return timehr;
    }

    public void setTimehr(String timehr) {
        this.timehr = timehr;
    }

    public String getTimemin() {
        return timemin;
    }

    public void setTimemin(String timemin) {
        this.timemin = timemin;
    }

    public String getAmpm() {
        return ampm;
    }

    public void setAmpm(String ampm) {
        this.ampm = ampm;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * fulldate is stored apart from examDateDay and examMonth, and local_fulldate apart from
     * local_day and local_month, so these pairs only agree if the caller sets them together.
     */
    public String getFulldate() {
        return fulldate;
    }

    public void setFulldate(String fulldate) {
        this.fulldate = fulldate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getExamDateDay() {
        return examDateDay;
    }

    public void setExamDateDay(String examDateDay) {
        this.examDateDay = examDateDay;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamMonth() {
        return examMonth;
    }

    public void setExamMonth(String examMonth) {
        this.examMonth = examMonth;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }
}
