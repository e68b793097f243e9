/*
 * Picks English when CleanerPrefs reports a personal-language setting, and otherwise the locale
 * from the context's resource configuration.
 */
package gallalix;

import android.content.Context;

import java.util.Locale;

public class LocaleHelper {

    public static boolean shouldUseEnglish(Context context) {
        return CleanerPrefs.isPersonalLanguage(context);
    }

    public static Locale getLocale(Context context) {
        return shouldUseEnglish(context) ? Locale.ENGLISH : context.getResources().getConfiguration().locale;
    }

}
