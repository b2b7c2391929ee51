/*
 * Draws a dimmed full-window overlay with a round hole cut around a target view and a hint child
 * placed beside it. The Builder fills the package-private fields. show adds the overlay to the
 * activity's decor view and records the show-once flag. placeGuide reads the target's window
 * position, sets the hole's centre and radius, and places the hint through guidePosition. onDraw
 * then paints the dim layer and clears the hole. placeGuide needs a laid-out target, so show
 * defers it with a post while the target has no width.
 */
package com.fenvolio.im.frame.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A first-use hint laid over the whole window: the screen is dimmed except for a round hole over
 * the target view, and the hint view (usually an image) sits next to the hole on the chosen side.
 */
public class GuideView extends FrameLayout {
    /**
     * Preferences file of the guides shown once; the key is per target view.
     */
    static final String PREFS = "GuideView";
    /**
     * ARGB colour painted over the whole guide before the hole is cleared; its top byte is the
     * alpha.
     */
    private static final int DIM_COLOR = 0xCC000000;
    /**
     * Pixels added to half the target's larger side, so the hole reaches beyond the target's edge.
     */
    private static final int HOLE_MARGIN = 10;

    /**
     * Where the hint view sits relative to the hole around the target.
     */
    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    View targetView;
    View customGuideView;
    Direction direction = Direction.BOTTOM;
    int offsetX;
    int offsetY;
    boolean onClickExit;
    boolean once;

    /**
     * The hole's centre in this view's coordinates; placeGuide sets it together with radius. A
     * radius of 0 means nothing has been placed yet.
     */
    private final int[] targetCenter = new int[2];
    private int radius;
    private boolean showing;

    GuideView(Context context) {
        super(context);
        // A FrameLayout skips onDraw by default; this turns it on so the dim layer and the hole
        // get painted.
        setWillNotDraw(false);
        // A software layer gives the view its own offscreen bitmap, so the CLEAR circle erases
        // only the dim layer and the app shows through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The overlay always takes taps, so touches never reach the screen below it.
        // ExitClickListener decides whether a tap closes the guide.
        setOnClickListener(new ExitClickListener(this));
    }

    /**
     * Adds the guide on top of the activity's window. A guide built with showOnce that was shown
     * for the same target before is not shown again. A target that is not laid out yet is waited
     * for.
     */
    public void show() {
        if (showing || targetView == null || hasShown()) {
            return;
        }
        // The flag is written when the guide appears, not when it closes, so a guide left by
        // leaving the screen still counts as shown.
        if (once) {
            prefs().edit().putBoolean(targetKey(targetView), true).apply();
        }
        showing = true;
        // Casts the context to Activity; a Builder made from any other context fails here with
        // ClassCastException.
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Width 0 means the target has not been laid out and its position is unknown. post runs
        // placeGuide on a later turn of the main thread.
        if (targetView.getWidth() > 0) {
            placeGuide();
        } else {
            targetView.post(new PlaceGuideRunnable(this));
        }
    }

    /**
     * Removes the guide from the window; nothing happens when it is not showing.
     */
    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        removeAllViews();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * True when this is a show-once guide whose target was given a guide before.
     */
    public boolean hasShown() {
        return once && targetView != null && prefs().getBoolean(targetKey(targetView), false);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The target's id, or its tag for a view without an id.
     */
    static String targetKey(View target) {
        if (target.getId() != View.NO_ID) {
            return "show_guide_" + target.getId();
        }
        return "show_guide_" + target.getTag();
    }

    void placeGuide() {
        // A posted runnable may fire after hide, so placing is skipped once the guide is gone.
        if (!showing) {
            return;
        }
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        getLocationInWindow(self);
        int w = targetView.getWidth();
        int h = targetView.getHeight();
        // Both positions are window coordinates, so subtracting the overlay's own position gives
        // the centre inside the overlay. For example, an 80 x 40 target at (100, 300) with the
        // overlay at (0, 0) gives centre (140, 320).
        targetCenter[0] = target[0] - self[0] + w / 2;
        targetCenter[1] = target[1] - self[1] + h / 2;
        // For that 80 x 40 target the radius is 80 / 2 + 10 = 50.
        radius = Math.max(w, h) / 2 + HOLE_MARGIN;
        if (customGuideView != null) {
            // addView throws for a child that still has a parent, so a hint attached by an earlier
            // placement is detached first.
            if (customGuideView.getParent() != null) {
                ((ViewGroup) customGuideView.getParent()).removeView(customGuideView);
            }
            // UNSPECIFIED lets the hint report its natural size, which guidePosition needs before
            // layout.
            customGuideView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int[] position = guidePosition(direction, targetCenter[0], targetCenter[1], radius,
                    customGuideView.getMeasuredWidth(), customGuideView.getMeasuredHeight());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.leftMargin = position[0] + offsetX;
            params.topMargin = position[1] + offsetY;
            addView(customGuideView, params);
        }
        invalidate();
    }

    /**
     * The top-left corner of a hint of size width x height beside a hole of the given radius
     * around (cx, cy): TOP puts the hint above the hole, centred; LEFT_TOP above and to the left
     * of it; and so on.
     */
    static int[] guidePosition(Direction direction, int cx, int cy, int radius, int width,
                               int height) {
        int left;
        int top;
        switch (direction) {
            case LEFT:
                // With centre (140, 320), radius 50 and a 200 x 60 hint, LEFT gives left 140 - 50
                // - 200 = -110 and top 320 - 30 = 290. Negative values are returned as they are.
                left = cx - radius - width;
                top = cy - height / 2;
                break;
            case TOP:
                left = cx - width / 2;
                top = cy - radius - height;
                break;
            case RIGHT:
                left = cx + radius;
                top = cy - height / 2;
                break;
            case LEFT_TOP:
                left = cx - radius - width;
                top = cy - radius - height;
                break;
            case LEFT_BOTTOM:
                left = cx - radius - width;
                top = cy + radius;
                break;
            case RIGHT_TOP:
                left = cx + radius;
                top = cy - radius - height;
                break;
            case RIGHT_BOTTOM:
                left = cx + radius;
                top = cy + radius;
                break;
            // For the same hint, BOTTOM gives left 140 - 100 = 40 and top 320 + 50 = 370. BOTTOM
            // is also the default direction.
            case BOTTOM:
            default:
                left = cx - width / 2;
                top = cy + radius;
                break;
        }
        return new int[]{left, top};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until placeGuide has run, nothing is drawn, not even the dim layer.
        if (radius == 0) {
            return;
        }
        canvas.drawColor(DIM_COLOR);
        // The hole is cut out of the dim layer; the hint view is a child, drawn after this.
        canvas.drawCircle(targetCenter[0], targetCenter[1], radius, clearPaint);
    }

    static final class PlaceGuideRunnable implements Runnable {
        final GuideView guideView;

        PlaceGuideRunnable(GuideView guideView) {
            this.guideView = guideView;
        }

        @Override
        public void run() {
            guideView.placeGuide();
        }
    }

    static final class ExitClickListener implements OnClickListener {
        final GuideView guideView;

        ExitClickListener(GuideView guideView) {
            this.guideView = guideView;
        }

        @Override
        public void onClick(View v) {
            // With onClickExit false the overlay still consumes the click, so the guide blocks
            // input until hide is called.
            if (guideView.onClickExit) {
                guideView.hide();
            }
        }
    }

    /**
     * Builds a guide: target, hint view and side, then {@link #build()} and {@link #show()}.
     */
    public static final class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        /**
         * context must be the activity the guide is laid over.
         */
        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirection(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        /**
         * Moves the hint view by x and y pixels from its place beside the hole.
         */
        public Builder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        /**
         * true: a tap anywhere on the guide closes it. Otherwise taps are swallowed and the guide
         * stays until {@link GuideView#hide()}.
         */
        public Builder setOnClickExit(boolean onClickExit) {
            guideView.onClickExit = onClickExit;
            return this;
        }

        /**
         * The guide is shown only the first time for its target (by id, or by tag when the view
         * has no id), also across app starts.
         */
        public Builder showOnce() {
            guideView.once = true;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
