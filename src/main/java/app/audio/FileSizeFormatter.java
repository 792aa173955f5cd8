/*
 * Formats a byte count with two decimals in units of 1024: 1536 gives "1.50 Kb" and 3145728 gives
 * "3.00 Mb", while counts of 1024^4 or more give an empty string.
 */
package app.audio;

import java.text.DecimalFormat;

public final class FileSizeFormatter {
    public static String format(long bytes) {
        DecimalFormat formatter = new DecimalFormat("0.00");

        if (bytes < 1024f * 1024f) {
            return formatter.format(bytes / 1024f) + " Kb";
        } else if (bytes < 1024f * 1024f * 1024f) {
            return formatter.format(bytes / (1024f * 1024f)) + " Mb";
        } else if (bytes < 1024f * 1024f * 1024f * 1024f) {
            return formatter.format(bytes / (1024f * 1024f * 1024f)) + " Gb";
        } else {
            return "";
        }
    }
}
