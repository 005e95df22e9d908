package com.prireza.kindergartenfamily.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeHelper {

    /**
     * Seconds since 1970, the time that eKey and eTime are built from.
     */
    public static long getUnixTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The time of day as HH:mm:ss.
     */
    public static String getDataTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Today as Calendar counts it: 1 is Sunday, 2 Monday … 7 Saturday.
     */
    public static int getWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }
}
