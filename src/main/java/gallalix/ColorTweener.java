/*
 * Animates one ARGB colour from its current value to a target and maps a byte size to one of five
 * colour sets read from resources. setTarget starts a transition by sending message 0 to a
 * TweenHandler, which interpolates with ArgbEvaluator and calls the ColorListener until the target
 * is reached. A target requested while a transition runs is held as pendingValue and started after
 * it. snapTo cancels a running transition. Integer.MIN_VALUE marks "no target" and "no pending
 * value", and a blueBackgroundColor of MIN_VALUE means the colour table is not loaded yet.
 */
package gallalix;

import com.nineoldandroids.animation.ArgbEvaluator;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.duapps.cleanmaster.DCApp;
import com.duapps.cleanmaster.R;

public class ColorTweener {
    private static int blueShaderColor;
    private static int greenBackgroundColor;
    private static int greenInnerCircleColor;
    private static int greenShaderColor;
    ArgbEvaluator evaluator;
    /**
     * Integer.MIN_VALUE is the "not loaded" flag that colorFor checks; loadColors overwrites it.
     */
    private static int blueBackgroundColor = Integer.MIN_VALUE;
    private static int blueInnerCircleColor;
    private static int orangeBackgroundColor;
    private static int orangeInnerCircleColor;
    private static int orangeShaderColor;
    private static int redBackgroundColor;
    private static int redInnerCircleColor;
    private static int redShaderColor;
    private static int yellowBackgroundColor;
    private static int yellowInnerCircleColor;
    private static int yellowShaderColor;
    /**
     * currentValue is the colour a transition starts from; TweenHandler sets it to the target when
     * a transition completes.
     */
    int currentValue;
    Handler handler;
    ColorListener listener;
    /**
     * pendingValue holds the latest target requested while a transition runs; only the newest
     * request is kept.
     */
    int pendingValue;
    long startTime;
    /**
     * targetValue is Integer.MIN_VALUE while no transition is running.
     */
    int targetValue;

    public ColorTweener(int value, ColorListener colorListener) {
        targetValue = Integer.MIN_VALUE;
        startTime = 0;
        pendingValue = Integer.MIN_VALUE;
        // The handler binds to the constructing thread's Looper, so every transition step runs on
        // that thread.
        handler = new TweenHandler(this);
        evaluator = new ArgbEvaluator();
        currentValue = value;
        listener = colorListener;
    }

    /**
     * Reads the fifteen colours (three per colour set) from the application resources; colorFor
     * calls this lazily on its first use.
     */
    private static void loadColors() {
        Context context = DCApp.getInstance();
        Resources resources = context.getResources();
        redBackgroundColor = resources.getColor(R.color.common_background_red);
        redShaderColor = resources.getColor(R.color.shader_red);
        redInnerCircleColor = resources.getColor(R.color.inner_circle_red);
        orangeBackgroundColor = resources.getColor(R.color.common_background_orange);
        orangeShaderColor = resources.getColor(R.color.shader_orange);
        orangeInnerCircleColor = resources.getColor(R.color.inner_circle_orange);
        yellowBackgroundColor = resources.getColor(R.color.common_background_yellow);
        yellowShaderColor = resources.getColor(R.color.shader_yellow);
        yellowInnerCircleColor = resources.getColor(R.color.inner_circle_yellow);
        greenBackgroundColor = resources.getColor(R.color.common_background_green);
        greenShaderColor = resources.getColor(R.color.shader_green);
        greenInnerCircleColor = resources.getColor(R.color.inner_circle_green);
        blueBackgroundColor = resources.getColor(R.color.common_background_blue);
        blueShaderColor = resources.getColor(R.color.shader_blue);
        blueInnerCircleColor = resources.getColor(R.color.inner_circle_blue);
    }

    /**
     * A target equal to currentValue is ignored. If no transition is running, one starts now and
     * message 0 runs its first step. Otherwise t replaces any pending value and starts when the
     * current transition ends. Example: red to green is running; setTarget(blue) and then
     * setTarget(yellow) leave only yellow pending.
     */
    public void setTarget(int t) {
        if (t != currentValue) {
            if (targetValue == Integer.MIN_VALUE) {
                startTime = System.currentTimeMillis();
                targetValue = t;
                pendingValue = Integer.MIN_VALUE;
                handler.sendEmptyMessage(0);
                return;
            }
            pendingValue = t;
        }
    }

    /**
     * Removes any scheduled step and sets the colour without notifying the listener, clearing both
     * target and pending values.
     */
    public void snapTo(int value) {
        handler.removeMessages(0);
        currentValue = value;
        targetValue = Integer.MIN_VALUE;
        pendingValue = targetValue;
    }

    // type: 1 = background, 2 = shader, 3 = inner circle; sizes in bytes
    public static int colorFor(Context ctx, long sizeBytes, int type) {
        // ctx is not read; on the first call the colour table is loaded through the application
        // instance.
        if (blueBackgroundColor == Integer.MIN_VALUE) {
            loadColors();
        }
        // Thresholds are in bytes (MiB multiples): 200 MiB and above is red, 150 MiB orange, 100
        // MiB yellow, 50 MiB green, and anything lower, including negative sizes, blue. For
        // example, 180 MiB (188743680) picks orange. A type other than 1 to 3 returns 0.
        if (sizeBytes >= 209715200) {
            switch (type) {
                case 1:
                    return redBackgroundColor;
                case 2:
                    return redShaderColor;
                case 3:
                    return redInnerCircleColor;
                default:
                    return 0;
            }
        } else if (sizeBytes >= 157286400) {
            switch (type) {
                case 1:
                    return orangeBackgroundColor;
                case 2:
                    return orangeShaderColor;
                case 3:
                    return orangeInnerCircleColor;
                default:
                    return 0;
            }
        } else if (sizeBytes >= 104857600) {
            switch (type) {
                case 1:
                    return yellowBackgroundColor;
                case 2:
                    return yellowShaderColor;
                case 3:
                    return yellowInnerCircleColor;
                default:
                    return 0;
            }
        } else if (sizeBytes >= 52428800) {
            switch (type) {
                case 1:
                    return greenBackgroundColor;
                case 2:
                    return greenShaderColor;
                case 3:
                    return greenInnerCircleColor;
                default:
                    return 0;
            }
        } else {
            switch (type) {
                case 1:
                    return blueBackgroundColor;
                case 2:
                    return blueShaderColor;
                case 3:
                    return blueInnerCircleColor;
                default:
                    return 0;
            }
        }
    }
}
