// Host stand-in.
package kd.wtc.wtbs.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

public class WTCDateUtils {
    public static Date parseDate(String text, String pattern) throws ParseException { return new SimpleDateFormat(pattern).parse(text); }
    public static Date toDate(LocalDate date) { return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()); }
}
