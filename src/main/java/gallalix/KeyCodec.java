package gallalix;

/**
 * The cloud rule protocol's codec: each char is XORed with the key's chars in turn, so applying
 * it twice gives the text back. The request body is encoded and the response field decoded with
 * it.
 */
public class KeyCodec {

    /**
     * Null text gives null. Otherwise key must be non-empty, or i % key.length() throws. With a
     * key of length 3, index 4 uses key char 1.
     */
    public static char[] transform(String text, String key) {
        if (text == null) {
            return null;
        }
        char[] out = text.toCharArray();
        for (int i = 0; i < out.length; i++) {
            out[i] ^= key.charAt(i % key.length());
        }
        return out;
    }
}
