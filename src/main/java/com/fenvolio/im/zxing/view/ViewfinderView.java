/*
 * Draws the barcode scanner overlay around the framing rect that CameraFrameManager supplies. In
 * scanning mode it draws a mask outside the rect, green corners, a moving scan line, hint text and
 * candidate points. Once a result bitmap is set, it draws a result-coloured mask with that bitmap
 * inside the frame. Only scanning draws schedule another redraw of the frame area, which keeps the
 * line moving. Points added from the decoder are swapped out under this object's lock in onDraw.
 * Each batch is drawn at full radius once, then at half radius on the following draw.
 */
package com.fenvolio.im.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.zxing.camera.CameraFrameManager;

import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

/**
 * 二维码绘制视图
 */
public final class ViewfinderView extends View {
    private static final String TAG = "log";

    /**
     * 刷新界面的时间
     */
    private static final long ANIMATION_DELAY = 10L;
    private static final int OPAQUE_ALPHA = 0xFF;
    /**
     * 四个绿色边角的宽度
     */
    private static final int CORNER_THICKNESS = 10;
    /**
     * 可能结果点的半径
     */
    private static final int RESULT_POINT_RADIUS = 6;
    private static final int SCAN_LINE_STEP = 5;
    /**
     * Pixels the scan line moves down per draw. Redraws are at least 10 ms apart, so the line
     * moves at most 500 px per second.
     */
    private static final int SCAN_SPEED = 5;
    /**
     * Given in dp. It is scaled by density for the paint and also used to estimate the text width.
     */
    private static final int TEXT_SIZE = 14;
    private static final int TEXT_BASELINE_OFFSET = 30;
    private final int maskColor;
    private final int resultColor;
    private final int possibleResultColor;
    /**
     * Set on the first draw that has a frame. The scan line's start is taken from that frame only
     * once.
     */
    boolean initialized;
    private Paint paint;
    private Bitmap resultBitmap;
    /**
     * Pixel length of each corner arm, 20 dp; for example, 60 px at density 3.
     */
    private int cornerLength;
    /**
     * Top of the scan line in view pixels. It advances on each scanning draw and wraps back to
     * frame.top.
     */
    private int scanLineY;
    private int frameBottom;
    /**
     * Points gathered since the last draw. Both adding and swapping happen under this object's
     * lock.
     */
    private Collection<ResultPoint> possibleResultPoints;
    /**
     * The batch drawn on the previous draw. It is null when that draw found no new points.
     */
    private Collection<ResultPoint> previousResultPoints;
    /**
     * Static, so each constructed view overwrites it with its own context's density.
     */
    private static float density;

    // This constructor is used when the class is built from an XML resource.

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 屏幕密度
        density = context.getResources().getDisplayMetrics().density;
        cornerLength = (int) (density * 20);

        // 画笔
        paint = new Paint();
        Resources resources = getResources();
        // 扫描框外的背景颜色
        maskColor = resources.getColor(R.color.viewfinder_mask);
        // 扫描成功，成功的大背景
        resultColor = resources.getColor(R.color.result_view);
        possibleResultColor = resources.getColor(R.color.possible_result_points);
        // Initial capacity only; the set grows as needed, and points that are equal by equals are
        // stored once.
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    /**
     * Returns the view to scanning mode. The draw this triggers also restarts the redraw loop.
     */
    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 中间的扫描框
        Rect frame = CameraFrameManager.get().getFramingRect();
        // With no framing rect, nothing is drawn and no redraw is scheduled, so drawing resumes
        // only after an outside invalidate.
        if (frame == null) {
            return;
        }
        if (!initialized) {
            initialized = true;
            // 扫描线Y坐标
            scanLineY = frame.top;
            // 扫描矩形底部坐标
            frameBottom = frame.bottom;
        }

        // 宽、高
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 画扫描框外部的阴影
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four bands: above, left, right and below the frame. The +1 offsets leave columns
        // frame.left to frame.right and rows frame.top to frame.bottom unmasked, both inclusive.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // A result draw schedules no redraw, so the animation stops until clearResultBitmap or
        // another invalidate.
        if (resultBitmap != null) {
            // 在扫描成功后，将扫描的结果图添加到界面中，只是一个过渡的效果。
            paint.setAlpha(OPAQUE_ALPHA);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // 画扫描框边上的角，总共8个部分
            paint.setColor(Color.GREEN);
            // Eight bars, two per corner, each pair forming an L. CORNER_THICKNESS is raw pixels,
            // while cornerLength is density-scaled.
            canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top
                    + CORNER_THICKNESS, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + CORNER_THICKNESS, frame.top
                    + cornerLength, paint);
            canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top
                    + CORNER_THICKNESS, paint);
            canvas.drawRect(frame.right - CORNER_THICKNESS, frame.top, frame.right, frame.top
                    + cornerLength, paint);
            canvas.drawRect(frame.left, frame.bottom - CORNER_THICKNESS, frame.left + cornerLength,
                    frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + CORNER_THICKNESS,
                    frame.bottom, paint);
            canvas.drawRect(frame.right - cornerLength, frame.bottom - CORNER_THICKNESS,
                    frame.right, frame.bottom, paint);
            canvas.drawRect(frame.right - CORNER_THICKNESS, frame.bottom - cornerLength,
                    frame.right, frame.bottom, paint);

            // 绘制中间的线,每次刷新界面，中间的线往下移动SCAN_SPEED
            scanLineY += SCAN_SPEED;
            // The line wraps when its top reaches the bottom. With top 100 and bottom 400, it
            // steps 105, 110, … 395, then 400 resets it to 100. Because the line is 18 px tall, it
            // can reach up to 413 px, past the frame's bottom.
            if (scanLineY >= frame.bottom) {
                scanLineY = frame.top;
            }

            // 在扫码框内画扫描线
            Rect lineRect = new Rect();
            lineRect.left = frame.left;
            lineRect.right = frame.right;
            lineRect.top = scanLineY;
            // 扫描线高度
            lineRect.bottom = scanLineY + 18;
            // Passing a null source rect makes drawBitmap stretch the whole line image into
            // lineRect.
            Bitmap lineBitmap = ((BitmapDrawable) getResources().getDrawable(
                    R.drawable.qrcode_scan_line)).getBitmap();
            // 画扫描线
            canvas.drawBitmap(lineBitmap, null, lineRect, paint);
            // 画文字
            paint.setColor(Color.WHITE);
            // 14 dp becomes 42 px at density 3.
            paint.setTextSize(TEXT_SIZE * density);
            paint.setTypeface(Typeface.create("System", Typeface.NORMAL));
            String text = getResources().getString(R.string.scan_text);
            // Estimates the text width as one TEXT_SIZE square per character. For a 600 px frame
            // and 10 characters at density 3, this gives (600 − 420) / 2 = 90 px. Text estimated
            // wider than the frame gives a negative offset.
            float leftText = (frame.right - frame.left - TEXT_SIZE * text.length() * density) / 2;
            // The baseline sits 30 dp below the frame's bottom edge.
            canvas.drawText(text, frame.left + leftText, frame.bottom + TEXT_BASELINE_OFFSET * density, paint);

            Collection<ResultPoint> currentPossible;
            Collection<ResultPoint> currentLast;
            // The swap happens under the lock, so later points go into a fresh set. After this
            // block, currentLast is referenced only locally.
            synchronized (this) {
                currentPossible = possibleResultPoints;
                currentLast = previousResultPoints;
                // When no new points have arrived, the previous batch is still drawn this time but
                // is forgotten for the next draw.
                if (currentPossible.isEmpty()) {
                    previousResultPoints = null;
                } else {
                    possibleResultPoints = new HashSet<ResultPoint>(5);
                    previousResultPoints = currentPossible;
                    paint.setAlpha(OPAQUE_ALPHA);
                    paint.setColor(possibleResultColor);
                    for (ResultPoint point : currentPossible) {
                        // Point coordinates are offset by the frame's top-left corner.
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(),
                                RESULT_POINT_RADIUS, paint);
                    }
                }
            }
            // Previous points use radius 3, since 6 / 2 in integer arithmetic.
            if (currentLast != null) {
                paint.setAlpha(OPAQUE_ALPHA / 2);
                paint.setColor(possibleResultColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(),
                            RESULT_POINT_RADIUS / 2, paint);
                }
            }

            // Request another update at the animation interval, repainting
            // only the frame area.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * Switches the view to result mode. Because it uses invalidate rather than postInvalidate, it
     * must be called on the UI thread.
     */
    public void setResultBitmap(Bitmap barcode) {
        this.resultBitmap = barcode;
        invalidate();
    }

    /**
     * Synchronized with onDraw, which swaps the set; it may be called from the decoder through
     * ViewfinderCallback.
     */
    public synchronized void addPossibleResultPoint(ResultPoint point) {
        // Points keep piling up until a scanning draw swaps the set; result-mode draws do not swap
        // it.
        possibleResultPoints.add(point);
    }

}
