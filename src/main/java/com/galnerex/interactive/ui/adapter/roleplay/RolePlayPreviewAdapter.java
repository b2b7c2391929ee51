/*
 * Binds one role-play sentence row and drives its three round buttons: play the original audio,
 * record and score the learner, and play back that recording. Each click handler checks the item
 * player's auto-play flag to stop whatever is already running. It then starts the new action with
 * a callback object that restores the other buttons when it finishes. The adapter keeps the
 * last-clicked buttons in three fields, which RolePlayTitleClickListener reads to stop a running
 * circle before it opens or closes a row. The result JSON stored in item.recordUrl feeds both the
 * score text and the per-word spans.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.ixnevel.corelib.utils.XSScreenUtils;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 角色扮演预览
 */
public class RolePlayPreviewAdapter implements ItemDelegate<RolePlayItem> {

    @Override
    public int getItemType(List items, int index) {
        return R.layout.item_layout_role_play_preview;
    }

    @Override
    public void handlerWayForItem(RolePlayItem item, BaseRecyclerAdapter.BaseViewHolder holder,
                                  final int position) {
        final TextView view = (TextView) holder.getView(R.id.scoreTv);
        try {
            // The last evaluation result is kept as JSON text in recordUrl. A null or empty value
            // becomes an empty string, which JSONObject rejects, so an unscored row falls into the
            // catch and shows blank score and word text.
            String resultStr = TextUtils.isEmpty(item.recordUrl) ? "" : item.recordUrl;
            JSONObject jsonObject = new JSONObject(resultStr);
            showScore(view, jsonObject);
            TextView textView = (TextView) holder.getView(R.id.wordTv);
            Spanned spanned = ResultJsonUtils.buildWordScoreSpanned(jsonObject);
            // Word text is replaced only when the parser yields non-empty spans; an empty result
            // leaves the view's existing text.
            if (!TextUtils.isEmpty(spanned)) {
                textView.setText(spanned);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            view.setText("");
            ((TextView) holder.getView(R.id.wordTv)).setText("");
        }
        final RecordProgress2 myProgress = (RecordProgress2) holder.getView(R.id.myRp);
        myProgress.setProgressTime(item.durationMs);
        final RecordProgress2 playProgress = (RecordProgress2) holder.getView(R.id.playRp);
        final RecordProgress2 recordProgress = (RecordProgress2) holder.getView(R.id.recordRp);
        // Listeners are set again on every bind, replacing those of any earlier item shown in this
        // recycled holder, so each lambda captures the current item and its views.
        recordProgress.setOnClickListener(
                v -> onRecordClick(
                        recordProgress, item,
                        myProgress, playProgress, holder, view
                ));
        recordProgress.setProgressTime(item.durationMs);
        recordProgress.setProgressCallbackListener(new RolePlayRecordProgressListener(this));
        playProgress.setOnClickListener(
                v -> onPlayOriginalClick(
                        item, playProgress, myProgress, recordProgress));
        playProgress.setProgressCallbackListener(new RolePlayPlayProgressListener(this));
        myProgress.setOnClickListener(v -> onPlayRecordClick(
                item, myProgress, playProgress, recordProgress));
        myProgress.setProgressCallbackListener(new RolePlayReadProgressListener(this));
        View buttonLayout = holder.getView(R.id.buttonLl);
        // Only rows marked sent show the buttons and the tinted background; for the other rows,
        // updateProgressState resets all three circles.
        buttonLayout.setVisibility(item.sent ? View.VISIBLE : View.GONE);
        updateProgressState(myProgress, playProgress, recordProgress, item.sent);
        View parentLayout = holder.getView(R.id.parentLl);
        parentLayout.setBackgroundColor(XSResourceUtil.getColor(item.sent ? R.color.color_f9f9f9 : R
                .color.white));
        // The title listener takes these views in order, so its recordProgress field holds
        // myProgress and its readProgress field holds recordProgress.
        holder.getView(R.id.id_role_play_title).setOnClickListener(new RolePlayTitleClickListener(
                this,
                item,
                buttonLayout, myProgress, playProgress,
                recordProgress, parentLayout));
    }

    /**
     * 播放原音按钮点击
     */
    final void onPlayOriginalClick(RolePlayItem item, RecordProgress2 clicked,
                                     RecordProgress2 myProgress, RecordProgress2 recordButton) {
        // While something runs, a tap on the animating play button acts as a stop and ends here.
        // If the my-recording button is animating instead, its playback is stopped and the new
        // original playback goes ahead.
        if (item.player.isAutoPlay()) {
            if (clicked.isAnimating()) {
                item.player.stopPlaying();
                clicked.resetCircle();
                item.player.refreshItem(item);
                return;
            }
            if (myProgress.isAnimating()) {
                item.player.stopPlaying();
                myProgress.resetCircle();
                item.player.refreshItem(item);
            }
        }
        // The fast-click check comes after the stop handling, so a quick stop tap is still
        // honoured while a quick start tap is dropped.
        if (XSScreenUtils.isFastClick()) {
            return;
        }
        // Remembered so that a title click can reset this circle if playback is still running.
        this.playProgress = clicked;
        // The timestamp is taken before playItem so the callback can subtract loading time from
        // the reported duration.
        long currentTimeMillis = System.currentTimeMillis();
        item.player.selectItem(item, true);
        item.player.setAutoPlay(true);
        item.player.playItem(item,
                new RolePlayPlayAudioCallback(this, clicked, item, myProgress, recordButton, currentTimeMillis));
    }

    /**
     * 录音评测按钮点击
     */
    final void onRecordClick(RecordProgress2 clicked, RolePlayItem item, RecordProgress2 myProgress,
                               RecordProgress2 originalProgress, BaseRecyclerAdapter.BaseViewHolder holder,
                               TextView scoreView) {
        // Here the fast-click check comes first, so a second tap soon after recording starts is
        // ignored rather than stopping it.
        if (XSScreenUtils.isFastClick()) {
            return;
        }
        // A tap while the circle runs ends recording early: the circle is reset and the player
        // stops. startAnimator then begins the widget's other animation, which
        // RolePlayRecordCallback stops once a result or an error end arrives.
        if (clicked.isCircleAnimating()) {
            clicked.resetCircle();
            item.player.stopRecording();
            clicked.startAnimator();
        } else {
            this.activeProgress = clicked;
            // Any playback of original or own audio is stopped first, and whichever button was
            // animating is reset.
            if (item.player.isAutoPlay()) {
                item.player.stopPlaying();
                if (myProgress.isAnimating()) {
                    myProgress.resetCircle();
                    item.player.refreshItem(item);
                } else if (originalProgress.isAnimating()) {
                    originalProgress.resetCircle();
                    item.player.refreshItem(item);
                }
            }
            // The other two buttons are greyed and disabled until the record callback restores
            // them in showResult or handleEnd.
            setUnnormalImages(myProgress, originalProgress);
            setProgressesClickable(myProgress, originalProgress, false);
            // The circle runs for the item's durationMs, the same limit at which onRecordingBuffer
            // stops recording.
            clicked.setProgressTime(item.durationMs);
            clicked.startCircle();
            item.player.setAutoPlay(true);
            item.player.selectItem(item, false);
            item.player.startRecording(item,
                    new RolePlayRecordCallback(this, item, clicked, myProgress, originalProgress, holder, scoreView));
        }
    }

    /**
     * 播放我的录音按钮点击
     */
    final void onPlayRecordClick(RolePlayItem item, RecordProgress2 clicked,
                                   RecordProgress2 originalProgress, RecordProgress2 recordButton) {
        // Follows the same stop rule as onPlayOriginalClick, with the roles of the two playback
        // buttons swapped.
        if (item.player.isAutoPlay()) {
            if (clicked.isAnimating()) {
                item.player.stopPlaying();
                clicked.resetCircle();
                item.player.refreshItem(item);
                return;
            }
            if (originalProgress.isAnimating()) {
                item.player.stopPlaying();
                originalProgress.resetCircle();
                item.player.refreshItem(item);
            }
        }
        if (XSScreenUtils.isFastClick()) {
            return;
        }
        // Repeats the stop check outside auto-play mode, so a tap still stops this button if it is
        // animating while the flag is off.
        if (clicked.isAnimating()) {
            item.player.stopPlaying();
            clicked.resetCircle();
            item.player.refreshItem(item);
            return;
        }
        this.recordProgress = clicked;
        item.player.selectItem(item, true);
        long currentTimeMillis = System.currentTimeMillis();
        item.player.setAutoPlay(true);
        item.player.playItemAudio(item,
                new RolePlayRecordAudioCallback(this, item, clicked, originalProgress, recordButton, currentTimeMillis));
    }

    /**
     * 更新图片状态
     *
     * @param myProgress 我录音的按钮进度和图片
     * @param leftProgress 左边进度和图片
     * @param rightProgress 右边进度和图片
     * @param isActive true 时恢复正常图片并可点击，否则重置进度
     */
    final void updateProgressState(RecordProgress2 myProgress, RecordProgress2 leftProgress,
                                   RecordProgress2 rightProgress, boolean isActive) {
        if (isActive) {
            myProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
            rightProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
            leftProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
            myProgress.setClickable(true);
            rightProgress.setClickable(true);
            leftProgress.setClickable(true);
        } else {
            // Closed rows only have their circles reset; images and clickability keep whatever
            // state they already had.
            myProgress.resetCircle();
            rightProgress.resetCircle();
            leftProgress.resetCircle();
        }
    }

    /**
     * Called with the two buttons other than the one acting, to block them while it runs and
     * release them when its callback ends.
     */
    final void setProgressesClickable(RecordProgress2 firstProgress, RecordProgress2 secondProgress, boolean clickable) {
        firstProgress.setClickable(clickable);
        secondProgress.setClickable(clickable);
    }

    //正在录音评测的按钮
    RecordProgress2 activeProgress;
    //播放我的录音按钮
    RecordProgress2 recordProgress;
    //播放原音按钮
    RecordProgress2 playProgress;
    /**
     * Greys out the two given buttons; setNormalImages is the matching restore, called from the
     * callbacks' completion and error paths.
     */
    final void setUnnormalImages(RecordProgress2 firstProgress, RecordProgress2 secondProgress) {
        firstProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
        secondProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
    }

    void setNormalImages(RecordProgress2 firstProgress, RecordProgress2 secondProgress) {
        firstProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
        secondProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
    }

    /**
     * The bold, size and colour spans cover the first scoreDigits characters, the digit count of
     * the score: 85 gives 2 and 100 gives 3.
     */
    void showScore(TextView scoreView, JSONObject jsonObject) {
        int overallScore = ResultJsonUtils.getOverallScore(jsonObject);
        // The score is formatted through the txt_interactive_score resource and then styled by
        // position from index 0.
        String scoreText = XSResourceUtil.getString(R.string.txt_interactive_score, overallScore);
        SpannableString colorSpan = new SpannableString(scoreText);
        int scoreDigits = String.valueOf(overallScore).length();
        colorSpan.setSpan(new TypefaceSpan("default-bold"), 0, scoreDigits, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        colorSpan.setSpan(new AbsoluteSizeSpan(20, true), 0, scoreDigits, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int colorId;
        // Colour bands: 85 and above use grade 3, 60 to 84 use grade 2 and anything below 60 uses
        // grade 1; a score of 72 gets grade 2.
        if (overallScore >= 85) {
            colorId = R.color.color_answer_grade_3;
        } else if (overallScore >= 60) {
            colorId = R.color.color_answer_grade_2;
        } else {
            colorId = R.color.color_answer_grade_1;
        }
        colorSpan.setSpan(new ForegroundColorSpan(XSResourceUtil.getColor(colorId)),
                0, scoreDigits, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        scoreView.setText(colorSpan);
    }
}
