/*
 * Image preview that only shows images. It hides the base screen's OK button and bottom bar, flips
 * the top bar between a shown state and a full-screen state on toggle, and closes without an exit
 * animation.
 */
package com.fenvolio.im.v3.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.fenvolio.im.R;

public class PreviewOnlyActivity extends ImagePreviewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topBar.findViewById(R.id.btn_ok).setVisibility(View.GONE);
        findViewById(R.id.bottom_bar).setVisibility(View.GONE);
    }

    @Override
    public void toggleTopBar() {
        // When the bar is hidden, a transparent status tint and SYSTEM_UI_FLAG_FULLSCREEN hide the
        // status bar. When it is shown, a black tint and LAYOUT_FULLSCREEN lay the content under a
        // visible status bar.
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            topBar.setVisibility(View.GONE);
            tintManager.setStatusBarTintResource(R.color.transparent);
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            topBar.setVisibility(View.VISIBLE);
            tintManager.setStatusBarTintResource(R.color.black);
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }
}
