/*
 * Blurs a bitmap with two one-dimensional box blur passes, first horizontal and then vertical,
 * over its ARGB pixel array. blur copies the pixels out, runs boxBlur into a scratch array and
 * back again, and writes the result into the bitmap.
 */
package com.fenvolio.im.v3.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a picture (the avatar's background) with a box blur.
 */
public class BlurUtils {

    /**
     * Averages every pixel with its neighbours up to radius pixels away, across then down.
     * With canReuseInBitmap the given (mutable) bitmap is changed, otherwise a copy is.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        // The copy is a mutable ARGB_8888 bitmap, so setPixels can write into it.
        Bitmap result = canReuseInBitmap && bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return result;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] pass = new int[w * h];
        // The first pass runs along rows (step 1, next row w away) into pass. The second runs
        // along columns (step w, next column 1 away) back into pixels. Because of the separate
        // array, each pass reads only input that is not yet blurred in its own direction.
        boxBlur(pixels, pass, w, h, radius, 1, w);
        boxBlur(pass, pixels, h, w, radius, w, 1);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * One blur pass along lines of the given length: step is the distance between two pixels of
     * a line, lineStep the distance between two lines.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges. With radius 1, pixel 0 averages pixels 0 and
                // 1 (n = 2), while an interior pixel averages three.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    // The unsigned shift keeps alpha in 0..255. All averages use integer division,
                    // so they round down.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
