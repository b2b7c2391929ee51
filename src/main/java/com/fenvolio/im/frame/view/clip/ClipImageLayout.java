/*
 * Keeps one Matrix, mapping bitmap pixels to view pixels, as the state every gesture changes.
 * setImageBitmap and onSizeChanged rebuild it through fitToFrame, drags post translations in
 * onTouchEvent, and ScaleListener posts scales about the pinch focus. keepFrameCovered corrects
 * every move. onDraw paints the bitmap through the matrix, then a dimming path with the frame cut
 * out, then the border. clip maps the bitmap's bounds through the same matrix and works back from
 * the frame to bitmap pixels. The frame is set only in onSizeChanged, so until the view has a size
 * the matrix stays reset and clip returns null.
 */
package com.fenvolio.im.frame.view.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Crops a square out of a picture: the picture can be dragged and pinched under a square frame
 * (the view's width less a margin on each side, centred), and {@link #clip()} returns what lies
 * inside the frame. The picture never leaves a gap inside the frame: it is at least as large as
 * the frame and is pushed back when dragged too far.
 */
public class ClipImageLayout extends View {
    private static final float MAX_SCALE_FACTOR = 4f;

    /**
     * Only uniform scales and translations are ever posted, so MSCALE_X is the picture's scale in
     * both directions, which onScale relies on.
     */
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    /**
     * Holds the view's outline clockwise plus the frame counter-clockwise. Under the default
     * non-zero fill rule the frame's inside winds to zero and stays unpainted, so only the
     * surround is dimmed.
     */
    private final Path maskPath = new Path();
    private final ScaleGestureDetector scaleDetector;
    private final int horizontalPadding;
    private Bitmap bitmap;
    /**
     * The smallest scale at which the picture still covers the frame, set by fitToFrame and used
     * as the pinch floor.
     */
    private float minScale = 1f;
    private float lastX;
    private float lastY;
    /**
     * Set back to zero when a gesture ends, so the first event of the next gesture always
     * re-anchors lastX and lastY.
     */
    private int lastPointerCount;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        maskPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * Shows bitmap fitted to cover the frame and centred on it; null clears the view.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Before the first layout the frame is empty and fitToFrame only resets the matrix;
        // onSizeChanged fits the picture once the size is known.
        fitToFrame();
        invalidate();
    }

    /**
     * The part of the picture inside the frame, at the picture's own resolution; null without a
     * picture or before the view has a size.
     */
    public Bitmap clip() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        // This is displayed pixels per bitmap pixel. Example: a 1000x500 bitmap under a 600-pixel
        // frame at (20, 100) gets scale 1.2 and shown.left -280. So left = (20 + 280) / 1.2 = 250,
        // top = 0 and size = 600 / 1.2 = 500, giving a 500x500 crop from (250, 0).
        float scale = shown.width() / bitmap.getWidth();
        // Float rounding can put the offset just outside the bitmap, so it is held between 0 and
        // the last column or row.
        int left = clamp(Math.round((frame.left - shown.left) / scale), bitmap.getWidth() - 1);
        int top = clamp(Math.round((frame.top - shown.top) / scale), bitmap.getHeight() - 1);
        int size = Math.round(frame.width() / scale);
        size = Math.min(size, Math.min(bitmap.getWidth() - left, bitmap.getHeight() - top));
        // The size is trimmed so the square ends inside the bitmap, and kept at least 1 because
        // createBitmap rejects a zero width or height.
        return Bitmap.createBitmap(bitmap, left, top, Math.max(size, 1), Math.max(size, 1));
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A view narrower than the two margins gives a negative side and an empty frame, which
        // fitToFrame and clip treat as no frame.
        float side = w - 2f * horizontalPadding;
        float top = (h - side) / 2f;
        frame.set(horizontalPadding, top, horizontalPadding + side, top + side);
        maskPath.reset();
        maskPath.addRect(0, 0, w, h, Path.Direction.CW);
        maskPath.addRect(frame, Path.Direction.CCW);
        // Refitting on every size change also drops any zoom or drag already made.
        fitToFrame();
    }

    private void fitToFrame() {
        matrix.reset();
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // The larger ratio makes the picture's shorter side match the frame while the other side
        // overflows. Example: 1000x500 into 600 gives max(0.6, 1.2) = 1.2, shown at 1200x600.
        minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.postScale(minScale, minScale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * minScale / 2f,
                frame.centerY() - bitmap.getHeight() * minScale / 2f);
    }

    /**
     * Moves the picture back so that it covers the whole frame.
     */
    private void keepFrameCovered() {
        // Needs a bitmap; onTouchEvent returns before any gesture work when there is none. The
        // scale never drops below minScale, so the picture is at least as large as the frame, and
        // each axis can have a gap on one side only.
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        float dx = 0;
        float dy = 0;
        if (shown.left > frame.left) {
            dx = frame.left - shown.left;
        } else if (shown.right < frame.right) {
            dx = frame.right - shown.right;
        }
        if (shown.top > frame.top) {
            dy = frame.top - shown.top;
        } else if (shown.bottom < frame.bottom) {
            dy = frame.bottom - shown.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        }
        // Drawn after the bitmap so the surround is dimmed, and before the border so the border
        // stays bright.
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawRect(frame, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // The detector sees every event first, so one move can both scale the picture about the
        // focus and drag it by the centroid.
        scaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        // This is the centroid of all pointers: fingers at (100, 200) and (300, 400) give (200,
        // 300). Following it means moving both fingers of a pinch also drags the picture.
        y /= count;
        // A change of finger count restarts the drag, so the picture does not jump.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                matrix.postTranslate(x - lastX, y - lastY);
                keepFrameCovered();
                invalidate();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float[] values = new float[9];
            matrix.getValues(values);
            float current = values[Matrix.MSCALE_X];
            float target = current * detector.getScaleFactor();
            // The target is clamped to minScale through 4 x minScale and applied as a ratio.
            // Example: minScale 1.2, current 4.5 and gesture factor 1.2 give 5.4, cut to 4.8, so
            // the applied factor is 4.8 / 4.5 ≈ 1.067.
            target = Math.max(minScale, Math.min(target, minScale * MAX_SCALE_FACTOR));
            float factor = target / current;
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            keepFrameCovered();
            invalidate();
            return true;
        }
    }
}
