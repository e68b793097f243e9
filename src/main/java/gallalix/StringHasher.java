package gallalix;

import java.util.Locale;

/**
 * The hash the trash database keys packages and top-level folders by: lower-case hex MD5 of the
 * lower-cased text, so "Tencent" and "tencent" agree.
 */
public class StringHasher {

    public static String hashString(String text) {
        // Locale.US keeps the lower-casing the same on every device. Null text throws.
        return CacheUtils.hashKey(text.toLowerCase(Locale.US));
    }
}
