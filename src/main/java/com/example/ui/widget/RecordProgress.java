/*
 * Shows a circular recording button whose ring fills while a timed recording runs. startRecord
 * computes an end time from continuedTime and starts a Timer that fires every 20 ms on its own
 * thread. Each tick posts a message to a Handler with a progress value on a 0 to 10000 scale,
 * matching the ring's max, and the tick at or past the end posts a completion message instead.
 * stopRecord cancels the timer and posts a cancel message. Call setContinuedTime before
 * startRecord, since both the end time and each tick's fraction depend on it.
 */
package com.example.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.example.ui.R;
import com.example.ui.util.DensityUtil2;

import java.util.Timer;
import java.util.TimerTask;

public class RecordProgress extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "RecordProgress";

    /** 发送信息类型 */
    public static final int WHAT_MESSAGE = 1;
    /** 发送进度改变类型 */
    public static final int ARG_PROGRESS = 2;
    /** 发送完成类型 */
    public static final int ARG_COMPLETE = 3;
    /** 发送取消类型 */
    public static final int ARG_CANCEL = 4;

    /** 默认一次 */
    private static final int DEFAULT_MODE = 1;
    /** 定时器事件 */
    private static final int PERIOD_MS = 20;

    CircleProgress circleProgress;
    private ImageView coreIcon;

    private int iconRes;
    /** 正常背景 */
    private int        backgroundRes;
    /** 不能使用的背景 */
    private int        unBackgroundRes;
    /** 进度条背景颜色 */
    private int        progressBackgroundColor;
    /** 内容宽度 */
    private float      contentWidth;
    /** 内容高度 */
    private float      contentHeight;
    /** 录音器是否正在录音 */
    boolean            recording;
    /** 结束录音时间 */
    private long       endTime;
    /** 续命时间 */
    private long       continuedTime;
    /** 定时器 */
    private Timer timer;
    /** 定时器任务 */
    private ProgressTimerTask timerTask;
    private RecordProgressCallback callback;
    private RecordProgressListener listener;
    /**
     * Created with the Looper of the thread that constructs the view, so timer messages are
     * handled on that thread rather than on the Timer thread.
     */
    private Handler handler = new Handler(new RecordProgressHandler(this));
    /** 暴露点击事件(true:录音交由外部控制)  */
    private boolean executionClick = false;
    /**
     * Kept apart from View's own enabled flag: setEnabled below sets only this field, and onClick
     * reads it.
     */
    private boolean enabled = true;

    public RecordProgress(@NonNull Context context) {
        super(context);
        initAttributes(context, null);
        // This constructor is not reached through XML inflation, so it calls onFinishInflate
        // itself to bind the children.
        onFinishInflate();
    }

    public void setContinuedTime(long continuedTime) {
        this.continuedTime = continuedTime;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (coreIcon != null) {
            // Also swaps the icon background; before onFinishInflate the icon is null and only the
            // flag changes.
            coreIcon.setBackgroundResource(this.enabled ? backgroundRes : unBackgroundRes);
        }
    }

    public void setExecutionClick(boolean executionClick) {
        this.executionClick = executionClick;
    }

    public void setMaxProgress(int max) {
        if (circleProgress != null) {
            circleProgress.setMax(max);
        }
    }

    public void setProgress(int progress) {
        if (circleProgress != null) {
            circleProgress.setProgress(progress);
        }
    }

    public void setRecordProgressCallback(RecordProgressCallback callback) {
        this.callback = callback;
    }

    public void setRecordProgressListener(RecordProgressListener listener) {
        this.listener = listener;
    }

    private void notifyStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    final void notifyEnd() {
        if (callback != null) {
            callback.onEnd();
        }
    }

    final void reset() {
        // Clears the ring before telling the callback.
        circleProgress.setProgress(0.0F);
        if (callback != null) {
            callback.onReset();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecord() {
        recording = true;
        // With continuedTime 0 the end time is now, so the first tick completes at once.
        endTime = System.currentTimeMillis() + continuedTime;
        startTimer();
        notifyStart();
    }

    public void stopRecord() {
        stopTimer();
        sendProgressMessage(0, ARG_CANCEL);
    }

    public void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        this.setGravity(Gravity.CENTER);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RecordProgress);
        iconRes = ta.getResourceId(R.styleable.RecordProgress_record_icon, 0);

        backgroundRes = ta.getResourceId(R.styleable.RecordProgress_record_background_color, 0);

        unBackgroundRes = ta.getResourceId(R.styleable.RecordProgress_record_un_background_color, 0);

        progressBackgroundColor = ta.getColor(R.styleable.RecordProgress_record_progress_background_color,
                ContextCompat.getColor(context, android.R.color.white));

        // Both default to 100 dp in pixels when the attributes are unset.
        contentWidth = ta.getDimension(R.styleable.RecordProgress_record_conent_width, DensityUtil2.dip2px(context, 100.0F));
        contentHeight = ta.getDimension(R.styleable.RecordProgress_record_conent_height, DensityUtil2.dip2px(context, 100.0F));

        ta.recycle();

        // Inflated after the attributes are read, because onFinishInflate sizes the children from
        // contentWidth and contentHeight.
        LayoutInflater.from(context).inflate(R.layout.view_record_progress, this);

    }

    public RecordProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RecordProgress(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        coreIcon = (ImageView) this.findViewById(R.id.core_icon);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) coreIcon.getLayoutParams();
        mlp.width = (int) contentWidth;
        mlp.height = (int) contentHeight;
        coreIcon.setLayoutParams(mlp);
        circleProgress = (CircleProgress) this.findViewById(R.id.circle_progress);
        // Reads coreIcon's params again, not circleProgress's, so the ring is given the icon's
        // params, including the width and height set just above.
        ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) coreIcon.getLayoutParams();
        mlp2.width = (int) contentWidth;
        mlp2.height = (int) contentHeight;
        circleProgress.setLayoutParams(mlp2);

        // The max of 10000 matches the progress scale the timer task uses.
        circleProgress.setMax(10000);
        circleProgress.setFinishedStrokeColor(progressBackgroundColor);
        // The stroke is one twenty-second of the width: 200 px gives about 9.09 px.
        circleProgress.setFinishedStrokeWidth(contentWidth / 22F);
        circleProgress.setUnfinishedStrokeWidth(contentWidth / 22F);

        coreIcon.setImageResource(iconRes);
        coreIcon.setBackgroundResource(backgroundRes);

        // One eighth of the width on every side: 200 px gives 25 px.
        int padding = (int) (contentWidth / 8);

        coreIcon.setPadding(padding, padding, padding, padding);
        this.setOnClickListener(this);
    }

    /**
     * 启动定时器
     */
    private void startTimer() {
        // Cancels any earlier timer first, so a second start does not leave an older timer
        // ticking.
        stopTimer();
        Log.w(TAG, "开启定时器");
        timer = new Timer();
        timerTask = new ProgressTimerTask();
        // The first tick runs immediately, then each one runs 20 ms after the previous one
        // actually ran.
        timer.schedule(timerTask, 0L, PERIOD_MS);//定时执行......
    }

    /**
     * 关闭定时器
     */
    public void stopTimer() {
        Log.w(TAG, "关闭定时器");
        if (timer != null) {
            // Timer.cancel drops any queued run; a run already in progress finishes and may still
            // post one message.
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * 发送进度
     * @param progress  进度
     * @param type  信息类型
     */
    private void sendProgressMessage(int progress, int type) {
        Message msg = handler.obtainMessage();
        // arg1 carries the message type and arg2 the progress value.
        msg.what = WHAT_MESSAGE;
        msg.arg2 = progress;
        msg.arg1 = type;
        handler.sendMessage(msg);
    }

    /**
     * 录音时间完成
     */
    private void onRecordTimeout() {
        stopTimer();
        // 10000 is the full ring on the scale set in onFinishInflate.
        sendProgressMessage(10000, ARG_COMPLETE);
    }

    @Override
    public void onClick(View v) {
        // 禁用点击事件
        if (!enabled) {
            return;
        }
        // While recording, a click stops the recording only if executionClick is true and is
        // otherwise ignored; when idle, the click goes to the listener.
        if (recording) {
            if (executionClick) {
                stopRecord();
            }
        } else {
            if (listener != null) {
                listener.onRecordClick(v);
            }
        }
    }

    public interface RecordProgressCallback {

        void onStart();

        void onReset();

        void onEnd();

    }

    public interface RecordProgressListener {

        void onRecordClick(View v);

    }

    /**
     * 进度条定时任务
     */
    private class ProgressTimerTask extends TimerTask {

        @Override
        public void run() {
            long now = System.currentTimeMillis();
            // Compares wall-clock time, so the run ends on the first tick at or past endTime.
            if (now >= endTime) {
                onRecordTimeout();
                Log.w(TAG, "执行中完成");
            } else {
                double overTime = endTime - now;
                // Fraction of time left: continuedTime 5000 with 1250 ms left gives 0.25, sent as
                // (1 - 0.25) * 10000 = 7500.
                double residueTime = overTime / continuedTime;
                sendProgressMessage((int)((1.0D - residueTime) * 10000), ARG_PROGRESS);
            }

        }
    }

}
