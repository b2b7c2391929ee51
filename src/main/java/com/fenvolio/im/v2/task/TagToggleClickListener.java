/*
 * Click listener that opens or closes the score class panel and swaps the title arrow to match.
 * The panel's current visibility is the only state: a visible panel becomes GONE with the down
 * arrow, and any other state becomes VISIBLE with the up arrow.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;

class TagToggleClickListener implements View.OnClickListener {
    final JspTestPaperTaskNew task;

    TagToggleClickListener(JspTestPaperTaskNew task) {
        super();
        this.task = task;
    }
    @Override
    public void onClick(View v) {
        if(task.scoreClassView.getVisibility()==View.VISIBLE){
            task.scoreClassView.setVisibility(View.GONE);
            task.cardTitleArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
        }else{
            task.scoreClassView.setVisibility(View.VISIBLE);
            task.cardTitleArrow.setImageResource(R.drawable.v2_teacher_title_tag_up);
        }
    }
}
