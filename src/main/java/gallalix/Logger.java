/*
 * Writes messages to Android's log under one fixed tag, with the caller's tag in brackets before
 * the text; info, debug and verbose calls produce no output.
 */
package gallalix;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {

    /**
     * For example, tag Scan and msg done give [Scan] done.
     */
    private static String formatMessage(String tag, String msg) {
        return '[' + tag + "] " + msg;
    }

    /**
     * Prints the throwable's full stack trace into a string buffer so it can be appended to a log
     * line.
     */
    private static String stackTraceToString(Throwable e) {
        StringWriter sw = new StringWriter(1024);
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.close();
        return sw.toString();
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logVerbose(String tag, String msg) {
    }

    public static void logWarning(String tag, String msg, Throwable e) {
        Log.w("DU-CleanMaster", formatMessage(tag, msg + " Exception: " + stackTraceToString(e)));
    }

    public static void logError(String tag, String msg) {
        Log.e("DU-CleanMaster", formatMessage(tag, msg));
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e("DU-CleanMaster", formatMessage(tag, msg + " Exception: " + stackTraceToString(e)));
    }

}
