/*
 * Dialog button handler that cancels its dialog, then shows the hint_up_110 string resource as a
 * short toast; the shown code sends and stores nothing else.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;

/**
 * 关闭弹窗并提示 hint_up_110
 */
class OneShowReport110Listener implements DialogInterface.OnClickListener {
    final OneShowActivity activity;

    OneShowReport110Listener(OneShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.cancel();
        ToastUtils2.showShortToastResource(activity.getActivity(), R.string.hint_up_110);
    }
}
