/*
 * Builds a plain Dialog from the v3_dialog_praise layout that shows the diamond and point counts
 * and a single OK button. PraiseOkListener reports 0 and then dismisses the dialog. Touching
 * outside does nothing, but back still cancels while the fragment is cancelable.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolio.im.R;

final class PraiseDialogFactory implements CommonDialogFragment.DialogFactory {

    final int diamonds;
    final int points;

    final ResultCallback<Integer> callback;

    PraiseDialogFactory(int diamonds, int points, ResultCallback<Integer> callback) {
        this.diamonds = diamonds;
        this.points = points;
        this.callback = callback;
    }

    @Override
    public Dialog createDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.v3_dialog_praise, null);

        Button bt_ok = (Button)view.findViewById(R.id.bt_ok);
        TextView tv_diamond = (TextView)view.findViewById(R.id.tv_diamond);
        TextView tv_point = (TextView)view.findViewById(R.id.tv_point);

        // Each count is appended to a fixed label, so diamonds 5 shows "宝石+5" and a negative value
        // such as -3 shows "宝石+-3".
        tv_diamond.setText("宝石+"+diamonds);
        tv_point.setText("积分+"+points);

        Dialog dialog = new Dialog(context, R.style.Base_AlertDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        bt_ok.setOnClickListener(new PraiseOkListener(this, dialog));

        return dialog;
    }
}
