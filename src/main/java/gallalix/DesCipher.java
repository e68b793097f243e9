package gallalix;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The trash database's path encoding: DES/ECB/PKCS5Padding under the first 8 bytes of the key,
 * as Base64 without line breaks. Deterministic, because rows are looked up by the encoded text.
 * Both methods answer null on any failure.
 */
public class DesCipher {

    public static String encrypt(String plain, String key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8"));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String encoded, String key) {
        // A null input gives null. In encrypt, a null input also ends as null, through the catch.
        if (encoded == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(encoded, Base64.NO_WRAP));
            return new String(out, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec uses the first 8 bytes of the key and throws for a key shorter than 8 UTF-8
        // bytes, which ends as null.
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        return cipher;
    }
}
