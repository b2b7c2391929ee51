/*
 * Click handler that toggles the input panel from the activity's imeVisible flag. When the flag is
 * true it hides the keyboard. Otherwise it sets immLocked first and then calls onImmShown, so the
 * flag is already set while onImmShown runs.
 */
package com.fenvolio.im.v2.show;

import android.util.Log;
import android.view.View;

/**
 * PushShowToggleClickListener - 展开/收起按钮点击监听器
 * <p/>
 * imeVisible 为 true 时调用 hideImm()，否则设置 immLocked 并调用 onImmShown()。
 */
class PushShowToggleClickListener implements View.OnClickListener {
    final PushShowActivity activity;

    PushShowToggleClickListener(PushShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.imeVisible) {
            Log.d("PushShowActivity", "onClick t");
            activity.hideImm();
        } else {
            Log.d("PushShowActivity", "onClick f");
            activity.immLocked = true;
            activity.onImmShown();
        }
    }
}
