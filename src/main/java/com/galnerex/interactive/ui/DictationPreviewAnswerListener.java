/*
 * Routes events from the dictation preview answer list to the activity's mCoreHandler. Play, stop
 * and edit pass straight through, while submit first checks the answer text.
 */
package com.galnerex.interactive.ui;

import android.text.TextUtils;

import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.DictationItemDelegate;
import com.galnerex.interactive.ui.answer.InteractivePresenter;

class DictationPreviewAnswerListener implements DictationItemDelegate.DictationListener {
    final XSDictationPreviewActivity activity;

    DictationPreviewAnswerListener(XSDictationPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlay(String src) {
        activity.mCoreHandler.playAudio(src);
    }

    @Override
    public void onStop() {
        activity.mCoreHandler.stopPlaying();
    }

    @Override
    public void onEdit(int position) {
        activity.mCoreHandler.selectItem(position);
    }

    @Override
    public void onSubmit(int position, String answer) {
        // An empty or null answer is never saved: the activity shows the input-error title
        // instead, so saveItemAnswer only ever gets non-empty text.
        if (TextUtils.isEmpty(answer)) {
            activity.showResultTitle(XSResourceUtil.getString(R.string.txt_error_input));
        } else {
            activity.mCoreHandler.saveItemAnswer(position, answer);
        }

    }
}
