/*
 * Collapses an expanded reply back to six lines when its toggle is tapped. It then re-runs the
 * line check so the toggle label flips. If the adapter has a scroll listener, it also scrolls the
 * list back by the height of the lines that were hidden.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.util.Log;
import android.view.View;

class CollapseClickListener implements View.OnClickListener {
    final LineCountChecker holder;

    CollapseClickListener(LineCountChecker lineCountChecker) {
        this.holder = lineCountChecker;
    }

    @Override
    public void onClick(View view) {
        // The value 6 must match LineCountChecker, which picks the expand or collapse toggle by
        // testing getMaxLines() == 6.
        this.holder.holder.contentText.setMaxLines(6);
        LineCountChecker lineCountChecker = this.holder;
        lineCountChecker.adapter.scheduleLineCheck(lineCountChecker.holder);
        if (this.holder.adapter.scrollListener != null) {
            int lineCount = this.holder.holder.contentText.getLineCount();
            int lineHeight = this.holder.holder.contentText.getLineHeight();
            ReplyAdapter2 replyAdapter2 = this.holder.adapter;
            // The offset is (lineCount - 6) * lineHeight, so 10 lines at 40 px give 160, and
            // scrollBy receives -160.
            replyAdapter2.offset = (lineCount - 6) * lineHeight;
            Log.d("aaa", replyAdapter2.offset + " lcnt:" + lineCount + " lhgh:" + lineHeight);
            ReplyAdapter2 replyAdapter22 = this.holder.adapter;
            replyAdapter22.scrollListener.scrollBy(-replyAdapter22.offset);
        }
    }
}
