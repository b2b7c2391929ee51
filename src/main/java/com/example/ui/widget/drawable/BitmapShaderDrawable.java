/*
 * Draws two layers: a filled path in strokePaint, then a rectangle filled from a bitmap shader.
 * The shader clamps the source bitmap at its edges. Bounds changes clear the path and size the
 * rectangle, and alpha and colour filter act on strokePaint.
 */
package com.example.ui.widget.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class BitmapShaderDrawable extends Drawable {

    Paint strokePaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint shaderPaint;
    Path path;
    RectF rect;

    private final BitmapShader bitmapShader;
    int color;
    private final Bitmap bitmap;

    public BitmapShaderDrawable(int color, Bitmap srcBitmap) {
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(this.color);
        shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shaderPaint.setStyle(Paint.Style.FILL);
        path = new Path();
        // With EVEN_ODD fill, where subpaths overlap an even number of times the area is left
        // unfilled.
        path.setFillType(Path.FillType.EVEN_ODD);

        rect = new RectF();
        // CLAMP on both axes repeats the bitmap's edge pixels past its size instead of tiling it.
        this.bitmapShader = new BitmapShader(srcBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shaderPaint.setShader(bitmapShader);
        this.color = color;
        this.bitmap = srcBitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // The path goes first, so the bitmap rectangle is painted over it.
        canvas.drawPath(path, strokePaint);
        canvas.drawRect(rect, shaderPaint);
    }


    @Override
    protected void onBoundsChange(Rect bounds) {
        path.reset();
        // Each coordinate is halved with integer division: bounds of (0, 0, 201, 100) give a rect
        // of (0, 0, 100, 50).
        rect.set(bounds.left/2, bounds.top/2, bounds.right/2, bounds.bottom/2);
    }

    @Override
    public void setAlpha(int alpha) {
        strokePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        strokePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
