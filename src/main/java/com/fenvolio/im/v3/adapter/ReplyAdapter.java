/*
 * Shows answers (replies) to a question, one row per reply, each with its author, text, and voice
 * or image resources. Each row can also show appended materials, praise and comment counts, and an
 * optional comment list. Each ViewHolder sends its taps to small listener classes and reports
 * refreshes and voice taps back through ReplyCallback. questionId and answerStatus are set on the
 * adapter and read while binding. release stops the shared voice player and the voice in the most
 * recently bound append list.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.adapter.supers.SuperAdapterSimple;
import com.fenvolio.im.v3.adapter.supers.SuperHolder;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.utils.SpaceItemDecoration;

import java.util.List;

/**
 * 回答列表适配器
 * <p>
 */
public class ReplyAdapter extends SuperAdapterSimple<ReplyData> {

    final Context context;
    ReplyCallback callback;
    /**
     * Shared by all rows. release stops it, unbinds its animation and clears it.
     */
    com.fenvolio.im.v3.utils.VoicePlayer audioPlayer;    // 音频播放器

    String playingUrl;
    AnimationDrawable animation;                          // 播放效果

    private ReplyActionListener replyListener;

    /**
     * Shared across rows and replaced on each bindAppendList, so it points to the adapter of the
     * last row bound with appended data.
     */
    private ReplyAppendAdapter appendAdapter;

    // 回调
    public interface ReplyCallback {

        void onVoicePlayClick();

        void onReplyClick(String replyId);

        void onRefresh();

        String getQuestionId();

    }

    public ReplyAdapter(Context context, @NonNull ReplyCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.v3_item_reply_list, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Binds one reply row. It also acts as the listener for its appended-data list, passing
     * refresh and voice events on to ReplyCallback.
     */
    public class ViewHolder extends SuperHolder implements ReplyAppendAdapter.ReplyAppendListener {

        final ReplyAdapter adapter = ReplyAdapter.this;

        View rootView;
        ImageView avatar;               // 头像
        TextView nameText;              // 名称
        TextView timeText;              // 时间

        TextView contentText;           // 回答内容

        RecyclerView imageList;         // 回答图片
        RecyclerView appendList;        // 补充资源列表
        RecyclerView commentList;       // 评论列表

        TextView commentCountText;      // 评论数量
        TextView praiseCountText;       // 点赞数量
        ImageView praiseIcon;           // 点赞按钮

        View answerLayout;              // "开始回答"
        Button answerButton;            // 开始回答按钮

        public CommentAdapter commentAdapter;  // 评论列表适配器

        LinearLayout voiceLayout;       // 语音回答状态
        ImageView voiceIcon;            // 播放按钮
        TextView voiceDurationText;     // 播放时长

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            avatar = (ImageView) itemView.findViewById(R.id.iv_photo);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_answer_content);
            imageList = (RecyclerView) itemView.findViewById(R.id.rv_img);
            appendList = (RecyclerView) itemView.findViewById(R.id.rv_append);
            commentList = (RecyclerView) itemView.findViewById(R.id.rv_reply);
            commentCountText = (TextView) itemView.findViewById(R.id.tv_comment);
            praiseCountText = (TextView) itemView.findViewById(R.id.tv_praise);
            praiseIcon = (ImageView) itemView.findViewById(R.id.iv_praise);
            answerLayout = itemView.findViewById(R.id.layout_answer_btn);
            answerButton = (Button) itemView.findViewById(R.id.bt_answer);
            voiceLayout = (LinearLayout) itemView.findViewById(R.id.ll_answer_voice);
            voiceIcon = (ImageView) itemView.findViewById(R.id.iv_answer_voice);
            voiceDurationText = (TextView) itemView.findViewById(R.id.tv_answer_voice);
        }

        /**
         * 资源图片绑定
         *
         * @param resourceData
         */
        private void bindImages(List<ResourcesData> resourceData) {
            if (resourceData == null || resourceData.size() <= 0) {
                imageList.setVisibility(View.GONE);
                return;
            }
            imageList.setVisibility(View.VISIBLE);
            // Four images are laid out as 2 columns (2x2); any other count uses 3 columns.
            imageList.setLayoutManager(new GridLayoutManager(context, resourceData.size() == 4 ? 2 : 3));
            // A new image adapter is created on every bind, so a recycled row never shows the
            // previous reply's images.
            SuperAdapterSimple<ResourcesData> adapter = new ReplyImgAdapter(context);
            adapter.setItems(resourceData);
            imageList.setAdapter(adapter);
            // Earlier decorations are removed before one is added, so a recycled holder keeps a
            // single spacing.
            while (imageList.getItemDecorationCount() > 0) {
                imageList.removeItemDecorationAt(0);
            }
            // The decoration uses the same column count as the grid, so the spacing lines up with
            // the layout.
            imageList.addItemDecoration(new SpaceItemDecoration(10, resourceData.size() == 4 ? 2 : 3));
        }

        /**
         * 数据绑定
         *
         * @param position
         */
        @Override
        public void bindPosition(int position) {
            // item.getUserInfo() is dereferenced several times here without a null check.
            ReplyData item = ReplyAdapter.this.items.get(position);
            Glide.with(context).load(item.getUserInfo().getUserPhoto()).into(avatar);
            nameText.setText(item.getUserInfo().getUserName());
            timeText.setText(item.getReplyTime());
            contentText.setText(item.getReplyContent());

            // The current user's id is read from the app context and compared with the reply
            // author's id below.
            final String userId = UserInfoUtil.getJid(C2HW_Application.getAppContext());

            // Example: for the user's own reply with one attachment while answerStatus is 0, the
            // answer button shows; a second attachment or a non-zero status hides it.
            if (item.getUserInfo().getUserId().equals(userId)                                                               // 判断是否是自己回答的答案
                    && (item.getAttachContentList() == null || item.getAttachContentList().size() < 2)                      // 判断是否超过两条补充资料
                    && ReplyAdapter.this.answerStatus == 0) {                                                               // 判断是否是可回答状态
                answerLayout.setVisibility(View.VISIBLE);
                answerButton.setOnClickListener(new ReplyPlayClickListener(this, item));
            } else {
                answerLayout.setVisibility(View.GONE);
                // The listener is cleared so a recycled row cannot fire the previous reply's
                // action.
                answerButton.setOnClickListener(null);
            }

            // These views are reset first so a recycled row does not keep the voice, image or
            // comment state of its previous reply.
            voiceLayout.setVisibility(View.GONE);
            imageList.setVisibility(View.GONE);
            commentList.setVisibility(View.GONE);

            // Reply type 2 is treated as voice and type 3 as images; other types show only text.
            if (item.getReplyType() == 2) {
                voiceLayout.setVisibility(View.VISIBLE);
                // A voice reply must have at least one resource, because the first resource
                // supplies the duration.
                ResourcesData resourcesData = item.getResourceList().get(0);
                voiceDurationText.setText(CommonUtils.formatDuration(resourcesData.getVoiceTime()));
                voiceLayout.setOnClickListener(new VoicePlayClickListener(this, item));
            } else if (item.getReplyType() == 3) {
                imageList.setVisibility(View.VISIBLE);
                bindImages(item.getResourceList());
            }

            List<ReplyData.AttachData> appendDataList = item.getAttachContentList();
            if (appendDataList != null && appendDataList.size() > 0) {
                // 绑定附加资源列表
                appendList.setVisibility(View.VISIBLE);
                // The appended list is rebuilt on every bind and replaces the shared appendAdapter
                // field.
                bindAppendList(appendDataList);
            } else {
                appendList.setVisibility(View.GONE);
            }

            // 赞的数量
            praiseCountText.setText(item.getPriseNum() + "");
            // 设置评论数量
            commentCountText.setText(item.getReplyNum() + "条评论");
            // 是否已点赞
            if (item.getIsPrised() == 1) {
                praiseIcon.setImageResource(R.drawable.answer_like_a);
            } else {
                praiseIcon.setImageResource(R.drawable.answer_like_n);
            }

            // Each listener gets this holder and, where needed, the reply, so a click acts on the
            // row as it was last bound.
            praiseCountText.setOnClickListener(new ReplyDetailClickListener(this, item));
            praiseIcon.setOnClickListener(new ClickForwardListener(this));
            commentCountText.setOnClickListener(new CommentToggleClickListener(this, item));
        }

        /**
         * 播放语音
         *
         * @param url
         */
        void playVoice(String url) {
            // Downloads the voice file first; playback happens in the download callback, which
            // gets this holder and the url.
            DownloadTask downloadTask = new DownloadTask(context, new ReplyVoiceDownloadCallback(this, url));
            downloadTask.execute(url);
        }

        /**
         * 配置评论列表
         *
         * @param comments
         * @param indicator
         */
        final void bindComments(List<SecondaryReplyData> comments, ReplyData indicator) {
            commentList.setVisibility(View.VISIBLE);
            commentList.setLayoutManager(new LinearLayoutManager(context));
            commentAdapter = new CommentAdapter(context);
            commentAdapter.setReplyListener(new CommentSelectListenerHolder(this));
            commentList.setAdapter(commentAdapter);
            commentAdapter.setItems(comments);
            commentAdapter.setReply(indicator);
            commentAdapter.setReplyHint(questionId);
            //当前状态是张开的
            commentCountText.setText("收起评论");
        }

        /**
         * 点赞操作
         *
         * @param item
         */
        void togglePraise(ReplyData item) {
            // Sends request type 2 when the reply is not yet praised and type 3 when it is, using
            // the question id from the callback. The result goes to PraiseCallback through
            // CallbackWrapper.
            RequestUtils.requestPagedSimple(context, item.getReplyId(),
                    ReplyAdapter.this.callback.getQuestionId(),
                    item.getIsPrised() == 0 ? 2 : 3,
                    new CallbackWrapper(new PraiseCallback(this, item)));
        }

        /**
         * 补充资源绑定
         *
         * @param appendDataList
         */
        private void bindAppendList(@NonNull List<ReplyData.AttachData> appendDataList) {
            appendList.setLayoutManager(new LinearLayoutManager(context));
            appendAdapter = new ReplyAppendAdapter(context);
            appendAdapter.setListener(this);
            appendAdapter.setItems(appendDataList);
            appendList.setAdapter(appendAdapter);
        }

        @Override
        public void onReplyAppendAction() {
            if (callback != null) {
                callback.onRefresh();
            }
        }

        /**
         * A voice of an appended answer was tapped: told on as a voice tap of the list.
         */
        @Override
        public void onVoiceClick() {
            if (callback != null) {
                callback.onVoicePlayClick();
            }
        }

    }

    public void setReplyListener(ReplyActionListener listener) {
        this.replyListener = listener;
    }

    // 回答点击开始回答
    public interface ReplyActionListener {
        void onReplyClick(ReplyData reply);
    }

    /**
     * Set from outside through the setters below. Only bindComments reads questionId, and only
     * bindPosition reads answerStatus.
     */
    private String questionId;
    private int answerStatus;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * 设置状态
     *
     * @param answerStatus
     */
    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    /**
     * 获取评论数据
     *
     * @param item
     * @return
     */
    int getSecondaryCount(ReplyData item) {
        // Returns 0 for a null reply or a null secondary-reply list.
        return item != null && item.getSecondaryReplyList() != null ? item.getSecondaryReplyList().size() : 0;
    }

    /**
     * 释放音频播放器资源
     */
    public void release() {
        if (audioPlayer != null) {                                                                          // 停止播放
            audioPlayer.stop();
            audioPlayer.bindAnimation(null, null);                                        // 解除状态绑定
            audioPlayer = null;                                                                             // 释放播放器
        }
        if (appendAdapter != null) {
            appendAdapter.stopVoice();
        }
    }

}
