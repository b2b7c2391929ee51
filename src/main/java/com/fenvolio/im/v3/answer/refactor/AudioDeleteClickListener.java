/*
 * Handles a click on the delete control of AudioRecordFragment by showing a confirm dialog through
 * that fragment's child fragment manager, with a ClearVoiceDialogListener built around this
 * listener as the callback.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.v3.widget.dialog.CommonDialogs;

/**
 * 点击删除时弹出确认对话框
 */
class AudioDeleteClickListener implements View.OnClickListener {

    final AudioRecordFragment fragment;

    AudioDeleteClickListener(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CommonDialogs.showConfirm(fragment.getChildFragmentManager(), "删除刚录好的声音？", new ClearVoiceDialogListener(this), true, null);
    }
}
