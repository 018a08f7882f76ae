/*
 * Small text helpers: a null-or-empty check and a byte-size formatter.
 */
package chat.icloudsoft.userwebchatlib.utils;

import java.util.Locale;

public class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * A byte count as text: "512B", "1.5KB", "2.0MB", "1.2GB".
     */
    public static String getSizeSting(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or the unit is GB. E.g. 1572864 gives
        // 1536.0 KB, then 1.5 MB, so the result is "1.5MB"; anything larger stays in GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
