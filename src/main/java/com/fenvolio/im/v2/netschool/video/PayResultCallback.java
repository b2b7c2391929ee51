package com.fenvolio.im.v2.netschool.video;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.pay.alipay.util.PayHelper;

/**
 * Gets the outcome of the payment SDK and turns it into toasts or into a server check. A request
 * string is passed to submitPayResult. A pending state shows the alipay_code_8000 text. A final
 * code of "6001" or "6002" shows its own alipay_code_ string, and any other code shows
 * alipay_code_4000.
 */
class PayResultCallback extends PayHelper.PayCallback {
    final YXWPayJspActivity activity;

    PayResultCallback(YXWPayJspActivity yXWPayJspActivity) {
        this.activity = yXWPayJspActivity;
    }

    @Override
    public void onPayRequest(String str) {
        this.activity.submitPayResult(str);
    }

    @Override
    public void onProcessing() {
        Toast.makeText(this.activity, R.string.alipay_code_8000, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(String str) {
        // 65535 is the char form of -1 and means no match, so unknown codes take the default
        // branch.
        char c = 65535;
        // The code is matched by its hash value first and then confirmed with equals, so another
        // string that has the same hash still ends up at the default.
        switch (str.hashCode()) {
            case 1656379:
                if (str.equals("6001")) {
                    c = 0;
                    break;
                }
                break;
            case 1656380:
                if (str.equals("6002")) {
                    c = 1;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                Toast.makeText(this.activity, R.string.alipay_code_6001, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Toast.makeText(this.activity, R.string.alipay_code_6002, Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(this.activity, R.string.alipay_code_4000, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
