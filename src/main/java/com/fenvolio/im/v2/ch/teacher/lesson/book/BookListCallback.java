/*
 * Handles the reply to the book-list request started by BookLoader.loadBook. Both success and
 * failure stop the loading indicator. A reply whose result is above zero is stored in
 * JsonRecordStore with the subject's material id as its book id, and BookLoader's cache checks
 * compare against that key. Any other result shows the server's message, and a reply that cannot
 * be parsed shows the network error string.
 */
package com.fenvolio.im.v2.ch.teacher.lesson.book;

import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.BookListBean;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * 获取教材版本相关内容
 */

final class BookListCallback extends RequestCallback {

    final Activity activity;
    final SubLessonBean.SubLessonData.SubjectListData subject;

    BookListCallback(Activity activity, SubLessonBean.SubLessonData.SubjectListData subject) {
        this.activity = activity;
        this.subject = subject;
    }

    @Override
    public void onSuccess(String response) {
        LoadingProgressHelper.stopLoadingActivity(activity);

        try {
            BookListBean b = new Gson().fromJson(response, BookListBean.class);

            // A missing field or malformed JSON throws inside the try and ends in the catch below.
            if(b.getResult()>0){
                b.getData().setBookId(subject.getMaterialId());
                JsonRecordStore.getInstance(activity).saveBookList(b);
            }else{
                ToastUtils2.showShortToast(activity,b.getMsg());
            }
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils2.showShortToastResource(activity, R.string.net_error);
        }

    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
        // Only upload progress starts the indicator.
        if(isUploading){
            LoadingProgressHelper.startLoadingActivity(activity);
        }
    }

    @Override
    public void onFailure(HttpException errorEntity, String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        ToastUtils2.showShortToast(activity,msg);
    }
}
