/*
 * Lifts the six-line cap on a reply's content when its toggle label is tapped, then re-runs the
 * adapter's line check so the label switches.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final ExpandToggleRunnable holder;

    ExpandClickListener(ExpandToggleRunnable ga) {
        holder = ga;
    }

    @Override
    public void onClick(View view) {
        this.holder.holder.contentText.setMaxLines(1000);
        this.holder.adapter.limitLines(this.holder.holder);
    }
}
