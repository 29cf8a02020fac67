/*
 * Static helpers for a grid column count based on screen width and for date text. Millisecond
 * timestamps, or strings in "yyyy-MM-dd HH:mm:ss" form, are formatted as a 12-hour display string,
 * optionally with the current year removed. Parsing and formatting use the device's default time
 * zone, and the year-free variants build on getDate.
 */
package tech.dravalin.dealersarepartners.helper;

import android.content.Context;
import android.util.DisplayMetrics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utility {
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // Width in dp divided by 180, truncated: 1080 px at density 2.625 is about 411 dp, which
        // gives 2 columns; a screen under 180 dp wide gives 0.
        return (int) (dpWidth / 180);
    }
    public static String getDate(long milliSeconds)
    {
        // MMM gives the US-English month abbreviation, hh a 12-hour clock and aa the AM/PM marker.
        String date_format = "yyyy-MMM-dd hh:mm aa";

        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(date_format, Locale.US);
        Calendar calendar = Calendar.getInstance();
        // Convert the date and time value in milliseconds to a date.
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }
    public static String getDateWithoutRunningYear(long milliSeconds)
    {
        Calendar calendar = Calendar.getInstance();
        String currentYear=calendar.get(Calendar.YEAR)+"-";

        // Drops every occurrence of the current year followed by "-", so only timestamps from the
        // running year lose their year prefix.
        return getDate(milliSeconds).replace(currentYear,"");
    }

    public static String getDateWithoutRunningYear(String date)
    {
        // Expects a 24-hour input; text that does not parse falls through to the catch and yields
        // "".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date mDate = null;
        try {
            mDate = sdf.parse(date);

            Calendar c = Calendar.getInstance();
            c.setTime(mDate);
            return getDateWithoutRunningYear(c.getTimeInMillis());



        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        
    }
    public static long getMilliseconds(String date)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date mDate = null;
        try {
            mDate = sdf.parse(date);

            Calendar c = Calendar.getInstance();
            c.setTime(mDate);
            return c.getTimeInMillis();



        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns 0, which cannot be told apart from a real epoch-start input.
            return 0;
        }

    }
}
