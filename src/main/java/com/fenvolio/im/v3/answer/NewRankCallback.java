/*
 * Rank-query reply handler for BoardNewActivity, following the same flow as BoardRankCallback.
 * Failures stop monitoring, dismiss loading and show a toast. On success, result 3 stops
 * monitoring only once pendingCount exceeds 3. Result 1 stops monitoring, sets submitDialogType to
 * 4 and shows the rank dialog unless the activity is finishing.
 */
package com.fenvolio.im.v3.answer;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.answer.bean.RankBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class NewRankCallback implements HttpCallback {

    final BoardNewActivity activity;

    NewRankCallback(BoardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        this.activity.unregisterLoginReceiver();
        LoadingDialog.dismissLoading();
        ToastUtils2.showShortToast(this.activity, errorMessage);
    }

    @Override
    public void onNetworkError(String errorMessage) {
        this.activity.unregisterLoginReceiver();
        LoadingDialog.dismissLoading();
        ToastUtils2.showShortToast(this.activity, "\u8bf7\u91cd\u8bd5");
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        RankBean rankBean = gson.fromJson(response, RankBean.class);
        LoadingDialog.dismissLoading();
        // An empty body parses to null, so nothing more happens after loading is dismissed.
        if (rankBean == null) return;
        int result = rankBean.getResult();
        switch (result) {
            case 3:
                // For example, with pendingCount 4 a result-3 reply unregisters, while at 3
                // monitoring continues.
                if (this.activity.pendingCount > 3) {
                    this.activity.unregisterLoginReceiver();
                }
                break;
            case 1:
                this.activity.unregisterLoginReceiver();
                this.activity.submitDialogType = 4;
                if (!this.activity.isFinishing()) {
                    this.activity.showRankDialog(rankBean);
                }
                break;
        }
    }
}
