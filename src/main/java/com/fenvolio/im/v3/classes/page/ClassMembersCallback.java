/*
 * Handles the server reply to a class-members request started by
 * ClassmatesFragment.loadClassMembers. On success it stores the member groups on the class, writes
 * the whole class list to the cache and rebuilds the list with that class expanded. Any failure
 * shows a toast and clears the class's loading flag, so its row stops showing progress.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ClassListBean;
import com.fenvolio.im.frame.xhttp.bean.ClassmateBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class ClassMembersCallback extends RequestCallback {
    final ClassmatesFragment fragment;
    /**
     * Class type index of the class, passed on to setGroupList to choose which type's class lists
     * to search.
     */
    final int position;
    final ClassListBean.ClassTypeList.ClassListData.ClassData classData;

    ClassMembersCallback(ClassmatesFragment fragment, ClassListBean.ClassTypeList.ClassListData.ClassData classData, int position) {
        this.fragment = fragment;
        this.classData = classData;
        this.position = position;
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(String bean) {
        Logger.warn(bean);
        try {
            ClassmateBean classData = new Gson().fromJson(bean, ClassmateBean.class);
            // Only a result of 1 counts as success; any other value shows the server's own message
            // instead.
            if (classData.getResult() == 1) {
                this.fragment.setGroupList(this.classData.getClassId(), classData.getData().getGroupList(), this.position);
                // The cache is saved after setGroupList has changed fragment.classListData, so the
                // stored copy already holds the new members. The rebuild that follows also clears
                // isLoading on every class, so this branch does not reset it itself.
                JsonRecordStore.getInstance(this.fragment.getActivity()).saveCachedClassList(this.fragment.classListData, System.currentTimeMillis());
                this.fragment.populateClassListWithSelection(this.fragment.classListData.getData(), true, this.classData.getClassId());
            } else {
                ToastUtils2.showShortToast(this.fragment.getActivity(), classData.getMsg());
                this.classData.isLoading = false;
                this.fragment.adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.verbose(ex.toString());
            ToastUtils2.showShortToastResource(this.fragment.getActivity(), R.string.error_get_friend_list);
            this.classData.isLoading = false;
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils2.showShortToastResource(this.fragment.getActivity(), R.string.error_get_friend_list);
        this.classData.isLoading = false;
        this.fragment.adapter.notifyDataSetChanged();
    }
}
