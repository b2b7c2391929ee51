/*
 * Lists second-level replies beneath a reply. Each row shows an avatar, a name, a time and
 * content; when the reply is addressed to a named user, the content is prefixed with a coloured
 * "回复 name " label before faces are rendered. getItemViewType returns 1 for position items.size(),
 * one past the last reply, and onCreateViewHolder turns that into an input row with a trimmed text
 * box and a send button handled by CommentSendClickListener. canReply limits the current user to
 * three of their own replies in the list.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v3.adapter.supers.SuperAdapterSimple;
import com.fenvolio.im.v3.adapter.supers.SuperHolder;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.TrimTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends SuperAdapterSimple<SecondaryReplyData> {
    /**
     * Limit read by canReply: once the list holds 3 replies by the current user, canReply returns
     * false.
     */
    private static final int MAX_COMMENTS_PER_USER = 3;
    private static final boolean ALLOW_REPLY_INPUT = true;
    final Context context;
    String replyHint;
    private CommentSelectListener replyListener;

    /**
     * Reply that these second-level replies belong to, set through setReply.
     */
    ReplyData reply;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Index items.size() is one past the last reply and maps to type 1. onCreateViewHolder
        // inflates the comment row only for type 0 and the input row for any other type.
        if (position == items.size()) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    public void setReply(ReplyData reply){
        this.reply=reply;
    }

    @Override
    public void setItems(List<SecondaryReplyData> items) {

        // A null list is replaced with an empty one, so bindPosition and canReply never read a
        // null list. The list passed in is stored by reference.
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public SuperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.v3_item_reply_comment, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.v3_layout_reply_input, parent, false);
            return new ViewHolderInput(view);
        }
    }

    public void setReplyHint(String replyHint) {
        this.replyHint = replyHint;
    }

    public void setReplyListener(CommentSelectListener replyListener) {
        this.replyListener = replyListener;
    }

    public class ViewHolder extends SuperHolder {
        View itemView;
        ImageView avatar;
        TextView nameText;
        TextView contentText;
        TextView timeText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.avatar = (ImageView) itemView.findViewById(R.id.iv_photo);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
            this.contentText = (TextView) itemView.findViewById(R.id.tv_answer_content);
            this.timeText = (TextView) itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void bindPosition(int position) {
            // Valid only for positions below items.size(); the input row at items.size() is bound
            // by ViewHolderInput instead.
            final SecondaryReplyData data = items.get(position);
            nameText.setText(data.getUserInfo().getUserName());
            if (TextUtils.isEmpty(data.getReplyName())) {
                // Plain text is set first, so it stays shown if FaceHelper throws; the exception
                // is only printed.
                contentText.setText(data.getReplyContent());
                try {
                    FaceHelper.setFaceText2(context, contentText, data.getReplyContent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Example: a reply name "Tom" gives "回复 Tom ". "回复 " is 3 characters, so the span
                // from 3 to 3+3 colours exactly "Tom".
                int lenth = data.getReplyName().length();
                String temp = "回复 " + data.getReplyName() + " ";

                SpannableStringBuilder spannable = new SpannableStringBuilder(temp);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.v2_4aacee)), 3, 3 + lenth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                try {
                    // In this branch no plain text is set before FaceHelper builds the content
                    // onto the prefix, and an exception here is only printed.
                    FaceHelper.setFaceText(context, contentText, data.getReplyContent(), spannable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            timeText.setText(data.getReplyTime());

            // The avatar is loaded from the reply author's photo URL into this row's ImageView on
            // every bind.
            Glide.with(context)
                    .load(data.getUserInfo().getUserPhoto())
                    .into(avatar);

        }
    }

    public class ViewHolderInput extends SuperHolder {
        /**
         * Outer adapter reference, so that listeners holding this holder can reach the adapter's
         * state.
         */
        final CommentAdapter adapter = CommentAdapter.this;

        public EditText commentInput;
        public View itemView;
        public Button submitButton;
        public LinearLayout inputLayout;

        public ViewHolderInput(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.commentInput = (EditText) itemView.findViewById(R.id.et_comment);
            this.submitButton = (Button) itemView.findViewById(R.id.bt_comment);
            this.inputLayout = (LinearLayout) itemView.findViewById(R.id.ll_comment_input);
        }

        @Override
        public void bindPosition(int position) {
            commentInput.requestFocus();
            commentInput.addTextChangedListener(new TrimTextWatcher(commentInput));
            // Each bind installs a new send listener that is given this holder.
            submitButton.setOnClickListener(new CommentSendClickListener(this));

        }
    }

    /**
     * Callback for choosing one second-level reply.
     */
    public interface CommentSelectListener {
        void onReplySelected(SecondaryReplyData secondaryReplyData);
    }

    /**
     * A null or empty list always allows a reply. Otherwise the loop counts items whose user id
     * equals the current jid: 2 matches gives 2 < 3, which is true, and 3 matches gives false.
     */
    private boolean canReply() {
        if (CommonUtils.isListEmpty(items)) {
            return true;
        }
        int myCount = 0;
        for (SecondaryReplyData data : items) {
            if (data.getUserInfo().getUserId().equals(UserInfoUtil.getJid(context))) {
                myCount++;
            }
        }
        return myCount < MAX_COMMENTS_PER_USER;
    }
}
