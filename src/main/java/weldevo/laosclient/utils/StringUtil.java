/*
 * Formats epoch-millisecond times as local date-time strings through one shared pattern formatter.
 */
package weldevo.laosclient.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {

    static SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static String getTimeString(long time){

        Date date=new Date(time);
        return simpleDateFormat.format(date);
    }
}
