/*
 * Reached through showUICanJumpAudio, which passes it to UIThreadUtil.ensureRunOnMainThread since
 * it touches views. It reads the activity's package-private mTvJumpAudio and mTpCorePresenter
 * fields directly.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.view.View;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Main-thread action that shows the skip-prompt button on the activity.
 */
class ShowUICanJumpAudioAction  implements UIThreadUtil.OnMainAction{

    final TestPaperV1Activity activity;

    /**
     * Built with new rather than a factory, so every showUICanJumpAudio call allocates one action
     * and one click listener.
     */
    ShowUICanJumpAudioAction(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void action() {
        // Copied into a final local so the inner click listener below can capture it.
        final TestPaperV1Activity activity = this.activity;
        activity.mTvJumpAudio.setVisibility(View.VISIBLE);
        activity.mTvJumpAudio.setText("跳过提示");
        // Each run replaces any earlier click listener, so tapping only stops the presenter's
        // current audio.
        activity.mTvJumpAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.mTpCorePresenter.stopCurrentAudio();
            }
        });
    }
}
