/*
 * Resolves, once at class load, values and methods that differ across Android releases or are not
 * public API, reading them by reflection and falling back to fixed defaults when a lookup fails.
 * The static block fills constants for app-widget styleable indices, settings and intent strings,
 * Wi-Fi hotspot states, screen brightness and pointer-index bit fields, and caches Method handles
 * for later reflective calls. Lookups are independent, so one failure leaves the rest intact,
 * except within the widget group, which is read in one try block.
 */
package gallalix;

import android.appwidget.AppWidgetHost;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 封装系统接口兼容旧版本Android
 *
 */
public class SystemCompat {

    /**
     * Binary name of the framework's internal styleable holder; $ separates the nested class.
     */
    private static final String appWidgetProviderInfoClass = "com.android.internal.R$styleable";

    /**
     * Stays null, and the int indices below stay 0, when the lookup fails.
     */
    public static int[] providerInfoStyleable;

    public static int providerConfigure;

    public static int providerInitialLayout;

    public static int providerMinHeight;

    public static int providerMinWidth;

    public static int providerUpdatePeriod;

    /**
     * Each final field below gets exactly one assignment in the static block, through a temporary
     * so every fallback path assigns once.
     */
    public static final String manageAppsAction;

    public static final String mobileDataKey;

    public static final int brightnessOn;

    public static final int wifiApEnablingState;

    public static final int wifiApEnabledState;

    public static final int wifiApStateFailed;

    /**
     * Non-final, unlike the values above, so other code can reassign them after class load.
     */
    public static String extraChangedPackageList;

    public static String actionExternalAppsAvailable;

    public static String actionExternalAppsUnavailable;

    public static int actionPointerIndexShift;

    public static int actionPointerIndexMask;

    static {
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        Class<?> appWidgetProviderInfoClazz = null;
        try {
            // Fields are read in sequence within one try, so a failure at any step leaves that and
            // every later widget value at its Java default of null or 0.
            appWidgetProviderInfoClazz = loader.loadClass(appWidgetProviderInfoClass);
            Field field = appWidgetProviderInfoClazz.getDeclaredField("AppWidgetProviderInfo");
            // get(null) reads a static field; the int values are unboxed from Integer.
            providerInfoStyleable = (int[]) field.get(null);
            field = appWidgetProviderInfoClazz
                    .getDeclaredField("AppWidgetProviderInfo_configure");
            providerConfigure = (Integer) field.get(null);
            field = appWidgetProviderInfoClazz
                    .getDeclaredField("AppWidgetProviderInfo_initialLayout");
            providerInitialLayout = (Integer) field.get(null);
            field = appWidgetProviderInfoClazz
                    .getDeclaredField("AppWidgetProviderInfo_minHeight");
            providerMinHeight = (Integer) field.get(null);
            field = appWidgetProviderInfoClazz
                    .getDeclaredField("AppWidgetProviderInfo_minWidth");
            providerMinWidth = (Integer) field.get(null);
            field = appWidgetProviderInfoClazz
                    .getDeclaredField("AppWidgetProviderInfo_updatePeriodMillis");
            providerUpdatePeriod = (Integer) field.get(null);
        } catch (Exception e) {
        }

        // Literal default kept when Settings has no such field.
        String manageApps = "android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS";
        try {
            Field actionField = Settings.class
                    .getDeclaredField("ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS");
            manageApps = (String) actionField.get(null);
        } catch (Exception e) {
        }
        // Assigned after the try so the final field receives either the Settings value or the
        // literal.
        manageAppsAction = manageApps;

        // Tries Settings.Secure, then Settings.Global, then a literal key, stopping at the first
        // that succeeds.
        String mobileDataKeyTmp;
        try {
            Class<?> secureClass = loader.loadClass("android.provider.Settings.Secure");
            Field mobileDataField = secureClass.getDeclaredField("MOBILE_DATA");
            mobileDataKeyTmp = (String) mobileDataField.get(null);
        } catch (Exception e) {
            try {
                Class<?> globalClass = loader.loadClass("android.provider.Settings.Global");
                Field mobileDataField = globalClass.getDeclaredField("MOBILE_DATA");
                mobileDataKeyTmp = (String) mobileDataField.get(null);
            } catch (Exception e2) {
                // 预设一个字串
                mobileDataKeyTmp = "mobile_data";
            }
        }
        mobileDataKey = mobileDataKeyTmp;

        int brightness = 255;
        // PowerManager is tried only when android.os.Power is absent; a Power class without the
        // field, or a failed read, keeps 255 without trying PowerManager.
        try {
            Class<?> powerClass = Class.forName("android.os.Power");
            Field field = powerClass.getDeclaredField("BRIGHTNESS_ON");
            brightness = field.getInt(null);
        } catch (ClassNotFoundException e1) {
            try {
                Class<?> pmClass = Class.forName("android.os.PowerManager");
                Field field = pmClass.getDeclaredField("BRIGHTNESS_ON");
                brightness = field.getInt(null);
            } catch (ClassNotFoundException e2) {
            } catch (NoSuchFieldException e2) {
            } catch (IllegalArgumentException e2) {
            } catch (IllegalAccessException e2) {
            }
        } catch (NoSuchFieldException e1) {
        } catch (IllegalArgumentException e1) {
        } catch (IllegalAccessException e1) {
        }
        brightnessOn = brightness;

        // Fallback used when WIFI_AP_STATE_ENABLING cannot be read.
        int enablingState = 12;
        try {
            Field field = WifiManager.class.getDeclaredField("WIFI_AP_STATE_ENABLING");
            enablingState = field.getInt(null);
        } catch (Exception e) {
        }
        wifiApEnablingState = enablingState;

        // Fallback of 13 is used when WIFI_AP_STATE_ENABLED cannot be read.
        int enabledState = 13;
        try {
            Field field = WifiManager.class.getDeclaredField("WIFI_AP_STATE_ENABLED");
            enabledState = field.getInt(null);
        } catch (Exception e) {
        }
        wifiApEnabledState = enabledState;

        // Fallback of 12 is used when WIFI_AP_STATE_FAILED cannot be read.
        int stateFailed = 12;
        try {
            Field field = WifiManager.class.getDeclaredField("WIFI_AP_STATE_FAILED");
            stateFailed = field.getInt(null);
        } catch (Exception e) {
        }
        wifiApStateFailed = stateFailed;
        
        // Each intent string below follows the same pattern: read the Intent constant, else use
        // the literal name.
        String extraTmp;
        try {
            Field field = Intent.class.getDeclaredField("EXTRA_CHANGED_PACKAGE_LIST");
            extraTmp = (String) field.get(null);
        } catch (Exception e) {
            extraTmp = "android.intent.extra.changed_package_list";
        }
        extraChangedPackageList = extraTmp;
        
        String availableActionTmp;
        try {
            Field field = Intent.class.getDeclaredField("ACTION_EXTERNAL_APPLICATIONS_AVAILABLE");
            availableActionTmp = (String) field.get(null);
        } catch (Exception e) {
            availableActionTmp = "android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE";
        }
        actionExternalAppsAvailable = availableActionTmp;
        
        String unavailableActionTmp;
        try {
            Field field = Intent.class.getDeclaredField("ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE");
            unavailableActionTmp = (String) field.get(null);
        } catch (Exception e) {
            unavailableActionTmp = "android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE";
        }
        actionExternalAppsUnavailable = unavailableActionTmp;
        
        // Used with the mask below to take a pointer index from a MotionEvent action, e.g. (0x0105
        // & 0xff00) >> 0x8 = 1.
        int pointerShift;
        try {
            Field field = MotionEvent.class.getDeclaredField("ACTION_POINTER_INDEX_SHIFT");
            pointerShift = (Integer) field.get(null);
        } catch (Exception e) {
            pointerShift = 0x8;
        }
        actionPointerIndexShift = pointerShift;
        
        int indexMask;
        try {
            Field field = MotionEvent.class.getDeclaredField("ACTION_POINTER_INDEX_MASK");
            indexMask = (Integer) field.get(null);
        } catch (Exception e) {
            indexMask = 0xff00;
        }
        actionPointerIndexMask = indexMask;
        
        // Each method lookup has its own try, so a missing method leaves only its own field null;
        // getDeclaredMethod finds only methods declared by that exact class, not inherited ones.
        try {
            bitmapSameAsMethod = Bitmap.class.getDeclaredMethod("sameAs", Bitmap.class);
        } catch (Exception e) {
        }
        try {
            // The overload taking a pointer id and the no-argument form are looked up separately.
            getXVelocityWithIdMethod = VelocityTracker.class.getDeclaredMethod("getXVelocity",
                    Integer.TYPE);
        } catch (Exception e) {
        }
        try {
            getXVelocityMethod = VelocityTracker.class.getDeclaredMethod("getXVelocity");
        } catch (Exception e) {
        }
        try {
            currentToCanonicalPackageNamesMethod = PackageManager.class.getDeclaredMethod(
                    "currentToCanonicalPackageNames", String[].class);
        } catch (Exception e) {
        }
        try {
            getGlobalSearchActivityMethod = PackageManager.class
                    .getDeclaredMethod("getGlobalSearchActivity");
        } catch (Exception e) {
        }
        try {
            getMobileDataEnabledMethod = ConnectivityManager.class
                    .getDeclaredMethod("getMobileDataEnabled");
        } catch (NoSuchMethodException e) {
        }
        try {
            setMobileDataEnabledMethod = ConnectivityManager.class
                    .getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
        } catch (NoSuchMethodException e) {
        }
        try {
            getWifiApStateMethod = WifiManager.class
                    .getDeclaredMethod("getWifiApState");
        } catch (NoSuchMethodException e) {
        }
        try {
            setWifiApEnabledMethod = WifiManager.class
                    .getDeclaredMethod("setWifiApEnabled", WifiConfiguration.class, Boolean.TYPE);
        } catch (NoSuchMethodException e) {
        }
        try {
            clearViewsMethod = AppWidgetHost.class.getDeclaredMethod("clearViews");
            // setAccessible lifts Java access checks so the cached method can be invoked whatever
            // its visibility.
            SystemCompat.clearViewsMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
        }
    }

    /**
     * A null bitmap is passed on only from Ice Cream Sandwich on; on older releases the call is
     * skipped and the canvas keeps its current bitmap.
     */
    public static void setCanvasBitmap(Canvas canvas, Bitmap bitmap) {
        if (bitmap != null) {
            canvas.setBitmap(bitmap);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            canvas.setBitmap(null);
        }
    }

    /**
     * Declared after the static block with no initializer, so the handles assigned there are kept;
     * each is null when its lookup failed.
     */
    static Method bitmapSameAsMethod;

    static Method getXVelocityWithIdMethod, getXVelocityMethod;

    static Method currentToCanonicalPackageNamesMethod;

    static Method getGlobalSearchActivityMethod;

    static Method getMobileDataEnabledMethod;

    /**
     * Takes a primitive boolean, matched by Boolean.TYPE in the lookup.
     */
    static Method setMobileDataEnabledMethod;

    static Method getWifiApStateMethod;

    /**
     * Takes a WifiConfiguration and a primitive boolean.
     */
    static Method setWifiApEnabledMethod;

    static Method clearViewsMethod;
}
