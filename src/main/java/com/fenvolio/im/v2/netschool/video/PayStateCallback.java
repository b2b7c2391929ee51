package com.fenvolio.im.v2.netschool.video;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.pay.alipay.util.RsaUtil;

import com.lidroid.xutils.exception.HttpException;

/**
 * Handles the server's check of a finished payment. orderId holds the SDK's signed result string.
 * When the request succeeds, the reply is passed to handlePayResult. When it fails, the result
 * string is checked on the device instead: the out trade number must equal the activity's tradeNo,
 * the success flag must be "true", and the RSA signature over the unsigned part must verify with
 * the app's public key. Only if all three hold is the activity finished with a result; otherwise a
 * failure toast is shown.
 */
class PayStateCallback extends RequestCallback {
    final YXWPayJspActivity activity;
    final String orderId;

    PayStateCallback(YXWPayJspActivity yXWPayJspActivity, String str) {
        this.activity = yXWPayJspActivity;
        this.orderId = str;
    }

    @Override
    public void onFailure(HttpException requestError, String str) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        // Falls back to checking the signed pay result locally.
        try {
            String extractOutTradeNo = YXWPayJspActivity.extractOutTradeNo(this.orderId);
            String extractSuccess = YXWPayJspActivity.extractSuccess(this.orderId);
            // The signed part ends at whichever of the two markers comes first: for
            // "a=1&sign_type=RSA&sign=x", both searches find index 3, because "&sign" is a prefix
            // of "&sign_type", and the verified text is "a=1".
            int indexOf = this.orderId.indexOf("&sign_type");
            int indexOf2 = this.orderId.indexOf("&sign");
            if (indexOf >= indexOf2) {
                indexOf = indexOf2;
            }
            boolean verified = RsaUtil.verify(this.orderId.substring(0, indexOf), this.activity.getString(R.string.rsa_pub_key), YXWPayJspActivity.extractSign(this.orderId));
            if (extractOutTradeNo.equals(String.valueOf(this.activity.tradeNo)) && extractSuccess.equals("true") && verified) {
                this.activity.finishWithResult();
                this.activity.finish();
                return;
            }
            Toast.makeText(this.activity, R.string.pay_state_fail, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.activity, R.string.pay_state_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onProgress(long j, long j2, boolean z) {
    }

    @Override
    public void onSuccess(String str) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        this.activity.handlePayResult(str);
    }
}
