/*
 * onDraw paints the drawable into an offscreen layer, then draws the mask over it with DST_IN, so
 * each pixel keeps only the mask's alpha share before the layer is composited onto the view. The
 * mask bitmap is owned here: built lazily through the subclass's createMask, reused on later draws
 * and recycled on a size change.
 */
package com.fenvolio.im.frame.view.roundimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its drawable only where the mask from {@link #createMask()} is opaque.
 * The mask is made once, at the first draw with a size, and kept until the view size changes.
 */
public abstract class MaskedImage extends AppCompatImageView {
    private final Paint maskPaint = new Paint();
    private Bitmap mask;

    public MaskedImage(Context context) {
        super(context);
        init();
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        maskPaint.setFilterBitmap(false);
        // DST_IN keeps what is already in the layer, multiplied by the mask's alpha; the mask's
        // colours are ignored.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * A bitmap of the view's size whose alpha decides what stays visible.
     */
    public abstract Bitmap createMask();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mask != null) {
            // The old mask has the old size; recycling it frees its pixels, and the next onDraw
            // builds a new one.
            mask.recycle();
            mask = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // Nothing to show, or no size yet: createMask cannot make a bitmap of size 0.
        if (drawable == null || width == 0 || height == 0) {
            return;
        }
        // The layer confines DST_IN to the drawable, so what lies beneath this view is not cut
        // away.
        int layer = canvas.saveLayer(0, 0, width, height, null);
        // The drawable is stretched to the whole view and super.onDraw is not called, so the image
        // view's scale type and padding do not apply.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        if (mask == null || mask.isRecycled()) {
            mask = createMask();
        }
        canvas.drawBitmap(mask, 0, 0, maskPaint);
        canvas.restoreToCount(layer);
    }
}
