/*
 * Applies one page of video search results to CreateTaskVideoSearch. Success and failure both stop
 * the loading overlay and the list's load-more state first. On a positive result it increments
 * pageIndex, toggles the empty hint, sets pull-to-load from the result code, and either replaces
 * or appends the grid's videos. A non-positive result shows the server message, and a parse error
 * shows the network error.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.RecommendVideoBean;
import com.fenvolio.im.v2.adapter.RecommendVideoAdapter;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * 任务推送-视频-搜索页面-搜索视频回调
 */
class VideoSearchCallback extends RequestCallback {

    private final CreateTaskVideoSearch search;

    VideoSearchCallback(CreateTaskVideoSearch search) {
        this.search = search;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize, boolean isDownload) {

    }

    @Override
    public void onSuccess(String t) {
        LoadingProgressHelper.stopLoadingActivity(search.getActivity());

        search.listView.stopLoadMore();

        try{
            RecommendVideoBean bean = new Gson().fromJson(t, RecommendVideoBean.class);

            if(bean.getResult() > 0){
                // Incrementing before the checks lets pageIndex == 1 mark the first page after
                // search() has reset it to 0.
                search.pageIndex++;

                // The empty hint appears only when the first page has no videos; later pages
                // always hide it.
                if(search.pageIndex == 1){
                    if(bean.getData().getVideoList() == null
                            || bean.getData().getVideoList().size() == 0){
                        //显示没数据的提示
                        search.emptyView.setVisibility(View.VISIBLE);
                    }else {
                        search.emptyView.setVisibility(View.GONE);
                    }
                }else {
                    search.emptyView.setVisibility(View.GONE);
                }

                // Result 3 shows the server message and returns with load-more disabled. pageIndex
                // has already been incremented, but the grid is left as it was.
                if(bean.getResult() == 3){
                    ToastUtils2.showShortToast(search.getActivity(), bean.getMsg());
                    search.listView.setPullLoadEnable(false);
                    return;
                }
                // Result 1 allows loading more; every other positive code disables it.
                if(bean.getResult() == 1){
                    search.listView.setPullLoadEnable(true);
                }else {
                    search.listView.setPullLoadEnable(false);
                }

                // A null list leaves the grid untouched, while an empty list still replaces
                // first-page content.
                if(bean.getData().getVideoList() != null){

                    search.gridView.setVisibility(View.VISIBLE);

                    if(search.pageIndex == 1){
                        // The adapter is created on the first result and reused afterwards:
                        // setVideos replaces the videos for a first page, and addVideos appends
                        // them for later pages.
                        if(search.adapter == null){
                            search.adapter = new RecommendVideoAdapter( bean.getData().getVideoList(), search.getApplicationContext());
                            search.gridView.setAdapter(search.adapter);
                        }else {
                            search.adapter.setVideos( bean.getData().getVideoList());
                        }
                    }else {
                        if(search.adapter == null){
                            search.adapter = new RecommendVideoAdapter( bean.getData().getVideoList(), search.getApplicationContext());
                            search.gridView.setAdapter(search.adapter);
                        }else {
                            search.adapter.addVideos( bean.getData().getVideoList());
                        }
                    }

                }
            }else{
                ToastUtils2.showShortToast(search.getActivity(), bean.getMsg());
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(search.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(search.getActivity());

        search.listView.stopLoadMore();

        ToastUtils2.showShortToast(search.getActivity(), msg);

    }
}
