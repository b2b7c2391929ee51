/*
 * A text view that shows a verification-code countdown for one mobile key by listening to the
 * shared CountdownManager for that key. setMobile or startCountdown binds the view as the
 * listener. onCount then disables clicks and shows the remaining seconds, and onStop re-enables
 * clicks with the re-ask text. Because managers live in a static map, a recreated view can restore
 * a running count through setCurrentCount.
 */
package com.example.ui.widget.countview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.ui.R;

public class CountdownView extends AppCompatTextView  implements CountdownManager.CountdownListener{



    private String askText;

    private String reAskText;

    private String runText;

    private String mobile;

    private void bindListener(String mobile) {
        CountdownManager manager = CountdownManager.getOrCreate(mobile);
        manager.setListener(this);
    }
    public CountdownView(Context context) {
        this(context,null);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        askText = getResources().getString(R.string.txt_str_ask_verify_code);
        reAskText =  getResources().getString(R.string.txt_str_re_ask_verify_code);
        runText = getResources().getString(R.string.txt_str_run_code);
    }

    public void startCountdown() {
        CountdownManager manager = CountdownManager.getOrCreate(mobile);
        manager.setListener(this);
        manager.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only drops this view's listener; the countdown keeps running so a new view can pick it
        // up via setCurrentCount.
        if (TextUtils.isEmpty(mobile)){
           return;
        }
        CountdownManager manager = CountdownManager.get(mobile);
        // The identity check means an older view that detaches does not clear the listener of a
        // newer view bound to the same key.
        if (manager!=null && manager.listener == this){
            manager.unbind();
        }
    }

    /**
     * Because of getOrCreate, stopping with no countdown running still creates a manager and posts
     * a finish, which calls onStop and then removes the entry.
     */
    public void stopCountdown() {
        CountdownManager manager = CountdownManager.getOrCreate(mobile);
        manager.finish();
    }

    private void init(){

    }

    /**
     * onFinishInflate runs only when the view is inflated from XML, so a view built in code does
     * not get askText here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setText(askText);
    }

    @Override
    public void onCount(int remaining) {
        if (isClickable()) {
            setClickable(false);
        }
        // runText is used as a format string with one integer argument, for example 59.
        setText(String.format(runText, remaining));
        setTextColor(getResources().getColor(R.color.colorCommonHint));
    }

    @Override
    public void onStop() {
        if (!isClickable()) {
            setClickable(true);
        }
        setText(reAskText);
        setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * This only updates the display; later ticks reach this view only if it is the bound listener.
     * contains is already true once setMobile has created the entry, and before start it then
     * shows the full totalSeconds value.
     */
    public void setCurrentCount(String mobile){
        if (CountdownManager.contains(mobile)){
            CountdownManager manager = CountdownManager.getOrCreate(mobile);
            onCount(manager.remainingSeconds);
        }
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        bindListener(mobile);
    }

}
