/*
 * Click listener that makes PreviewActivity load its subjects by calling loadSubjects; it keeps no
 * state of its own.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {

    final PreviewActivity activity;

    PreviewClickListener(PreviewActivity previewActivity) {
        super();
        this.activity = previewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.loadSubjects();
    }
}
