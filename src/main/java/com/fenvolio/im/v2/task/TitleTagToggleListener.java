/*
 * Each click shows or hides JspTestPaperTask's score class panel and swaps the title arrow between
 * its up and down icons to match.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;

class TitleTagToggleListener implements View.OnClickListener {
    final JspTestPaperTask task;

    TitleTagToggleListener(JspTestPaperTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        // Only VISIBLE counts as shown, so a panel that is INVISIBLE or GONE is made visible on
        // the click.
        if (this.task.scoreClassView.getVisibility() == View.VISIBLE) {
            this.task.scoreClassView.setVisibility(View.GONE);
            this.task.cardTitleArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
        } else {
            this.task.scoreClassView.setVisibility(View.VISIBLE);
            this.task.cardTitleArrow.setImageResource(R.drawable.v2_teacher_title_tag_up);
        }

    }
}
