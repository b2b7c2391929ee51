/*
 * Handles the reply giving a lesson's current share type and marks that type on the share screen.
 * The three buttons map to share types 1, 2 and 3, the same values the ShareType click listeners
 * pass to shareLesson. The matching button gets the br_shape_round_gray_c1 background and the
 * other two get br_shape_round_gray_l3. A failed request, a non-positive result or a parse error
 * shows a toast instead.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.LessonShareStateBean;
import com.google.gson.Gson;

class ShareStateCallback extends RequestCallback {

    final LessonShareActivity outer;

    ShareStateCallback(LessonShareActivity lessonShareActivity) {
        this.outer = lessonShareActivity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String str) {
        LoadingProgressHelper.stopLoadingActivity(this.outer.getActivity());
        ToastUtils2.showShortToast(this.outer.getActivity(), str);
    }

    @Override
    public void onProgress(long j, long j2, boolean z) {
    }

    @Override
    public void onSuccess(String str) {
        // Stops the loading indicator first, so it closes on success, server error and parse error
        // alike.
        LoadingProgressHelper.stopLoadingActivity(this.outer.getActivity());
        try {
            LessonShareStateBean lessonShareStateBean = new Gson().fromJson(str, LessonShareStateBean.class);
            int shareType;
            if (lessonShareStateBean.getResult() > 0) {
                // A missing data object throws here and is caught below as a network error.
                shareType = lessonShareStateBean.getData().getShareType();

                // Highlight the button of the current share type
                if (shareType == 1) {
                    this.outer.publicButton.setBackgroundResource(R.drawable.br_shape_round_gray_c1);
                    this.outer.schoolButton.setBackgroundResource(R.drawable.br_shape_round_gray_l3);
                    this.outer.mineButton.setBackgroundResource(R.drawable.br_shape_round_gray_l3);
                } else if (shareType == 2) {
                    this.outer.publicButton.setBackgroundResource(R.drawable.br_shape_round_gray_l3);
                    this.outer.schoolButton.setBackgroundResource(R.drawable.br_shape_round_gray_c1);
                    this.outer.mineButton.setBackgroundResource(R.drawable.br_shape_round_gray_l3);
                } else if (shareType == 3) {
                    this.outer.publicButton.setBackgroundResource(R.drawable.br_shape_round_gray_l3);
                    this.outer.schoolButton.setBackgroundResource(R.drawable.br_shape_round_gray_l3);
                    this.outer.mineButton.setBackgroundResource(R.drawable.br_shape_round_gray_c1);
                }
                // A share type other than 1, 2 or 3 matches no branch and leaves all three
                // backgrounds unchanged.
                return;
            }
            // A result of zero or below shows the server message and leaves the buttons unchanged.
            ToastUtils2.showShortToast(this.outer.getActivity(), lessonShareStateBean.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(this.outer.getActivity(), R.string.net_error);
        }
    }
}
