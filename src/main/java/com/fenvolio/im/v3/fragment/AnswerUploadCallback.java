/*
 * Handles the server reply to an answer attachment upload. When the upload succeeds, it builds one
 * JSON entry from the AnswerData and the returned attachment URLs, appends it to the shared answer
 * array, and passes that array, the position and the key to the fragment's submitAnswerList. If
 * the result is not a success, the reply cannot be handled, or the request fails, it shows a toast
 * instead. In those cases it also clears the listener's loading state, if a listener is set, and
 * dismisses the loading dialog. Upload progress is ignored.
 */
package com.fenvolio.im.v3.fragment;

import android.text.TextUtils;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.AttachBean;
import com.fenvolio.im.v3.bean.AnswerData;
import com.example.ui.widget.dialog.LoadingDialog;

import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

import org.json.JSONArray;
import org.json.JSONObject;

class AnswerUploadCallback extends RequestCallback {
    final ObjectiveTaskFragment fragment;
    final AnswerData answerData;
    /**
     * Target array for the new entry; the same instance is handed to submitAnswerList, so the
     * append is visible to the fragment.
     */
    final JSONArray answerArray;
    final int position;
    final String key;

    AnswerUploadCallback(ObjectiveTaskFragment f, AnswerData a, JSONArray arr, int p, String k) {
        this.fragment = f;
        this.answerData = a;
        this.answerArray = arr;
        this.position = p;
        this.key = k;
    }

    @Override
    public void onProgress(long rate, long count, boolean done) {
    }

    @Override
    public void onSuccess(String result) {
        try {
            Gson gson = new Gson();
            AttachBean attachBean = gson.fromJson(result, AttachBean.class);
            if (attachBean.getResult() == 1) {
                JSONObject object = new JSONObject();
                object.put("questionId", answerData.getQuestionId());
                // Empty or null content is replaced by a fixed placeholder string, so the entry
                // never carries blank content.
                object.put("content", TextUtils.isEmpty(answerData.getContent()) ? "如下" : answerData.getContent());
                object.put("resourceType", answerData.getType());
                // Only type 1 answers get a voiceTime, taken from the voice data's duration; other
                // types omit the field.
                if (answerData.getType() == 1) {
                    object.put("voiceTime", answerData.getVoiceData().getDuration());
                }
                JSONArray urlArray = new JSONArray();
                // Each returned URL becomes its own {"resourceUrl": url} object; an empty URL list
                // yields an empty resourceUrlList.
                for (String url : attachBean.getAttachUrl()) {
                    JSONObject urlObj = new JSONObject();
                    urlObj.put("resourceUrl", url);
                    urlArray.put(urlObj);
                }
                object.put("resourceUrlList", urlArray);
                answerArray.put(object);
                // The dialog is closed before submitting, so submitAnswerList starts with no
                // loading dialog showing.
                LoadingDialog.dismiss();
                fragment.submitAnswerList(position, answerArray, this.key);
            } else {
                ToastUtils2.showShortToast(fragment.getActivity(), attachBean.getMsg());
                if (fragment.listener != null) {
                    fragment.listener.onLoadingChanged(false);
                }
                LoadingDialog.dismiss();
            }
        } catch (Exception e) {
            // Any exception while parsing or building the JSON, such as a null bean, falls through
            // to the generic network-error toast.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.net_error);
            if (fragment.listener != null) {
                fragment.listener.onLoadingChanged(false);
            }
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils2.showShortToast(fragment.getContext(), msg);
        if (fragment.listener != null) {
            fragment.listener.onLoadingChanged(false);
        }
        LoadingDialog.dismiss();
    }
}
