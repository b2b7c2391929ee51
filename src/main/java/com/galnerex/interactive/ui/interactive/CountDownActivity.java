/*
 * Shows a countdown page that animates its timer text once and then closes with a result. start()
 * opens it for request code 100 with a fade transition, onInitView posts handler message 100 after
 * one second, and the handler's animation end sets result 200 and finishes. Back is ignored, so
 * the page always runs to the end.
 */
package com.galnerex.interactive.ui.interactive;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ui.utils.statusbar.StatusBarUtil;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.answer.SentencePresenter;
import com.galnerex.interactive.ui.view.InteractiveView;

/**
 * Description: 倒计时页面
 * <p>
 */
public class CountDownActivity extends XSBaseActivity<SentencePresenter> implements InteractiveView {
    /**
     * This is the animation target, and it is assigned in onInitView before the delayed message is
     * sent.
     */
    TextView timerText;
    private RelativeLayout timerLayout;
    /**
     * Message 100 plays a one-second zoom and fade on the timer text, then closes the page with
     * result 200 (the callers then play the sample) when the animation ends.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100:

                    // Both scales go 0 to 5 and settle at 1 while alpha fades 0 to 0.8 to 1, so
                    // the text pops in oversized and shrinks to its normal size.
                    final ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(timerText,
                            PropertyValuesHolder.ofFloat("scaleX", 0, 5f, 1),
                            PropertyValuesHolder.ofFloat("scaleY", 0, 5f, 1),
                            PropertyValuesHolder.ofFloat("alpha",0,0.8f, 1));
                    oa.setDuration(1000);
                    oa.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }


                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The result is set before finish, so the caller's onActivityResult
                            // receives 200.
                            CountDownActivity.this.setResult(200);
                            CountDownActivity.this.finish();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    oa.start();
                    break;
            }
            return true;
        }
    });

    @Override
    public void onBackPressed() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_count_down;
    }

    @Override
    public void onInitView() {
        StatusBarUtil.setLightMode(getWindow(), true);

        timerLayout = findViewById(R.id.timerRl);
        timerText = findViewById(R.id.timerTv);
        // Sent after the views are bound, giving one second of still screen before the animation
        // starts.
        handler.sendEmptyMessageDelayed(100, 1000);
    }


    @Override
    public void onInitListener() {

    }

    @Override
    public SentencePresenter getPresenter() {
        return new SentencePresenter();
    }

    @Override
    public IUIOption getUIOperational() {
        return this;
    }
    @Override
    public void getData() {

    }

    public static void start(Activity activity) {
        // The caller must match request code 100 in its onActivityResult.
        activity.startActivityForResult(new Intent(activity, CountDownActivity.class), 100);
        activity.overridePendingTransition(R.anim.anim_alpha_show, R.anim.anim_alpha_hide);
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding finish applies the fade transition on every exit, including the one at the
        // animation's end.
        overridePendingTransition(R.anim.anim_alpha_show, R.anim.anim_alpha_hide);
    }
}
