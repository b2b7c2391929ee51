/*
 * Makes a progress dialog skip show and dismiss calls once its Activity is finishing, by checking
 * the Activity given at construction before each call.
 */
package com.example.ui.widget.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class SafeProgressDialog extends ProgressDialog {

    Activity activity;

    public SafeProgressDialog(Context context) {
        super(context);
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        this.activity = (Activity) context;
    }


    /**
     *          判断Activity 是否 销毁
     * @return false 则不 调用
     */
    private boolean isActivityAlive(Context activityContext) {
        try {
            Activity mActivity = (Activity) activityContext;
            // Alive means non-null and not finishing; isFinishing is the only state checked.
            if (mActivity != null && !mActivity.isFinishing()) {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void dismiss() {
        if(isActivityAlive(activity)){
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if(isActivityAlive(activity)){
            super.show();
        }
    }
}
