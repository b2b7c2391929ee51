/*
 * Runs after a short delay, once a reply's content has been laid out, and sets the toggle label
 * from the line count and the current cap. More than six lines while capped at six shows the
 * tag_all label with an expand listener. More than six lines while uncapped shows the tag_little
 * label with a collapse listener. Six or fewer hides the label.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.R;

class ExpandToggleRunnable implements Runnable {
    final ReplyAdapter2 adapter;
    final ReplyAdapter2.ReplyHolder holder;

    ExpandToggleRunnable(ReplyAdapter2 ha, ReplyAdapter2.ReplyHolder c_) {
        adapter = ha;
        holder = c_;
    }

    @Override
    public void run() {
        if (holder.contentText.getLineCount() > 6 && holder.contentText.getMaxLines() == 6) {
            holder.showText.setVisibility(View.VISIBLE);
            holder.showText.setText(adapter.inflater.getContext().getResources().getString(R.string.tag_all));
            this.holder.showText.setOnClickListener(new ExpandClickListener(this));
        } else if (this.holder.contentText.getLineCount() > 6 && this.holder.contentText.getMaxLines() != 6) {
            this.holder.showText.setVisibility(View.VISIBLE);
            this.holder.showText.setText(this.adapter.inflater.getContext().getResources().getString(R.string.tag_little));
            this.holder.showText.setOnClickListener(new CollapseClickListener(this));
        } else {
            this.holder.showText.setVisibility(View.GONE);
        }
    }
}
