/*
 * Expands a reply's text to a 1000-line cap when its toggle is tapped, then re-runs the line check
 * so the toggle switches to its collapse label.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final LineCountChecker holder;

    ExpandClickListener(LineCountChecker lineCountChecker) {
        this.holder = lineCountChecker;
    }

    @Override
    public void onClick(View view) {
        this.holder.holder.contentText.setMaxLines(1000);
        LineCountChecker lineCountChecker = this.holder;
        lineCountChecker.adapter.scheduleLineCheck(lineCountChecker.holder);
    }
}
