/*
 * Handles the server reply for one class's classmate list, parsed with Gson into ClassmateBean. On
 * result 1 it hands the group list to the fragment under the class id and group index. It then
 * caches the fragment's whole class list with the current time and rebuilds the list for that
 * class. Any other result, a parse failure or a network failure shows a toast, clears the class's
 * isLoading flag and asks the adapter to redraw.
 */
package com.fenvolio.im.v2.campus.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ClassListBean;
import com.fenvolio.im.frame.xhttp.bean.ClassmateBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

    class ClassmateListCallback extends RequestCallback {
        final C2HWClassmatesFragment fragment;
        /**
         * The class row whose members were requested; its isLoading flag is cleared here on every
         * failure path.
         */
        final ClassListBean.ClassTypeList.ClassListData.ClassData classData;
        final int groupIndex;

        ClassmateListCallback(C2HWClassmatesFragment fragment, final ClassListBean.ClassTypeList.ClassListData.ClassData classData, int groupIndex) {
            this.fragment = fragment;
            this.classData = classData;
            this.groupIndex = groupIndex;
        }

        @Override
        public void onSuccess(String jsonString) {
            ClassmateBean classmate = null;
            try {
                classmate = new Gson().fromJson(jsonString, ClassmateBean.class);
                // Gson returns null for an empty body, so getResult then throws and control goes
                // to the catch block below.
                if (classmate.getResult() == 1) {

                    fragment.setGroupList(classData.getClassId(), classmate.getData().getGroupList(), groupIndex);
                    // Runs after setGroupList, so the stored snapshot already holds the new
                    // groups.
                    JsonRecordStore.getInstance(fragment.getActivity()).saveCachedClassList(fragment.classListBean, System.currentTimeMillis());
                    fragment.buildList(fragment.classListBean.getData(), true, classData.getClassId());

                } else {
                    ToastUtils2.showShortToast(fragment.getActivity(), classmate.getMsg());
                    classData.isLoading = false;
                    fragment.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.verbose(e.toString());
                ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.error_get_friend_list);

                classData.isLoading = false;
                fragment.adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onProgress(long current, long count, boolean done) {

        }

        @Override
        public void onFailure(HttpException code, String errorString) {
            ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.error_get_friend_list);

            classData.isLoading = false;
            fragment.adapter.notifyDataSetChanged();
        }
    }
