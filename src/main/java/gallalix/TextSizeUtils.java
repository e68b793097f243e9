/*
 * String helpers for blank checks, trimming leading whitespace and formatting byte counts with
 * units.
 */
package gallalix;

import java.util.Locale;

public class TextSizeUtils {

    /**
     * Null counts as blank; only space, tab, line feed and carriage return are treated as blank
     * characters.
     */
    public static boolean isBlank(String str) {
        if (str != null) {
            int len = str.length();
            for (int i = 0; i < len; i++) {
                char cur = str.charAt(i);
                if (cur != ' ' && cur != '\t' && cur != '\n' && cur != '\r') {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * str must not be null. Every character up to and including space, which covers control
     * characters, and the non-breaking space is stripped from the front.
     */
    public static String trimStart(String str) {
        int len = str.length();
        int st = 0;
        while ((st < len) && (str.charAt(st) <= ' ' || str.charAt(st) == '\u00A0')) {
            st++;
        }
        return st > 0 ? str.substring(st) : str;
    }

    public static String formatSize(long fileSize) {
        String[] formatSizes = formatSizeParts(fileSize);
        // "0B" is returned only if joining the parts throws.
        String ret = "0B";
        try {
            ret = formatSizes[0] + formatSizes[1];
        } catch (Exception e) {
        }
        return ret;
    }

    public static String[] formatSizeParts(long fileSize) {
        float value = fileSize;
        String units = "B";
        // Each step divides by 1024 once the value exceeds 900, so 950 bytes becomes 0.93KB.
        // Likewise, 1,500,000 bytes becomes 1464.8 KB and then 1.43 MB.
        if (value > 900.0f) {
            units = "KB";
            value /= 1024.0f;
        }
        if (value > 900.0f) {
            units = "MB";
            value /= 1024.0f;
        }
        if (value > 900.0f) {
            units = "GB";
            value /= 1024.0f;
        }
        if (value > 900.0f) {
            units = "TB";
            value /= 1024.0f;
        }
        String numberFormatted;
        // Below 10 two decimals are kept, below 100 one, and otherwise none; exactly 0 is written
        // as "0".
        if (value < 10.0f) {
            if (Float.compare(value, 0.0f) == 0) {
                // nothing after the . here .00
                numberFormatted = "0";
            } else {
                numberFormatted = String.format(Locale.US, "%.2f", value);
            }
        } else if (value < 100) {
            numberFormatted = String.format(Locale.US, "%.1f", value);
        } else {
            numberFormatted = String.format(Locale.US, "%.0f", value);
        }
        return new String[] { numberFormatted, units };
    }

}
