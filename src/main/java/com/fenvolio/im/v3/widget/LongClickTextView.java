/*
 * Chat text view that routes touches to an OnPressListener and, when made linkable, handles taps
 * on URL spans itself. onTouchEvent checks a release against the spans first; otherwise the event
 * goes to the listener. The listener's handler timing turns a down/up sequence into onTap or
 * onLongPress.
 */
package com.fenvolio.im.v3.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of a chat bubble: taps and long presses go to its press listener. Linkable text turns
 * its web addresses into links, and a tap on one opens it instead.
 */
public class LongClickTextView extends AppCompatTextView {

    private OnPressListener pressListener;
    private boolean linkable;

    public LongClickTextView(Context context) {
        super(context);
    }

    public LongClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LongClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPressListener(OnPressListener listener) {
        this.pressListener = listener;
    }

    /**
     * Called after the text is set: with true, the web addresses in it become links.
     */
    public void setLinkable(boolean linkable) {
        this.linkable = linkable;
        if (linkable) {
            // A SpannableString copy lets Linkify add spans, and setText runs only when a link was
            // found. Setting linkable to false leaves links that were already added in place.
            SpannableString text = new SpannableString(getText());
            if (Linkify.addLinks(text, Linkify.WEB_URLS)) {
                setText(text);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release is tested, so a press on a link still starts the listener's long-press
        // timer. That timer is cancelled here when the release lands on a link.
        if (linkable && event.getAction() == MotionEvent.ACTION_UP && getText() instanceof Spanned) {
            URLSpan[] links = linksAt((int) event.getX(), (int) event.getY());
            if (links.length > 0) {
                if (pressListener != null) {
                    pressListener.cancelLongPress();
                }
                // The first span at the point opens. The listener never sees this release, so no
                // tap fires.
                links[0].onClick(this);
                return true;
            }
        }
        // The listener always returns true, so with a listener set the view consumes the whole
        // gesture and the default TextView handling is skipped.
        if (pressListener != null) {
            return pressListener.onTouch(this, event);
        }
        return super.onTouchEvent(event);
    }

    private URLSpan[] linksAt(int x, int y) {
        Layout layout = getLayout();
        if (layout == null) {
            return new URLSpan[0];
        }
        // Touch coordinates are moved into layout space by removing the padding and adding the
        // scroll offset. getSpans with equal start and end returns the spans that cover that
        // character.
        int line = layout.getLineForVertical(y - getTotalPaddingTop() + getScrollY());
        int offset = layout.getOffsetForHorizontal(line, x - getTotalPaddingLeft() + getScrollX());
        return ((Spanned) getText()).getSpans(offset, offset, URLSpan.class);
    }

    /**
     * Tells a tap (released within half a second) from a long press (held a second without moving
     * more than 10 pixels).
     */
    public abstract static class OnPressListener implements View.OnTouchListener {
        /**
         * For example, a release at 300 ms gives onTap and a release at 700 ms gives neither.
         * Holding past 1000 ms gives onLongPress, and the later release gives no tap.
         */
        static final long TAP_MAX_MS = 500;
        static final long LONG_PRESS_MS = 1000;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private Runnable pendingLongPress;
        private long pressTime;
        private float downX, downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A timer left over from an earlier gesture is removed before a new one is
                    // posted.
                    cancelLongPress();
                    pressTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                    final int x = (int) downX;
                    final int y = (int) downY;
                    pendingLongPress = () -> {
                        // Cleared before the callback, so a later cancel finds nothing to remove.
                        pendingLongPress = null;
                        onLongPress(x, y);
                    };
                    handler.postDelayed(pendingLongPress, LONG_PRESS_MS);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A tap can still fire on release after the long press is cancelled, as long
                    // as the release comes within 500 ms.
                    if (Math.abs(event.getX() - downX) > 10 || Math.abs(event.getY() - downY) > 10) {
                        cancelLongPress();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    cancelLongPress();
                    if (System.currentTimeMillis() - pressTime < TAP_MAX_MS) {
                        onTap();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    cancelLongPress();
                    break;
            }
            // Returning true for ACTION_DOWN is what keeps the later MOVE and UP events coming to
            // this listener.
            return true;
        }

        private void cancelLongPress() {
            if (pendingLongPress != null) {
                handler.removeCallbacks(pendingLongPress);
                pendingLongPress = null;
            }
        }

        public abstract void onTap();

        public abstract void onLongPress(int downX, int downY);
    }
}
