/*
 * Positive-button action of the expiring-VIP reminder. Every click dismisses the dialog. Only when
 * openPayment is true does it ask CoreRouter to open the VIP centre, with
 * PaymentUnavailableCallback covering a lost route; with openPayment false a click only closes the
 * dialog.
 */
package com.example.ui.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.galnerex.mrouter.CoreRouter;

final class PaymentClickListener implements DialogInterface.OnClickListener{
    private final Activity activity;
    private final boolean openPayment;

    private PaymentClickListener(boolean openPayment, Activity activity) {
        this.openPayment = openPayment;
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(boolean openPayment, Activity activity) {
        return new PaymentClickListener(openPayment, activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (openPayment) {
            CoreRouter.getInstance().openVipCenter(activity, new PaymentUnavailableCallback(activity));
        }
    }
}
