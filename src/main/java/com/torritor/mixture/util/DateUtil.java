/*
 * Reformats server date-time text by trimming it, parsing it with the first input pattern that
 * fits, and printing the parsed Date with the requested output pattern. Text that fits no pattern
 * comes back trimmed but otherwise unchanged.
 */
package com.torritor.mixture.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the push_time values of messages. The server sends them as "yyyy-MM-dd HH:mm[:ss]"
 * text.
 */
public class DateUtil {

    /**
     * The longest pattern comes first. SimpleDateFormat.parse(String) accepts text with extra
     * characters after the match, so "yyyy-MM-dd" tried first would accept "2024-01-01 10:00" and
     * silently drop the time.
     */
    private static final String[] INPUT_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * "2024-01-01 10:00:05" gives "2024-01-01 10:00". Empty input gives "", and text that is not
     * a date is returned unchanged.
     */
    public static String formatDateTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * "2024-01-01 10:00" gives "2024-01-01". Empty input gives "", and text that is not a date is
     * returned unchanged.
     */
    public static String formatDate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    private static String format(String time, String outputPattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String value = time.trim();
        Date date = parse(value);
        if (date == null) {
            return value;
        }
        // Parsing and printing both use the default time zone, so the shown clock time matches the
        // input. A new formatter is made on each call because SimpleDateFormat instances are not
        // thread-safe.
        return new SimpleDateFormat(outputPattern, Locale.US).format(date);
    }

    private static Date parse(String value) {
        for (String pattern : INPUT_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Non-lenient parsing rejects out-of-range fields: "2024-02-30" fails every pattern
            // instead of rolling over to March.
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }
}
