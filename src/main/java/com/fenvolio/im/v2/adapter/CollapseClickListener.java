/*
 * Collapses a reply's content back to six lines when its toggle label is tapped. If the adapter
 * has a scroll listener, it then scrolls the list up by the height the hidden lines took.
 */
package com.fenvolio.im.v2.adapter;

import android.util.Log;
import android.view.View;

class CollapseClickListener implements View.OnClickListener {
    final ExpandToggleRunnable holder;

    CollapseClickListener(ExpandToggleRunnable ga) {
        holder = ga;
    }

    @Override
    public void onClick(View view) {
        this.holder.holder.contentText.setMaxLines(6);
        this.holder.adapter.limitLines(this.holder.holder);
        if (this.holder.adapter.scrollListener != null) {
            int lines = this.holder.holder.contentText.getLineCount();
            int height = this.holder.holder.contentText.getLineHeight();
            // Example: 10 lines at 40 px each gives (10 - 6) * 40 = 160, so the list scrolls by
            // -160.
            this.holder.adapter.offsetHeight = (lines - 6) * height;
            Log.d("aaa", this.holder.adapter.offsetHeight + " lcnt:" + lines + " lhgh:" + height);
            this.holder.adapter.scrollListener.scrollBy(-this.holder.adapter.offsetHeight);
        }
    }
}
