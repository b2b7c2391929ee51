/*
 * Makes text with clickable spans consume only the touches that land on a ClickableSpan.
 * ConsumeMovement does the hit test and sets the view's linkHit flag. The view's onTouchEvent
 * clears the flag, runs the normal handling and returns the flag, so any other touch is reported
 * unhandled and goes on to the parent. The flag can only become true when ConsumeMovement is the
 * view's movement method.
 */
package com.fenvolio.im.frame.view;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view with clickable spans that takes a touch only when it lands on a span, so a tap
 * elsewhere still reaches the list item or parent the text sits in.
 */
public class TextViewFixTouchConsume extends AppCompatTextView {
    /**
     * Set by {@link ConsumeMovement} while handling a touch that hit a span.
     */
    boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset before each event, so a hit from an earlier touch is not reported again.
        linkHit = false;
        super.onTouchEvent(event);
        // The super result is dropped, so only a span hit marks the touch as handled.
        return linkHit;
    }

    /**
     * A link movement that handles a down or up on a clickable span (up clicks it) and hands
     * every other touch back unconsumed. It works on any TextView, not only this class.
     */
    public static class ConsumeMovement extends LinkMovementMethod {
        private static ConsumeMovement instance;

        /**
         * A single instance with no per-view state serves every text view; it is created on first
         * use.
         */
        public static ConsumeMovement getInstance() {
            if (instance == null) {
                instance = new ConsumeMovement();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            // Moves and cancels go to the plain Touch handler, which scrolls the text, and its
            // result is returned.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return Touch.onTouchEvent(widget, buffer, event);
            }
            Layout layout = widget.getLayout();
            if (layout == null) {
                return false;
            }
            // Removes padding and adds the scroll offset to turn the touch point into layout
            // coordinates, then a character offset. For example, a tap at x 50 with left padding
            // 10 and no scroll tests x 40.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            // Off a span, any earlier highlight is cleared and false is returned, so the touch
            // passes on.
            if (links.length == 0) {
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
                return false;
            }
            // A down highlights the span's text and an up fires its click. Where spans overlap,
            // only the first one returned is used.
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            } else {
                Selection.setSelection(buffer, buffer.getSpanStart(links[0]),
                        buffer.getSpanEnd(links[0]));
            }
            if (widget instanceof TextViewFixTouchConsume) {
                ((TextViewFixTouchConsume) widget).linkHit = true;
            }
            return true;
        }
    }
}
