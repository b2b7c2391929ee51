/*
 * Binds a RolePlayItem into item_layout_role_play, showing either the self-role half or the
 * other-role half of the row according to isSelfRole. For the self role, scoreResult decides
 * between two views: a record circle wired to RecordClickListener and RecordProgressCallback, or a
 * colored score line with per-word scored text. Text color, bubble backgrounds and the playing
 * icon follow the item's playing, recording and recordUrl fields, so callers change those fields
 * and rebind to update the row.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.ImageLoader;
import com.example.ui.widget.RecordProgress2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;

import java.util.List;

import org.json.JSONObject;

public class RolePlayItemBinder implements ItemDelegate<RolePlayItem> {

    @Override
    public void handlerWayForItem(RolePlayItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        LogUtils.error(holder.toString());

        // Both halves exist in every row and exactly one is made visible below, which matters
        // because holders are reused for items of either role.
        View me = holder.getView(R.id.id_role_play_me);
        View other = holder.getView(R.id.id_role_play_other);

        // Runs for both roles first. For a scored self item, showScore may later replace this
        // plain sentence with word-scored text.
        setContentText(item, holder);
        if (item.isSelfRole()) {
            TextView textView = (TextView) holder.getView(R.id.id_interactive_role_play_me_head_tv);
            textView.setText(item.roleName);

            me.setVisibility(View.VISIBLE);
            other.setVisibility(View.GONE);

            FrameLayout layout = (FrameLayout) holder.getView(R.id.id_interactive_role_play_record_fl);
            Space recordSpace = (Space) holder.getView(R.id.id_interactive_role_play_record_space);

            RecordProgress2 progress = (RecordProgress2) holder.getView(R.id.id_interactive_role_play_record);
            progress.setAutoCancel(false);

            TextView score = (TextView) holder.getView(R.id.id_interactive_role_play_record_score);
            JSONObject jsonObject = item.scoreResult;

            // The base bubble follows recordUrl. The recording branch below may then override it
            // with the filled bubble.
            setMeBubble(item, holder);
            if (null == jsonObject) {
                score.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);

                // A new listener and callback are attached on each bind, replacing those left on a
                // reused holder by its previous item.
                progress.setOnClickListener(RecordClickListener.createClickListener(progress, item));

                //设置进度条时间
                long duration = item.durationMs;
                LogUtils.error("录音时间: " + duration);
                // The value comes from fromSentence's text-based estimate, so the circle's time
                // tracks sentence length rather than real audio length.
                progress.setProgressTime(duration);
                progress.setProgressCallbackListener(new RecordProgressCallback(this, item, progress));

                boolean anim = item.recording && !progress.isAnimating();
                LogUtils.error(item.toString() + "  b:" + anim + "   " + item.recording + "    " + progress.isAnimating());
                //录音动画
                if (item.recording) {
                    //录音中，显示动画。
                    setMeBubbleFilled(holder);
                    // An animation already running is left alone and only made visible.
                    // startCircle is called only when the item is recording but the circle is
                    // idle.
                    if (progress.isAnimating()) {
                        progress.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.VISIBLE);
                        recordSpace.setVisibility(View.VISIBLE);
                    } else {
                        progress.startCircle();
                        layout.setVisibility(View.VISIBLE);
                        recordSpace.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.VISIBLE);
                    }
                } else {
                    //不是在录音状态
                    if (item.autoPlay) {
                        layout.setVisibility(View.VISIBLE);
                        recordSpace.setVisibility(View.VISIBLE);
                        // A ProgressStopRunnable for this circle is posted to the view's message
                        // queue, so it runs after this bind returns rather than during it.
                        progress.post(ProgressStopRunnable.createRunnable(progress));
                        progress.setVisibility(View.VISIBLE);
                    } else {
                        // With neither recording nor auto play, the whole record area and its
                        // spacer collapse.
                        layout.setVisibility(View.GONE);
                        recordSpace.setVisibility(View.GONE);
                    }
                }
            } else {
                //有了评测结果
                layout.setVisibility(View.VISIBLE);
                recordSpace.setVisibility(View.VISIBLE);
                score.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);

                // showScore also stops the circle's animator, so an animation from before the
                // result arrived does not keep running behind the score.
                showScore(item, holder, jsonObject);
            }
        } else {
            TextView textView = (TextView) holder.getView(R.id.id_interactive_role_play_other_head_tv);
            textView.setText(item.roleName);

            me.setVisibility(View.GONE);
            other.setVisibility(View.VISIBLE);

            // Only the other-role bubble reflects playing. The self bubble is driven by recordUrl
            // and recording instead.
            setBubbleBackground(item, holder);
        }

        // Runs for both roles after the role branch and picks the icon view by role.
        setPlayingIcon(item, holder);
    }

    private void setContentText(RolePlayItem item, BaseRecyclerAdapter.BaseViewHolder holder) {
        TextView holderView;
        if (item.isSelfRole()) {
            holderView = (TextView) holder.getView(R.id.id_interactive_role_play_me_content_tv);
        } else {
            holderView = (TextView) holder.getView(R.id.id_interactive_role_play_other_content_tv);
        }

        // Playing or recording rows get the common text color, and idle rows the description
        // color.
        if (item.playing || item.recording) {
            holderView.setTextColor(XSResourceUtil.getColor(R.color.color_common_text));
        } else {
            holderView.setTextColor(XSResourceUtil.getColor(R.color.color_common_text_desc));
        }

        holderView.setText(item.content);
    }

    private void setBubbleBackground(RolePlayItem item, BaseRecyclerAdapter.BaseViewHolder holder) {
        View view = holder.getView(R.id.id_interactive_role_play_other_content_ll);

        Drawable drawable;
        // While playing, the other-role bubble becomes the empty outline tinted with colorPrimary.
        // Otherwise it uses the filled bubble.
        if (item.playing) {
            drawable = XSResourceUtil.getDrawableCompat(R.drawable.ic_bg_msg_left_empty);
            XSResourceUtil.setDrawablesTint(drawable, R.color.colorPrimary);
        } else {
            drawable = XSResourceUtil.getDrawableCompat(R.drawable.ic_bg_msg_left_fill);
        }
        XSResourceUtil.setViewBackGround(view, drawable);
    }

    private void setPlayingIcon(RolePlayItem item, BaseRecyclerAdapter.BaseViewHolder holder) {
        int playingId;
        if (item.isSelfRole()) {
            playingId = R.id.id_interactive_role_play_me_playing_sdv;
        } else {
            playingId = R.id.id_interactive_role_play_playing_sdv;
        }

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(playingId);
        // While playing, the playing drawable is loaded through ImageLoader. Otherwise the head
        // image is set directly on the view.
        if (item.playing) {
            ImageLoader.getInstance().loadResource(simpleDraweeView, R.drawable.ic_interactive_playing, true);
        } else {
            simpleDraweeView.setImageResource(R.drawable.ic_bg_msg_head);
        }
    }

    private void showScore(RolePlayItem item, BaseRecyclerAdapter.BaseViewHolder holder, JSONObject jsonObject) {
        RecordProgress2 progress = (RecordProgress2) holder.getView(R.id.id_interactive_role_play_record);
        progress.stopAnimator();
        progress.setVisibility(View.GONE);

        Space space = (Space) holder.getView(R.id.id_interactive_role_play_record_space);
        space.setVisibility(View.VISIBLE);

        TextView score = (TextView) holder.getView(R.id.id_interactive_role_play_record_score);
        Spannable scoreText = item.scoreText;
        // A cached scoreText is used as is. Otherwise the score is rebuilt from the JSON on each
        // bind, since the result is not stored back into item.scoreText.
        if (null != scoreText) {
            score.setText(scoreText);
        } else {
            int overall = ResultJsonUtils.getOverallScore(jsonObject);
            String text = XSResourceUtil.getString(R.string.txt_interactive_score, overall);
            SpannableString scoreStr = new SpannableString(text);

            // The spans cover all characters but the last. For example, a 4-character formatted
            // text gives length 3, so the first three characters are styled and the last keeps the
            // TextView's default look.
            int length = String.valueOf(text).length() - 1;
            //设置字体
            TypefaceSpan typefaceSpan = new TypefaceSpan("default-bold"); //DEFAULT_BOLD
            scoreStr.setSpan(typefaceSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置字体大小
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(20, true);
            scoreStr.setSpan(absoluteSizeSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置颜色
            int colorId;
            // Score bands are: 85 and above grade 3, 60 to 84 grade 2, below 60 grade 1. For
            // example, an overall of 72 fails the first test, passes the second and gets grade 2.
            if (overall >= 85) {
                colorId = R.color.color_answer_grade_3;
            } else if (overall >= 60) {
                colorId = R.color.color_answer_grade_2;
            } else {
                colorId = R.color.color_answer_grade_1;
            }
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(XSResourceUtil.getColor(colorId));
            scoreStr.setSpan(colorSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            score.setText(scoreStr);
            // Visibility is set only in this rebuild branch. The cached branch relies on
            // handlerWayForItem having already shown the score view.
            score.setVisibility(View.VISIBLE);
        }

        //设置评测文字
        TextView textView = (TextView) holder.getView(R.id.id_interactive_role_play_me_content_tv);
        // A cached contentText wins here too. Otherwise the word-scored text from the JSON
        // replaces the plain sentence, unless it comes back empty, in which case the plain
        // sentence stays.
        Spanned scoreTxt = item.contentText;
        if (null != scoreTxt) {
            textView.setText(scoreTxt);
        } else {
            Spanned spanned = ResultJsonUtils.buildWordScoreSpanned(jsonObject);
            if (!TextUtils.isEmpty(spanned)) {
                textView.setText(spanned);
            }
        }
    }

    /**
     * Used while recording to show the filled self bubble whatever recordUrl holds.
     */
    private void setMeBubbleFilled(BaseRecyclerAdapter.BaseViewHolder holder) {
        View layout = holder.getView(R.id.id_interactive_role_play_me_content_ll);
        Drawable fillDrawable = XSResourceUtil.getDrawableCompat(R.drawable.ic_bg_msg_me_fill);
        XSResourceUtil.setViewBackGround(layout, fillDrawable);
    }

    private void setMeBubble(RolePlayItem item, BaseRecyclerAdapter.BaseViewHolder holder) {
        View layout = holder.getView(R.id.id_interactive_role_play_me_content_ll);
        Drawable drawable;
        // A non-empty recordUrl gets the filled bubble, and an empty or null one gets the empty
        // bubble.
        if (!TextUtils.isEmpty(item.recordUrl)) {
            drawable = XSResourceUtil.getDrawableCompat(R.drawable.ic_bg_msg_me_fill);
        } else {
            drawable = XSResourceUtil.getDrawableCompat(R.drawable.ic_bg_msg_me_empty);
        }
        XSResourceUtil.setViewBackGround(layout, drawable);
    }

    @Override
    public int getItemType(List list, int i) {
        // The same layout is returned whatever the list or position.
        return R.layout.item_layout_role_play;
    }
}
