/*
 * Handles the reply to one batch of a multi-batch image upload for a fill-blank answer.
 * FillBlankUploadStartCallback resets pageOffset and pendingUrls and sets counter to the number of
 * paths. Each successful batch here then appends its URLs and calls uploadBatch again while
 * pageOffset is below the path count. After the last batch, the collected URLs are written into
 * localQuestion by answer type, and uploadAnswerSheet submits the result.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.BlankItemBean;
import com.fenvolio.im.v3.bean.ListDataBean;
import com.fenvolio.im.v3.bean.StringDataBean;
import com.fenvolio.im.v3.utils.TextValidator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class FillBlankUploadResultCallback implements HttpCallback {
    final FillBlankFragment fragment;
    final ArrayList list;
    final StringDataBean bean;

    FillBlankUploadResultCallback(FillBlankFragment ownerFragment, ArrayList paths, StringDataBean dataBean) {
        this.fragment = ownerFragment;
        this.list = paths;
        this.bean = dataBean;
    }

    @Override
    public void onNetworkError(String errorMsg) {
        fragment.onError(CallbackWrapper.getErrorMessage(errorMsg));
    }

    @Override
    public void onError(String errorMsg) {
        fragment.onError(CallbackWrapper.getErrorMessage(errorMsg));
    }

    @Override
    public void onSuccess(String json) {
        Gson gson = new Gson();
        ListDataBean resultBean = gson.fromJson(json, ListDataBean.class);
        // Any result other than 1 ends the whole upload, and the server message is passed to
        // onError.
        if (resultBean.getResult() != 1) {
            fragment.onError("uploadFile " + resultBean.getMsg());
            return;
        }

        if (resultBean.getData() == null || resultBean.getData().size() == 0) {
            fragment.onError("uploadFile null error");
            return;
        }

        // A single blank URL rejects the whole batch before any URL is kept, so pendingUrls holds
        // only complete batches.
        for (String url : resultBean.getData()) {
            if (TextValidator.isBlank(url)) {
                fragment.onError("uploadFile item null error");
                return;
            }
        }

        // URLs are appended in the order they are received, so that order must match the order in
        // which the local paths were sent.
        fragment.pendingUrls.addAll(resultBean.getData());
        if (fragment.pageOffset < list.size()) {
            fragment.uploadBatch(list, bean);
        } else {
            // Every path must have produced exactly one URL. For example, 5 paths giving 4 URLs
            // fails here.
            if (fragment.counter != fragment.pendingUrls.size()) {
                fragment.onError("uploadFile size error");
                return;
            }

            // Type 1 keeps only the entries of the old list that are already http URLs, then
            // appends the new ones. For example, [http-a, /sd/x.jpg] with the new upload [http-x]
            // becomes [http-a, http-x].
            if (fragment.localQuestion.getFillInBlankType() == 1) {
                List<String> existingUrls = fragment.localQuestion.getStuFillInBlankAnswer2Url();
                ArrayList<String> candidates = new ArrayList<>();
                for (String item : existingUrls) {
                    if (fragment.isHttpUrl(item)) {
                        candidates.add(item);
                    }
                }
                candidates.addAll(fragment.pendingUrls);
                fragment.localQuestion.setStuFillInBlankAnswer2Url(candidates);
            } else if (fragment.localQuestion.getFillInBlankType() == 2) {
                // Type 2 swaps each entry that still names an existing local file for the next
                // uploaded URL, in item order and then entry order. For example, item A [/sd/1,
                // http-b] and item B [/sd/2] become A [url0, http-b] and B [url1].
                List<BlankItemBean> items = fragment.getFillInBlankList();
                int index = 0;
                for (int i = 0; i < items.size(); i++) {
                    BlankItemBean item = items.get(i);
                    if (item.getStuAnswerUrl() != null && item.getStuAnswerUrl().size() > 0) {
                        for (int j = 0; j < item.getStuAnswerUrl().size(); j++) {
                            String path = item.getStuAnswerUrl().get(j);
                            if (fragment.fileExists(path)) {
                                item.getStuAnswerUrl().set(j, fragment.pendingUrls.get(index));
                                index++;
                            }
                        }
                    }
                }
                fragment.localQuestion.setStuFillInBlank(items);
            }
            // Submission runs only after the URLs are stored, so the sheet sent carries remote
            // URLs rather than local paths.
            fragment.uploadAnswerSheet();
        }
    }
}
