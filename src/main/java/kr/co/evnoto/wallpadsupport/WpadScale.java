package kr.co.evnoto.wallpadsupport;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

/**
 * Scales layout sizes designed for a 1280x800 screen to the actual screen through shared static
 * state. Initializing sets the pixel size from display metrics, or from values set earlier with
 * setSamplePixels, and computes width and height scale factors; changeAutoScaleValue can recompute
 * them against another base size. The getWidth and getHeight overloads apply those factors only
 * after setAutoScale(true), so the order is setSamplePixels if needed, then Initializing, then
 * setAutoScale.
 */
public class WpadScale {
    /**
     * Public and not final, so changing it alters both the scale base in Initializing and the skip
     * test in getWidth.
     */
    public static int DEFAULT_WIDTH_PIXELS = 1280;
    public static int DEFAULT_HEIGHT_PIXELS = 800;
    private static String TAG = "WpadScale";

    public static final class AUTOSCALE_MODE {
        public static final int NORMAL = 0;
        public static final int WIDTH_HOLD = 1;
        public static final int HEIGHT_HOLD = 2;
    }

    private static int mWidthPixels = DEFAULT_WIDTH_PIXELS;
    private static int mHeightPixels = DEFAULT_HEIGHT_PIXELS;
    private static boolean mAutoScale = false;

    private static int mAutoScaleMode = AUTOSCALE_MODE.NORMAL;

    /**
     * Stays 1 unless Initializing finds a non-default screen or changeAutoScaleValue runs.
     */
    private static double mWidthScaleValue = 1;
    private static double mHeightScaleValue = 1;

    private static int mSampleWidthPixels = 0;
    private static int mSampleHeightPixels = 0;

    public static int getWidthPixels() {
        return mWidthPixels;
    }

    public static int getHeightPixels() {
        return mHeightPixels;
    }

    public static void setAutoScale(boolean set) {
        Log.i(TAG, "[setAutoScale] set : " + set);

        if (mAutoScale == set) {
            return;
        }

        mAutoScale = set;
        return;
    }

    /**
     * Scales the current pixel size against another base, e.g. 1024 / 800 = 1.28. The ints are
     * cast to double first, so a zero base yields Infinity or NaN instead of an exception, and the
     * catch does not fire for it.
     */
    public static void changeAutoScaleValue(int nDefaultWidthPixel, int nDefaultHeightPixel) {
        try {
            Log.i(TAG, "[changeAutoScaleValue] nDefaultWidthPixel [" + nDefaultWidthPixel + "], nDefaultHeightPixel [" + nDefaultHeightPixel + "], mWidthScaleValue [" + mWidthScaleValue + "], mHeightScaleValue [" + mHeightScaleValue + "]");
            mWidthScaleValue = ((double)mWidthPixels / (double)nDefaultWidthPixel);
            mHeightScaleValue = ((double)mHeightPixels / (double)nDefaultHeightPixel);
            Log.i(TAG, "[changeAutoScaleValue] After -> mWidthScaleValue [" + mWidthScaleValue + "], mHeightScaleValue [" + mHeightScaleValue + "]");
        } catch (Exception e) {
            Log.e(TAG, "[Exception] changeAutoScaleValue(int nDefaultWidthPixel, int nDefaultHeightPixel)");
            e.printStackTrace();
        }
    }

    /**
     * @return autoScale Status.
     */
    public static boolean getAutoScale() {
        return mAutoScale;
    }

    public static int getAutoScaleMode() {
        return mAutoScaleMode;
    }

    public static boolean setAutoScaleMode(int mode) {
        if (mAutoScaleMode == mode) {
            return true;
        }

        if ((mode == AUTOSCALE_MODE.NORMAL) || (mode == AUTOSCALE_MODE.WIDTH_HOLD) || (mode == AUTOSCALE_MODE.HEIGHT_HOLD)) {
            mAutoScaleMode = mode;
            return true;
        } else {
            Log.w(TAG, "[setAutoScaleMode] Param : Out Of Range !!! (set:" + mode + ")");
            return false;
        }
    }

    /**
     * Rejects a zero or negative value and leaves the old sample untouched, so the sample pair is
     * either both zero or both positive, which the both-zero test in Initializing relies on.
     */
    public static boolean setSamplePixels(int w, int h) {
        if ((w > 0) && (h > 0)) {
            mSampleWidthPixels = w;
            mSampleHeightPixels = h;
        } else {
            Log.w(TAG, "[setSamplePixels] Param : w  or  h  Out Of Range !!!(w:" + w + ", h:" + h + ")");
            return false;
        }

        return true;

    }

    public static void Initializing(Context context) {
        //pixels setting
        if ((mSampleWidthPixels == 0) && (mSampleHeightPixels == 0)) {
            //None Sample Mode.
            Log.i(TAG, "[CreatePixelsNScale] Default Mode Setting !!!");

            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            mWidthPixels = metrics.widthPixels;
            // A 1024-pixel-wide display is always treated as 600 high, whatever height the metrics
            // report.
            mHeightPixels = (mWidthPixels == 1024) ? 600 : metrics.heightPixels;
        } else {
            //Sample Mode.
            Log.i(TAG, "[CreatePixelsNScale] Sample Mode Setting !!!");

            mWidthPixels = mSampleWidthPixels;
            mHeightPixels = mSampleHeightPixels;
        }


        //scale value setting
        if ((mWidthPixels != DEFAULT_WIDTH_PIXELS) || (mHeightPixels != DEFAULT_HEIGHT_PIXELS)) {
            mWidthScaleValue = ((double) mWidthPixels / (double) DEFAULT_WIDTH_PIXELS);
            mHeightScaleValue = ((double) mHeightPixels / (double) DEFAULT_HEIGHT_PIXELS);
        }


        //Log messege
        Log.i(TAG, "[CreatePixelsNScale] Pixels : " + mWidthPixels + " x " + mHeightPixels);
        Log.i(TAG, "[CreatePixelsNScale] Scale  : " + mWidthScaleValue + " x " + mHeightScaleValue);
    }

    public static int getWidth(int x) {
        if (x == 0) {
            return 0;
        }

        // Scaling is skipped when the screen width equals the default, even if
        // changeAutoScaleValue set a factor other than 1. With a factor of 0.8, 100 becomes
        // round(80.0) = 80 and 7 becomes round(5.6) = 6.
        if (mAutoScale) {
            if (mWidthPixels != DEFAULT_WIDTH_PIXELS) {
                x = (int) Math.round(mWidthScaleValue * (double) x);
            }
        }

        return x;
    }

    public static int getHeight(int y) {
        if (y == 0) {
            return 0;
        }

        if (mAutoScale) {
            if (mHeightPixels != DEFAULT_HEIGHT_PIXELS) {
                y = (int) Math.round(mHeightScaleValue * (double) y);
            }
        }

        return y;
    }

    /**
     * Same rules as the int version, but without rounding: 7.0f with 0.8 gives 5.6f.
     */
    public static float getWidth(float x) {
        if (x == 0.0f) {
            return 0.0f;
        }

        if (mAutoScale) {
            if (mWidthPixels != DEFAULT_WIDTH_PIXELS) {
                x *= (float) mWidthScaleValue;
            }
        }

        return x;
    }

    public static float getHeight(float y) {
        if (y == 0.0f) {
            return 0.0f;
        }

        if (mAutoScale) {
            if (mHeightPixels != DEFAULT_HEIGHT_PIXELS) {
                y *= (float) mHeightScaleValue;
            }
        }

        return y;
    }

}
