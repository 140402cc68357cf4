/*
 * Formats and compares date-time strings and durations for display, mostly with Chinese unit
 * labels. Each method builds its own SimpleDateFormat in the default locale and time zone, except
 * timeToSeconds, which parses in UTC, so the pattern must match the input text exactly. On a parse
 * failure the stack trace is printed. switchCreateTime then returns its input and compareDate
 * returns false, while the exam checks and timeToSeconds throw NullPointerException from
 * Objects.requireNonNull.
 */
package com.elsavan.education.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Reformats a timestamp such as "2020-03-23T08:56:53" into pattern; "yyyy-MM-dd" gives
     * "2020-03-23". Text that fails to parse comes back unchanged.
     */
    public static String switchCreateTime(String paperCreateTime, String pattern) {
        //"2020-03-23T08:56:53"
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = sdf.parse(paperCreateTime);
            return new SimpleDateFormat(pattern).format(Objects.requireNonNull(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return paperCreateTime;
    }

    /**
     * 135 gives "2小时15分钟" and 45 gives "45分钟". Whole hours take the else branch and are printed as
     * total minutes, so 120 gives "120分钟".
     */
    public static String formatTimeMinute(int timeMinute) {
        if (timeMinute >= 60) {
            int hours = timeMinute / 60;
            int minutes = timeMinute % 60;
            StringBuilder sb = new StringBuilder();
            if (minutes > 0) {
                sb.append(hours);
                sb.append("小时");
                sb.append(minutes);
                sb.append("分钟");
            } else {
                sb.append(hours * 60);
                sb.append("分钟");
            }
            return sb.toString();
        }
        return timeMinute + "分钟";
    }

    /**
     * Zero gives "". Hours are split off only strictly above 3600, so exactly 3600 gives "60分钟".
     * For 3725 the result is "1小时2分钟05": seconds follow with no unit, padded to two digits.
     */
    public static String formatTimeSec(long totalSeconds) {
        if (totalSeconds == 0) return "";
        StringBuilder sb = new StringBuilder();
        int minutes = 0;
        //如果大于1小时
        if (totalSeconds > 3600) {
            sb.append((int) (totalSeconds / 3600));
            sb.append("小时");
            totalSeconds = totalSeconds % 3600;
            minutes = (int) (totalSeconds / 60);
        } else {
            minutes = (int) (totalSeconds / 60);
        }
        changeSeconds(totalSeconds, minutes, sb);
        return sb.toString();
    }

    /**
     * Zero gives "0". Values of 3600 and up are shown as fractional hours with "h", values of 60
     * and up as fractional minutes with "m", both through CommonUtils.formatFloatNoneZero2.
     * Anything smaller is shown as whole seconds, so 45 gives "45s".
     */
    public static String formatStudyTimeSec(long totalSeconds) {
        if (totalSeconds == 0) return "0";
        StringBuilder sb = new StringBuilder();
        //如果大于1小时
        if (totalSeconds >= 3600) {
            sb.append(CommonUtils.formatFloatNoneZero2((float) (totalSeconds / 3600.0)));
            sb.append("h");
        } else if (totalSeconds >= 60) {
            sb.append(CommonUtils.formatFloatNoneZero2((float) (totalSeconds / 60.0)));
            sb.append("m");
        } else {
            sb.append(totalSeconds);
            sb.append("s");
        }
        return sb.toString();
    }

    /**
     * 3725 gives "1小时2分5秒" (3725/3600=1, remainder 125, 125/60=2, remainder 5), 3600 gives "1小时",
     * and 125 gives "2分5秒". When an hour value has seconds but no whole minutes, "0分" is still
     * written, so 3605 gives "1小时0分5秒".
     */
    public static String formatCnSec(long totalSeconds) {
        if (totalSeconds == 0) return "0";
        StringBuilder sb = new StringBuilder();
        //如果大于1小时
        if (totalSeconds >= 3600) {
            sb.append(totalSeconds / 3600);
            sb.append("小时");
            totalSeconds = totalSeconds % 3600;
            if (totalSeconds > 0) {
                sb.append(totalSeconds / 60);
                sb.append("分");
                totalSeconds = totalSeconds % 60;
                if (totalSeconds > 0) {
                    sb.append(totalSeconds);
                    sb.append("秒");
                }
            }
        } else if (totalSeconds >= 60) {
            sb.append((int) (totalSeconds / 60));
            sb.append("分");
            totalSeconds = totalSeconds % 60;
            if (totalSeconds > 0) {
                sb.append(totalSeconds);
                sb.append("秒");
            }
        } else {
            sb.append(totalSeconds);
            sb.append("秒");
        }
        return sb.toString();
    }

    /**
     * Appends minutes plus "分钟" and then the leftover seconds. The %3600 also removes a full hour
     * in the exactly-3600 case, giving 0 seconds.
     */
    private static void changeSeconds(long totalSeconds, int minutes, StringBuilder sb) {
        sb.append(minutes);
        sb.append("分钟");
        //秒值
        int seconds = (int) ((totalSeconds % 3600) % 60);
        if (seconds != 0) {
            // Single-digit seconds are zero-padded, so 7 becomes "07".
            sb.append(seconds < 10 ? "0" + seconds : seconds);
        }
    }

    /**
     * Today's date as "yyyy-MM-dd" in the device's default time zone.
     */
    public static String getCurDate() {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        return sd.format(new Date(System.currentTimeMillis()));
    }

    public static String getCurTime(String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sd = new SimpleDateFormat(pattern);
        return sd.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Returns true only when startTime is strictly later than endTime. Equal times, unparseable
     * text and any other exception all return false.
     */
    public static boolean compareDate(String startTime, String endTime, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date dt1 = null;
        try {
            dt1 = sdf.parse(startTime);
            Date dt2 = sdf.parse(endTime);
            return Objects.requireNonNull(dt1).getTime() > Objects.requireNonNull(dt2).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 考试多少分钟后假如 超过就自动提交
     */
    public static boolean isInTesting(String startTime, String endTime, int time, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date dt1 = null;
        Date dt2 = null;
        // Converts minutes to milliseconds in int arithmetic, so values above 35791 minutes
        // overflow.
        time = time * 60 * 1000;
        try {
            dt1 = dateFormat.parse(startTime);
            dt2 = dateFormat.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse leaves dt1 or dt2 null, and requireNonNull then throws instead of
        // returning.
        long longStartTime = Objects.requireNonNull(dt1).getTime();
        long longEndTime = Objects.requireNonNull(dt2).getTime();
        // True only when endTime lies strictly between startTime and startTime plus time. With a
        // 10:00:00 start and 30 minutes, 10:29:59 is true and 10:30:00 is false.
        return longEndTime > longStartTime && longEndTime < longStartTime + time;
    }

    //是否到了答题的时间
    public static boolean isExamStarted(String startTime, String nowTime, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = dateFormat.parse(startTime);
            dt2 = dateFormat.parse(nowTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long longStartTime = Objects.requireNonNull(dt1).getTime();
        long longEndTime = Objects.requireNonNull(dt2).getTime();
        // Strictly later only: a nowTime equal to startTime returns false.
        return longEndTime > longStartTime;
    }

    //答题超时自动交卷
    public static boolean isInTesting(String startTime, String endTime, String nowTime, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date dt1 = null;
        Date dt2 = null;
        Date dt3 = null;
        try {
            dt1 = dateFormat.parse(startTime);
            dt2 = dateFormat.parse(endTime);
            dt3 = dateFormat.parse(nowTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long longStartTime = Objects.requireNonNull(dt1).getTime();
        long longEndTime = Objects.requireNonNull(dt2).getTime();
        long longNowTime = Objects.requireNonNull(dt3).getTime();
        // Both bounds are exclusive, so nowTime equal to startTime or endTime returns false.
        return longNowTime > longStartTime && longNowTime < longEndTime;
    }

    public static int timeToSeconds(String timeStr, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "HH:mm:ss";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        // Parsing in UTC with the default 1970-01-01 date makes the epoch milliseconds equal the
        // elapsed time, so "01:02:03" gives 3723.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dt = null;
        try {
            dt = dateFormat.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) (Objects.requireNonNull(dt).getTime() / 1000);
    }

    public static String timeStamp2Date(long millis, String format) {
        String formatTime = "yyyy-MM-dd HH:mm:ss";
        // Both null and "" fall back to "yyyy-MM-dd HH:mm:ss".
        if (format == null || format.isEmpty()) {
            format = formatTime;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(millis));
    }

    /**
     * 将时间中的 00:00:00 去掉
     */
    public static String changeDate(String timeStr) {
        String targetTime = timeStr;
        if (timeStr.isEmpty()) {
            return "";
        }
        // "2020-03-23 00:00:00" becomes "2020-03-23". Any other time of day keeps the whole
        // string, and a null timeStr throws at isEmpty above.
        if (timeStr.contains(" 00:00:00")) {
            String[] split = timeStr.split(" ");
            if (split.length >= 1) {
                targetTime = split[0];
            }
        }
        return targetTime;
    }

}
