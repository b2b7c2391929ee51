/*
 * Draws a rounded rectangle 10 dp square with 5 dp corner radii, so its corners meet in a circle.
 * It draws at that fixed size from the origin whatever bounds are set, using a default Paint that
 * alpha and colour filter change.
 */
package com.example.ui.widget.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ui.util.DensityUtil2;

public class RoundRectDrawable extends Drawable {

    private Paint paint = new Paint();
    private Path path = new Path();
    private final RectF bounds;
    private final int radius;

    public RoundRectDrawable(Context context) {
        // dp values go through DensityUtil2 once at construction, so the size is fixed for the
        // drawable's lifetime.
        final int size = DensityUtil2.dip2px(context, 10.0F);
        radius = DensityUtil2.dip2px(context, 5.0F);
        bounds = new RectF(0, 0, size, size);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The private bounds field is used here rather than getBounds(), so setBounds has no
        // effect on where it draws.
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
