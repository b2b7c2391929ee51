/*
 * Handles the teacher class-list response for NormalTask. The parsed TeacherClassBean is stored on
 * the task and one class is marked as joined. The title and classId follow that class, and
 * switchTeacherClass is called with the index given when this callback was made. Matching and the
 * first-class fallback share one loop, which stops at the first match or at the last element.
 * Results of 0 or below, parse errors and HTTP failures each end in a toast.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.frame.xhttp.bean.TeacherClassBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * Loads the teacher's class list and picks the class to show: the one matching task.classId,
 * otherwise the first class in the list.
 */
class NormalTaskClassListCallback extends RequestCallback {
    final NormalTask task;
    final int index;

    /**
     * index is passed unchanged to switchTeacherClass for whichever class is chosen.
     */
    NormalTaskClassListCallback(NormalTask task, int index) {
        this.task = task;
        this.index = index;
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(String s) {
		// The loading indicator is stopped before parsing, so it also closes when parsing fails.
		LoadingProgressHelper.stopLoadingActivity(task.getHostActivity());
		try {
			task.teacherClassBean = new Gson().fromJson(s,
					TeacherClassBean.class);
			// A result of 0 or below counts as a server-side failure, and its msg is shown as a
			// toast.
			if (task.teacherClassBean.getResult() > 0) {
				for (int i = 0; i < task.teacherClassBean.getData()
						.getClassList().size(); i++) {
					ClassData item = task.teacherClassBean.getData()
							.getClassList().get(i);
					// equals is called on each item's id, so task.classId may be null but an
					// item's id may not. A null item id throws and ends in net_error.
					if (item.getClassId().equals(task.classId)) {
						item.setIsJoin(1);
						task.setTitle(item.getClassName());
						// switchTeacherClass gets the new id before task.classId is updated, so it
						// can still read the previous value.
						task.switchTeacherClass(item.getClassId(), this.index);
						task.classId = item.getClassId();
						task.showClassList();
						break;
					} else {
						// The first-class fallback runs only at the last index, after no match was
						// found; an empty list selects nothing.
						if (i == task.teacherClassBean.getData().getClassList()
								.size() - 1) {
							// With classes A, B and C and a classId that matches none, i reaches 2
							// and A is chosen. If C matches, C is chosen at i 2 before this branch
							// is checked.
							ClassData item2 = task.teacherClassBean.getData()
									.getClassList().get(0);
							item2.setIsJoin(1);
							task.setTitle(item2.getClassName());
							task.switchTeacherClass(item2.getClassId(),
									this.index);
							task.classId = item2.getClassId();
							task.showClassList();
							break;
						}
					}
				}

            } else {
                ToastUtils2.showShortToast(task.getHostActivity(), task.teacherClassBean.getMsg());
            }
        } catch (Exception e) {
            // Any parse or data exception, including a missing data block, is reported as a
            // network error.
            ToastUtils2.showShortToastResource(task.getHostActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String s) {
		LoadingProgressHelper.stopLoadingActivity(task.getHostActivity());
		ToastUtils2.showShortToastResource(task.getHostActivity(),
				R.string.net_error);
    }
}
