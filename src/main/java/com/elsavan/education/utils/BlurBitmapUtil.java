/*
 * Produces a blurred, downscaled copy of a bitmap with RenderScript's intrinsic blur, reached
 * through one lazily created shared instance. blurBitmap shrinks the input by a fixed factor and
 * runs the blur from one allocation into another. It then copies the result back and releases each
 * RenderScript object it created before returning.
 */
package com.elsavan.education.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {

    private static BlurBitmapUtil sInstance;

    private BlurBitmapUtil() {

    }

    /**
     * The first call creates the instance; the inner null check stops two threads that both passed
     * the outer check from each building one.
     */
    public static BlurBitmapUtil instance() {
        if (sInstance == null) {
            synchronized (BlurBitmapUtil.class) {
                if (sInstance == null) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Divisor for both target dimensions, using integer division: a 1080x1920 request gives a
     * 67x120 bitmap.
     */
    private final static int BITMAP_SCALE = 16;


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int width, int height) {
        // The returned bitmap keeps this reduced size, not the source size. A width or height
        // under 16 becomes 0, which Bitmap.createScaledBitmap rejects.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width / BITMAP_SCALE, height / BITMAP_SCALE, false);
        // A copy of the scaled bitmap with the same size and config, used as the output buffer for
        // the blur.
        Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation blurInput = Allocation.createFromBitmap(renderScript, scaledBitmap);
        Allocation blurOutput = Allocation.createFromBitmap(renderScript, blurredBitmap);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            blurScript.setRadius(radius);
        }
        blurScript.setInput(blurInput);
        blurScript.forEach(blurOutput);
        blurOutput.copyTo(blurredBitmap);
        // Runs only after copyTo has moved the pixels into blurredBitmap, because destroy frees
        // the native buffers.
        blurInput.destroy();
        blurOutput.destroy();
        blurScript.destroy();
        renderScript.destroy();
        return blurredBitmap;
    }

}
