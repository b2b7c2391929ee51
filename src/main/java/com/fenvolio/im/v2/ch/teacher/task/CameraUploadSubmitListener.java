/*
 * Checks the form before uploading. Clicks are ignored while loading is shown. The check then
 * requires an item image and a chosen type, and applies the rule for that type's answer type.
 * uploadImages runs only when every check passes, and each failed check shows its own error toast.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;

class CameraUploadSubmitListener implements View.OnClickListener{
    final CameraUploadTask task;
    CameraUploadSubmitListener(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // This early return stops a second tap from starting a duplicate upload while one is
        // running.
        if (LoadingProgressHelper.isLoadingActivity(task.getActivity())) {
            return;
        }
        if (task.itemPath == null) {
            ToastUtils2.showShortToastResource(task.getActivity(), R.string.error_cui_1);
        } else if (task.itemType  == null) {
            ToastUtils2.showShortToastResource(task.getActivity(), R.string.error_cui_2);
        } else {
            switch (task.itemType.getAnswerType()) {
                case 1:
                    // Answer type 1 needs exactly one selected answer. For example, one choice
                    // uploads, while no choice or two choices show error_cui_3.
                    if (task.answerAdapter.getSelectedAnswers() == null || task.answerAdapter.getSelectedAnswers().length() != 1) {
                        ToastUtils2.showShortToastResource(task.getActivity(), R.string.error_cui_3);
                    } else {
                        task.uploadImages();
                    }
                    break;
                case 2:
                    // Answer type 2 needs at least two answers. Null or empty gives error_cui_3,
                    // exactly one gives error_cui_4, and two or more upload.
                    if (task.answerAdapter.getSelectedAnswers() == null || task.answerAdapter.getSelectedAnswers().length() < 1) {
                        ToastUtils2.showShortToastResource(task.getActivity(), R.string.error_cui_3);
                    } else {
                        if (task.answerAdapter.getSelectedAnswers().length() <= 1) {
                            ToastUtils2.showShortToastResource(task.getActivity(), R.string.error_cui_4);
                        } else {
                            task.uploadImages();
                        }
                    }
                    break;
                case 3:
                    // Answer type 3 has no answer to check, so it uploads straight away.
                    task.uploadImages();
                    break;
                default:
                    ToastUtils2.showShortToastResource(task.getActivity(), R.string.error_cui_2);
                    break;
            }
        }
    }
}
