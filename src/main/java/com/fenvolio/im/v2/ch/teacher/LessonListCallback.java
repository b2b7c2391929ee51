/*
 * Applies one page of the lesson list response to LessonActivity. The reply is parsed as a
 * ClassLessonBean. Result 1 keeps load-more enabled, results 2 and 3 disable it, and anything else
 * shows the server message. In the first two cases, the page number in the response becomes
 * pageIndex and decides whether the adapter's lessons are replaced or extended. The adapter is
 * created on first use.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ClassLessonBean;
import com.fenvolio.im.v2.adapter.ClassLessonAdapter;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class LessonListCallback extends RequestCallback {
    final LessonActivity activity;
    LessonListCallback(LessonActivity a){this.activity=a;}
        @Override
        public void onSuccess(String result) {
            LoadingProgressHelper.stopLoadingActivity(activity.getActivity());

            // Ends both the refresh indicator and the load-more indicator, whichever one started
            // this request.
            activity.lessonList.stopRefresh();
            activity.lessonList.stopLoadMore();

            // Hidden up front, and shown again below only when result 2 or 3 leaves the list
            // empty.
            activity.emptyView.setVisibility(View.GONE);
            try {
                ClassLessonBean bean = new Gson().fromJson(result, ClassLessonBean.class);
                if(bean.getResult()==1){
                    activity.lessonList.setPullLoadEnable(true);
                    // pageIndex is taken from the response, not incremented locally.
                    activity.pageIndex = bean.getData().getPageNum();

                    if(activity.bookAdapter==null){
                        activity.bookAdapter = new ClassLessonAdapter(activity.getApplicationContext(),bean.getData().getLessonList());
                        activity.gridView.setAdapter(activity.bookAdapter);
                    }else{
                        // Page 1 replaces the adapter's lessons, and any later page is appended.
                        // For example, pageNum 3 adds to what pages 1 and 2 already put there.
                        if(activity.pageIndex==1){
                            activity.bookAdapter.setLessons(bean.getData().getLessonList());
                        }else{
                            activity.bookAdapter.addLessons(bean.getData().getLessonList());
                        }
                    }
                }else if(bean.getResult()==2||bean.getResult()==3){
                    // last page or no data: stop offering "load more"
                    activity.pageIndex = bean.getData().getPageNum();
                    activity.lessonList.setPullLoadEnable(false);
                    if(activity.bookAdapter==null){
                        activity.bookAdapter = new ClassLessonAdapter(activity.getApplicationContext(),bean.getData().getLessonList());
                        activity.gridView.setAdapter(activity.bookAdapter);
                    }else{
                        if(activity.pageIndex==1){
                            activity.bookAdapter.setLessons(bean.getData().getLessonList());
                        }else{
                            activity.bookAdapter.addLessons(bean.getData().getLessonList());
                        }
                    }

                    // The empty view shows only when this page brought no lessons and the adapter
                    // holds fewer than 2 items, that is, at most the position-0 entry. For
                    // example, pageNum 2 with an empty list but 5 items already shown keeps it
                    // hidden.
                    if((bean.getData().getLessonList()==null||bean.getData().getLessonList().size()==0)&&
                            activity.bookAdapter.getCount()<2){
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }
                }else {
                    ToastUtils2.showShortToast(activity.getActivity(), bean.getMsg());
                }
            }catch (Exception e){
                e.printStackTrace();
                Logger.verbose(e.toString());
                ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            LoadingProgressHelper.stopLoadingActivity(activity.getActivity());

            // Only the indicators stop; the list and pageIndex keep their values, so a failed page
            // leaves earlier data visible.
            activity.lessonList.stopLoadMore();
            activity.lessonList.stopRefresh();

            ToastUtils2.showShortToast(activity.getActivity(),msg);

        }

        @Override
        public void onProgress(long progress, long total, boolean isUploading) {

        }
}
