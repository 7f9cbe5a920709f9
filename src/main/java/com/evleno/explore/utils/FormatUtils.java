/*
 * Stateless display helpers that turn counts into compact strings such as 1.5k, timestamps into
 * coarse "ago" labels, second counts into clock strings, and dp into pixels. getSubtitle picks one
 * of these per post. The string parsers return an empty string or zero on bad input instead of
 * throwing.
 */
package com.evleno.explore.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.evleno.explore.infrastructure.model.Post;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public final class FormatUtils {

    /**
     * Sorted by threshold so floorEntry picks the largest unit not above a value; anything from a
     * billion up uses b, e.g. 5,000,000,000,000 gives 5000b.
     */
    public static final TreeMap<Long, String> SUFFIXES = new TreeMap<>();
    static {
        SUFFIXES.put(1_000L, "k");
        SUFFIXES.put(1_000_000L, "m");
        SUFFIXES.put(1_000_000_000L, "b");
    }

    public static float dpToPx(Context context, float valueInDp) {
        // densityDpi over the 160 dpi baseline gives the scale, so at 480 dpi, 10 dp becomes 30
        // px.
        return context.getResources().getDisplayMetrics().densityDpi / 160f * valueInDp;
    }

    /**
     * Null gives an empty string, and any age under one hour, including a future date whose
     * difference is negative, reads 1h ago.
     */
    public static String timeAgo(Date createdAt) {
        if (createdAt != null) {
            long timeRemaining = System.currentTimeMillis() - createdAt.getTime();

            if (timeRemaining < 60 * 60 * 1000) {
                return "1h ago";
            }
            // Integer division truncates before Math.round sees the value, so 5 h 50 min gives 5h
            // ago.
            if (timeRemaining < 24 * 60 * 60 * 1000) {
                return String.format("%.0f", (double) Math.round((double) (timeRemaining / 1000 / 60 / 60))) + "h ago";
            }
            if (timeRemaining < 7 * 24 * 60 * 60 * 1000) {
                return String.format("%.0f", (double) Math.round((double) (timeRemaining / 1000 / 60 / 60 / 24))) + "d ago";
            }
            // Weeks cover 7 to 29 days and months are 30-day blocks, so 29 days reads 4w ago, 45
            // days 1mo ago and 400 days 1y ago.
            if (timeRemaining < 30L * 24 * 60 * 60 * 1000) {
                return String.format("%.0f", (double) Math.round((double) (timeRemaining / 1000 / 60 / 60 / 24 / 7))) + "w ago";
            }
            if (timeRemaining < 365L * 24 * 60 * 60 * 1000) {
                return String.format("%.0f", (double) Math.round((double) (timeRemaining / 1000 / 60 / 60 / 24 / 30))) + "mo ago";
            }
            return String.format("%.0f", (double) Math.round((double) (timeRemaining / 1000 / 60 / 60 / 24 / 365))) + "y ago";
        }
        return "";
    }

    public static String formatCount(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatCount(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        // Values reaching here are at least 1000, so floorEntry always finds an entry.
        Map.Entry<Long, String> e = SUFFIXES.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Keeps one digit below the unit: 1500 gives 15, shown as 1.5k; 2000 gives 20, shown as
        // 2k; 123456 gives 1234, which is 100 or more and is cut to 123k.
        long truncated = value / (divideBy / 10);
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? ((truncated / 10d) + suffix) : ((truncated / 10) + suffix);
    }

    /**
     * Turns a whole-second string into m:ss, e.g. 125 gives 2:05; empty, zero, non-digit or
     * too-large input gives an empty string.
     */
    public static String formatSeconds(String seconds) {
        String durationString = "";
        if (!TextUtils.isEmpty(seconds)) {
            seconds = seconds.trim();
            if (TextUtils.isDigitsOnly(seconds) && !seconds.equals("0")) {
                try {
                    Long duration = Long.valueOf(seconds);
                    durationString += ((duration / 60) > 0 ? Long.toString(duration / 60) : "0") + ":" + ((duration % 60) < 10 ? "0" : "") + (duration % 60);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return durationString;
    }

    /**
     * Pads minutes to two digits below ten, so 5 gives 00:05, 65 gives 01:05 and 754 gives 12:34;
     * null, blank or unparsable input gives an empty string.
     */
    public static String formatDuration(String duration) {
        String str = "";
        if (duration != null && !duration.trim().equalsIgnoreCase("")) {
            duration = duration.trim();
            long time;
            String formattedStringTime = "";
            try {
                time = Long.parseLong(duration);
                if (time / 60 < 1) {
                    formattedStringTime += "00";
                } else if (time / 60 < 10) {
                    formattedStringTime += "0" + (time / 60);
                } else {
                    formattedStringTime += Long.toString(time / 60);
                }
            } catch (NumberFormatException e) {
                return str;
            }
            try {
                return str + formattedStringTime + ":" + ((time % 60) < 10 ? "0" : "") + (time % 60);
            } catch (NumberFormatException e) {
                return formattedStringTime;
            }
        }
        return str;
    }

    /**
     * Returns 0 for null, empty, non-digit or out-of-range strings, so callers never receive null.
     */
    public static Long parseLongOrZero(String value) {
        Long size = 0L;
        if (!TextUtils.isEmpty(value)) {
            value = value.trim();
            if (TextUtils.isDigitsOnly(value)) {
                try {
                    size = Long.valueOf(value);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return size;
    }

    /**
     * Videos show their formatted duration, and other post types show how many default URLs they
     * carry.
     */
    public static String getSubtitle(Post post) {
        String subtitle = "";
        if (post.getType() == Post.PostType.Video) {
            subtitle = formatSeconds(post.getVideoDuration());
        } else {
            subtitle = String.valueOf(post.getUrlsDefault().size());
        }
        return subtitle;
    }

    /**
     * Reads system-wide display metrics, so no Context is needed.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
