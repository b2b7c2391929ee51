/*
 * Runnable that scheduleLineCheck posts to decide whether a reply needs the show-more toggle. More
 * than six lines under the six-line cap shows the expand label with ExpandClickListener. More than
 * six lines under any other cap shows the collapse label with CollapseClickListener. Six or fewer
 * lines hide the toggle.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.view.View;

import com.fenvolio.im.R;

class LineCountChecker implements Runnable {
    final ReplyAdapter2 adapter;
    final ReplyAdapter2.ViewHolder2 holder;

    LineCountChecker(ReplyAdapter2 replyAdapter2, ReplyAdapter2.ViewHolder2 viewHolder2) {
        this.adapter = replyAdapter2;
        this.holder = viewHolder2;
    }

    @Override
    public void run() {
        // Each branch installs a new listener holding this checker, so the next tap schedules
        // another check for the same holder.
        if (this.holder.contentText.getLineCount() > 6 && this.holder.contentText.getMaxLines() == 6) {
            this.holder.showToggleText.setVisibility(View.VISIBLE);
            this.holder.showToggleText.setText(this.adapter.inflater.getContext().getResources().getString(R.string.tag_all));
            this.holder.showToggleText.setOnClickListener(new ExpandClickListener(this));
            return;
        }
        if (this.holder.contentText.getLineCount() > 6 && this.holder.contentText.getMaxLines() != 6) {
            this.holder.showToggleText.setVisibility(View.VISIBLE);
            this.holder.showToggleText.setText(this.adapter.inflater.getContext().getResources().getString(R.string.tag_little));
            this.holder.showToggleText.setOnClickListener(new CollapseClickListener(this));
            return;
        }
        this.holder.showToggleText.setVisibility(View.GONE);
    }
}
