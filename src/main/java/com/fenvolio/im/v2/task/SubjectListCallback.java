/*
 * Request callback that fills a SubjectTaskList's grid with subjects. Success and failure both
 * stop the loading indicator and the pull-to-refresh on listView. A positive result creates the
 * grid adapter on first use, passes it the subject list and sets the column count from the list's
 * size. A non-positive result, a parse error or a network failure shows the error view and a
 * toast.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TaskSubjectBean;
import com.fenvolio.im.v2.campus.adapter.CourseGridAdapter3;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class SubjectListCallback extends RequestCallback {
    final SubjectTaskList subjectList;


    SubjectListCallback(SubjectTaskList subjectList) {
        this.subjectList = subjectList;
    }

    @Override
	public void onSuccess(String response){
		LoadingProgressHelper.stopLoadingActivity(this.subjectList.getActivity());
		// The error view is hidden first. It is shown again only if the result check or the
		// parsing below fails.
		this.subjectList.errorView.setVisibility(View.GONE);
		this.subjectList.listView.stopRefresh();
		try {
			TaskSubjectBean taskSubjectBean = new Gson().fromJson(response, TaskSubjectBean.class);
			if (taskSubjectBean.getResult() > 0) {
				// The adapter is built only on the first successful load. Later refreshes reuse it
				// and pass it the new courses.
				if (this.subjectList.adapter == null) {
					this.subjectList.adapter = new CourseGridAdapter3(this.subjectList.getActivity(), this.subjectList.type);
					this.subjectList.gridView.setAdapter(this.subjectList.adapter);
				}
				this.subjectList.adapter.setCourses(taskSubjectBean.getData().getSubjectList());
				// The column count comes from the number of subjects just set, e.g. 3 subjects
				// pass 3.
				this.subjectList.setColumnsForCount(taskSubjectBean.getData().getSubjectList().size());
				return;
			}
			// A result of 0 or less shows the response's own message together with the error view.
			ToastUtils2.showShortToast(this.subjectList.getActivity(), taskSubjectBean.getMsg());
			this.subjectList.errorView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			// A malformed body or a missing data section, e.g. getData() returning null, ends up
			// here and is reported as a network error.
			this.subjectList.errorView.setVisibility(View.VISIBLE);
			e.printStackTrace();
			ToastUtils2.showShortToastResource(this.subjectList.getActivity(), R.string.net_error);
		}
	}

	public void onProgress(long total, long current, boolean isUploading) {
	}

	public void onFailure(HttpException error, String msg) {
		this.subjectList.errorView.setVisibility(View.VISIBLE);
		LoadingProgressHelper.stopLoadingActivity(this.subjectList.getActivity());
		this.subjectList.listView.stopRefresh();
		ToastUtils2.showShortToast(this.subjectList.getActivity(), msg);
	}
}
