/*
 * Formats milliseconds as zero-padded minutes and seconds, and byte counts in 1024 steps, always
 * with US formatting so the decimal mark stays a point.
 */
package com.seldenor.videoprofile;

import java.util.Locale;

/** Texts of the trim screen: durations and file sizes. */
public class VideoProfileUtils {
    /** 75,000 ms → "01:15". */
    public static String getMinuteSeconds(long ms) {
        // Integer division truncates: 1,999 ms shows as "00:01".
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** 1,572,864 → "1.5 MB". */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.1f KB", bytes / 1024f);
        return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
    }
}
