/*
 * Handles the first response of the score screen, a PointClassBean parsed with Gson after the
 * loading overlay stops. On a positive result, the title button gets its class-list toggle. When
 * classes exist, the first class and its first subject become the selected pair: they are stored
 * in the activity's id fields and marked chosen before the picker adapter is built. The group tab
 * and pager swiping then follow the first rank entry's group count. A non-positive result toasts
 * the server message, and parse or access errors toast the generic network error.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.frame.xhttp.bean.PointClassBean;
import com.fenvolio.im.frame.xhttp.bean.RankData;
import com.fenvolio.im.v2.adapter.ClassScoreAdapter;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * Fills the score screen from the subject-scores response: the title, the class picker, the first rank
 * entry and whether the group tab is enabled.
 */
class SubjectScoresCallback extends RequestCallback {

    final ScoreInfoActivity activity;

    @Override
    public void onProgress(long j, long j2, boolean z) {
    }

    SubjectScoresCallback(ScoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        try {
            PointClassBean pointClassDate = new Gson().fromJson(str, PointClassBean.class);
            if (pointClassDate.getResult() > 0) {
                // The listener is attached before the class list is checked, so the button has it
                // even when no classes are listed.
                this.activity.titleButton.setOnClickListener(new ClassListToggleListener(this));
                // The title, the ids and the class list are set only when at least one class is
                // listed.
                if (!(pointClassDate.getData().getClassList() == null || pointClassDate.getData().getClassList().size() <= 0)) {
                    // Title example: class name "Class 3" plus the subject name GradeSubjectUtils
                    // maps from the first subject id, say "Math", gives "Class 3 Math". If the
                    // first class has no subjects, get(0) throws and the catch shows the network
                    // error toast.
                    this.activity.setTitle(pointClassDate.getData().getClassList().get(0).getClassName() + " " + GradeSubjectUtils.subjectName(pointClassDate.getData().getClassList().get(0).getSubjectList().get(0).getSubjectId()));
                    // Exactly one class holding exactly one subject leaves nothing else to pick,
                    // so the title button is disabled and its arrow hidden.
                    if (pointClassDate.getData().getClassList().size() == 1 && pointClassDate.getData().getClassList().get(0).getSubjectList().size() == 1) {
                        this.activity.titleButton.setEnabled(false);
                        this.activity.titleArrow.setVisibility(View.GONE);
                    }
                    this.activity.gradeId = String.valueOf(pointClassDate.getData().getClassList().get(0).getSubjectList().get(0).getSubjectId());
                    this.activity.subjectId = pointClassDate.getData().getClassList().get(0).getClassId();
                    // The first subject is marked chosen in the data that is handed to
                    // ClassScoreAdapter.
                    pointClassDate.getData().getClassList().get(0).getSubjectList().get(0).setChoise(true);
                    this.activity.scoreClassList.setAdapter(new ClassScoreAdapter(pointClassDate.getData().getClassList(), this.activity.getApplicationContext(), this.activity));
                }
                // Group visibility is updated only when a rank entry exists. With none, the class
                // fragment gets null and the tab header and swiping stay as they were.
                if (pointClassDate.getData().getRankInfoList() == null || pointClassDate.getData().getRankInfoList().size() == 0) {
                    this.activity.classScoreFragment.showRankData(null);
                } else {
                    this.activity.classScoreFragment.showRankData(pointClassDate.getData().getRankInfoList().get(0));
                    if (pointClassDate.getData().getRankInfoList().get(0).getGroupNum() == 0) {
                        this.activity.secTitleView.setVisibility(View.GONE);
                        this.activity.viewPager.setScrollble(false);
                    } else {
                        this.activity.secTitleView.setVisibility(View.VISIBLE);
                        this.activity.viewPager.setScrollble(true);
                    }
                }
                // Returning here skips the message toast, which only a non-positive result
                // reaches.
                return;
            }
            ToastUtils2.showShortToast(this.activity.getActivity(), pointClassDate.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String errMsg) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        ToastUtils2.showShortToast(this.activity.getActivity(), errMsg);
    }
}
