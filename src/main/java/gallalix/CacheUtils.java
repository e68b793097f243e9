package gallalix;

import java.security.MessageDigest;

public class CacheUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 text: a valid disk cache key for any text.
     */
    public static String hashKey(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // The 16 digest bytes give 32 hex characters.
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as "ff" rather than
                // "ffffffff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Java platforms are required to provide both MD5 and UTF-8, so this is not expected
            // to happen.
            throw new IllegalStateException(e);
        }
    }
}
