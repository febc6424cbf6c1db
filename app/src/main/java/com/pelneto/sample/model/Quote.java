/*
 * Holds one quote's id, text, author, date, favourite flag and time, and offers static helpers for
 * it. One helper looks up in the shared database whether a date is marked favourite; the others
 * build the current day and time as display strings. The constructors fill different subsets of
 * the fields, and any field left unset keeps its Java default.
 */
package com.pelneto.sample.model;

import android.database.Cursor;

import com.pelneto.sample.Application;

import java.util.Calendar;

public class Quote {
    public int id;
    public String text;
    public String author;
    public String date;
    public boolean favourite;
    public String time;

    public Quote(int id, String text, String author, String date, boolean favourite, String time) {
        this.id = id;
        this.text = text;
        this.author = author;
        this.date = date;
        this.favourite = favourite;
        this.time = time;
    }

    public Quote(String text, String author) {
        this.text = text;
        this.author = author;
    }

    public Quote(String text, String author, String date, String time) {
        this.text = text;
        this.author = author;
        this.date = date;
        this.time = time;
    }

    public Quote() {
    }

    public Quote(int id, String text, String author, String date, boolean favourite, String time, boolean show) {
    }

    /**
     * Counts rows of the Favourite table whose date column equals the given date, and any match
     * means favourite. The cursor is closed in finally, so it is released even though the result
     * is returned from inside try.
     */
    public static boolean isFavourite(String date) {
        String query = "select * from Favourite where date = ?";
        Cursor cursor = Application.database.rawQuery(query, new String[]{String.valueOf(date)});
        try {
            return (cursor.getCount() > 0) ? true : false;
        } finally {
            cursor.close();
        }
    }

    /**
     * Builds "day - d/m/yyyy" with no zero padding. Calendar.MONTH is zero-based, hence the +1: a
     * Monday with day 5 and MONTH 2 gives "T2 - 5/3/" followed by the year.
     */
    public static String getCurrentDay() {
        String dayOfWeek = getDayOfWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        return dayOfWeek + " - " + currentDay + "/" + currentMonth + "/" + currentYear;
    }

    /**
     * Gives 24-hour time without zero padding, so 9 h 5 min 3 s gives "9:5:3".
     */
    public static String getCurrentTime() {
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        int currentSecond = Calendar.getInstance().get(Calendar.SECOND);
        return currentHour + ":" + currentMinute + ":" + currentSecond;
    }

    /**
     * Maps Calendar day constants to short labels; any other value leaves the empty string.
     */
    public static String getDayOfWeek(int day) {
        String str = "";
        switch (day) {
            case Calendar.MONDAY:
                str = "T2";
                break;
            case Calendar.TUESDAY:
                str = "T3";
                break;
            case Calendar.WEDNESDAY:
                str = "T4";
                break;
            case Calendar.THURSDAY:
                str = "T5";
                break;
            case Calendar.FRIDAY:
                str = "T6";
                break;
            case Calendar.SATURDAY:
                str = "T7";
                break;
            case Calendar.SUNDAY:
                str = "CN";
                break;
        }
        return str;
    }
}
