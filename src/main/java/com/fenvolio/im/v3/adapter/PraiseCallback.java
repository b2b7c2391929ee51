/*
 * Applies the server's answer to a praise toggle on one reply row. A positive result flips the
 * state: an unpraised reply gains one on the shown count, gets the liked icon and has its flag and
 * count raised; a praised one is reversed the same way. Errors show their message as a short
 * toast, and network errors are ignored.
 */
package com.fenvolio.im.v3.adapter;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.http2.HttpCallback;
import com.google.gson.Gson;

class PraiseCallback implements HttpCallback {
    final ReplyAdapter.ViewHolder holder;
    final ReplyData data;

    PraiseCallback(ReplyAdapter.ViewHolder holder, ReplyData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onSuccess(String res) {
        SuperBean s = new Gson().fromJson(res, SuperBean.class);
        // A result of zero or below leaves both the row and the data untouched.
        if (s.getResult() > 0) {
            if (data.getIsPrised() == 0) {
                // The new label is read back from the visible text, e.g. "7" becomes "8", so label
                // and getPriseNum are updated separately.
                holder.praiseCountText.setText(String.valueOf(Integer.valueOf(holder.praiseCountText.getText().toString()).intValue() + 1));
                holder.praiseIcon.setImageResource(R.drawable.answer_like_a);
                data.setIsPrised(1);
                data.setPriseNum(data.getPriseNum() + 1);
            } else {
                holder.praiseCountText.setText(String.valueOf(Integer.valueOf(holder.praiseCountText.getText().toString()).intValue() - 1));
                holder.praiseIcon.setImageResource(R.drawable.answer_like_n);
                data.setIsPrised(0);
                data.setPriseNum(data.getPriseNum() - 1);
            }
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils2.showShortToast(holder.adapter.context, msg);
    }

    @Override
    public void onNetworkError(String msg) {
    }
}
