/*
 * Parses a date string with a caller-given SimpleDateFormat pattern into epoch milliseconds, read
 * in the default time zone.
 */
package fire.star.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Dates.
 */
public class DateUtils {

    /**
     * The time (ms since 1970) of a date written in the given pattern.
     */
    public static long getTimeStamp(String date, String pattern) throws ParseException {
        // For example, "2017-05-01" with "yyyy-MM-dd" gives local midnight.
        return new SimpleDateFormat(pattern).parse(date).getTime();
    }
}
