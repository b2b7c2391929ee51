/*
 * Handles the rank-query HTTP reply for BoardActivity. Every failure stops monitoring, clears the
 * loading dialog and shows a toast. A success is parsed with Gson and dispatched on its result
 * code: code 1 ends monitoring and shows the rank dialog, and code 3 leaves monitoring running
 * until the activity's applyStatus counter exceeds 3. Any other code only dismisses the loading
 * dialog.
 */
package com.fenvolio.im.v3.answer;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.answer.bean.RankBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class BoardRankCallback implements HttpCallback {

    final BoardActivity activity;

    BoardRankCallback(BoardActivity activity) {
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
        // Network failures show a fixed message instead of the raw error text that onError
        // displays.
        ToastUtils2.showShortToast(this.activity, "\u8bf7\u91cd\u8bd5");
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        RankBean rankBean = gson.fromJson(response, RankBean.class);
        LoadingDialog.dismissLoading();
        // Gson returns null for an empty body, so such a reply ends here, after the loading dialog
        // is already gone.
        if (rankBean == null) return;

        int result = rankBean.getResult();
        switch (result) {
            // Result 3 keeps polling unless applyStatus has passed 3, so monitoring stops after
            // the fourth tick.
            case 3:
                if (this.activity.applyStatus > 3) {
                    this.activity.unregisterLoginReceiver();
                }
                break;
            case 1:
                this.activity.unregisterLoginReceiver();
                // contentTipsState 4 marks that the rank is shown; the dialog is skipped while
                // finishing to avoid showing it on a closing window.
                this.activity.contentTipsState = 4;
                if (!this.activity.isFinishing()) {
                    this.activity.showRankDialog(rankBean);
                }
                break;
        }

    }
}
