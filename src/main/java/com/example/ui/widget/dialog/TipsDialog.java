/*
 * Shows a tips layout in a progress-dialog window that is sized to its content and raised 30 dp.
 * Two views in the layout each close it through one shared TipsCloseListener.
 */
package com.example.ui.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.example.ui.R;
import com.example.ui.util.DensityUtil2;

public class TipsDialog extends ProgressDialog {

    public TipsDialog(Context context) {
        super(context);
    }

    public TipsDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set before the window check, so the layout appears even if the early
        // return below skips sizing and the close listeners.
        setContentView(R.layout.dialog_layout_tips_eval);
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The -30 dp, converted by DensityUtil2, shifts the window up from its default position.
        layoutParams.y = DensityUtil2.dpToPx(getContext(), -30.0F);
        dialogWindow.setAttributes(layoutParams);

        final View.OnClickListener closeListener = TipsCloseListener.create(this);
        findViewById(R.id.id_btn_tips_dialog_close).setOnClickListener(closeListener);
        findViewById(R.id.id_tips_dialog_close).setOnClickListener(closeListener);

    }
}
