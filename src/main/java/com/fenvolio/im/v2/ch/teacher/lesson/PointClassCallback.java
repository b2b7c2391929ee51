/*
 * Handles the reply that loads the class list and rank data for the score screen. On a positive
 * result it wires the title button to open and close the class panel. When classes exist it shows
 * the first class's name as the title and fills the class list through a new ClassSelectAdapter,
 * which ScoreClassItemClickListener later reads by position. Rank data from the reply goes to
 * groupFragment whether or not classes came back.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.frame.xhttp.bean.PointClassBean;
import com.fenvolio.im.v2.adapter.ClassSelectAdapter;
import com.google.gson.Gson;

class PointClassCallback extends RequestCallback {

    final LessonScoreActivity outer;

    PointClassCallback(LessonScoreActivity lessonScoreActivity) {
        this.outer = lessonScoreActivity;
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
        // The loading indicator stops before parsing, so it closes on every outcome, including a
        // parse error.
        LoadingProgressHelper.stopLoadingActivity(this.outer.getActivity());
        try {
            PointClassBean pointClassBean = new Gson().fromJson(str, PointClassBean.class);
            if (pointClassBean.getResult() > 0) {
                // The toggle listener is given this callback and reaches the activity through its
                // outer field.
                this.outer.titleButton.setOnClickListener(new TogglePanelClickListener(this));
                // The title and the adapter are set only when the list holds at least one class.
                if (!(pointClassBean.getData().getClassList() == null || pointClassBean.getData().getClassList().size() <= 0)) {
                    this.outer.setTitle(pointClassBean.getData().getClassList().get(0).getClassName());
                    this.outer.scoreAdapter = new ClassSelectAdapter(pointClassBean.getData().getClassList(), this.outer.getApplicationContext());
                    this.outer.scoreClassList.setAdapter(this.outer.scoreAdapter);
                    // A single class leaves nothing to switch to
                    if (pointClassBean.getData().getClassList().size() == 1) {
                        this.outer.titleButton.setEnabled(false);
                        this.outer.titleArrow.setVisibility(View.GONE);
                    }
                }
                // Runs even when the class list is null or empty, so ranks still show without a
                // class picker.
                this.outer.groupFragment.setRankData(pointClassBean.getData().getRankInfoList());
                return;
            }
            ToastUtils2.showShortToast(this.outer.getActivity(), pointClassBean.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(this.outer.getActivity(), R.string.net_error);
        }
    }
}
