/*
 * Works out the centred square scan area from the system display metrics on the first request,
 * then hands the same Rect object to every caller through one shared instance, so a change made by
 * one caller is seen by all.
 */
package com.fenvolio.im.zxing.camera;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Holds the scan frame: a square of five eighths of the screen's shorter side, centred on the
 * screen, which the viewfinder outlines and the decoder reads.
 */
public final class CameraFrameManager {

    private static final CameraFrameManager INSTANCE = new CameraFrameManager();

    private Rect framingRect;

    private CameraFrameManager() {
    }

    public static CameraFrameManager get() {
        return INSTANCE;
    }

    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            // Multiplying before dividing keeps integer precision. For a 1080x1920 screen, side is
            // 1080*5/8 = 675, left is (1080-675)/2 = 202 and top is (1920-675)/2 = 622.
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}
