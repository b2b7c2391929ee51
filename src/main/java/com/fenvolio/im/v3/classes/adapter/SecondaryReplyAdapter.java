/*
 * Backs a list of secondary replies, where each row shows the replier's avatar, name, reply time
 * and content, with face markup rendered into the content text. The adapter keeps its own
 * ArrayList copy of the replies. appendReplies extends that copy and setReplies replaces it, and
 * both call notifyDataSetChanged so the list redraws. getView recycles rows through a view holder
 * stored in the row's tag. It rebinds every field and click handler on each call, because a
 * recycled row still carries the previous row's data.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

import java.util.ArrayList;
import java.util.List;

public class SecondaryReplyAdapter extends BaseAdapter {

    /**
     * Row action callbacks keyed by adapter position, stored by setListener in the listener field.
     * The constructor's callback is the separate ReplyAdapter2.ReplyActionListener type.
     */
    public interface ReplyActionListener {
        void onAvatarClick(int position);

        void onNameClick(int position);

        void onContentClick(int position);

    }

    private LayoutInflater inflater;

    private ReplyAdapter2.ReplyActionListener callback;
    private List<SecondaryReplyData> replies;
    ReplyActionListener listener;

    /**
     * Copies the elements into a new list, so later changes to the caller's list do not reach the
     * adapter. A null list throws NullPointerException in the loop.
     */
    public SecondaryReplyAdapter(List<SecondaryReplyData> replies,
                                 Context context,
                                 ReplyAdapter2.ReplyActionListener callback) {
        inflater = LayoutInflater.from(context);
        this.callback = callback;
        this.replies = new ArrayList<>();
        for (SecondaryReplyData r : replies) {
            this.replies.add(r);
        }
    }

    /**
     * Adds to the adapter's own copy, not the caller's list, and a null argument makes addAll
     * throw.
     */
    public void appendReplies(List<SecondaryReplyData> replies) {
        this.replies.addAll(replies);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a fresh copy instead of clearing the old list, so a list returned earlier by
     * getReplies no longer tracks the adapter.
     */
    public void setReplies(List<SecondaryReplyData> replies) {
        this.replies = new ArrayList<>();
        for (SecondaryReplyData r : replies) {
            this.replies.add(r);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return replies != null ? replies.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift after appendReplies or setReplies.
        return position;
    }

    class ReplyViewHolder {
        public TextView  contentView, nameView, timeView;
        public ImageView avatarView;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        Log.i("TTTTTTTTT", "getView");
        ReplyViewHolder holder;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.adapter_item_list_show_sec, null);
            holder = new ReplyViewHolder();
            holder.contentView = (TextView) contentView.findViewById(R.id.txt_content);
            holder.nameView = (TextView) contentView.findViewById(R.id.nameTxt);
            holder.timeView = (TextView) contentView.findViewById(R.id.txt_time);
            holder.avatarView = (ImageView) contentView.findViewById(R.id.head_photo);
            contentView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) contentView.getTag();
        }

        SecondaryReplyData data = replies.get(position);

        // With an empty photo URL no image is loaded and the default avatar is shown instead.
        if (!StringUtils.isEmpty(data.getUserInfo().getUserPhoto())) {
            ImageLoaderHelper.displayWithSizes(data.getUserInfo().getUserPhoto(), holder.avatarView,
                    R.drawable.v2_img_user_default,
                    R.drawable.v2_img_user_default);
        } else {
            holder.avatarView.setImageResource(R.drawable.v2_img_user_default);
        }

        holder.nameView.setText(data.getUserInfo().getUserName());
        holder.timeView.setText(data.getReplyTime());

        // Listeners are created anew on each bind so they carry the current position, not the one
        // a recycled row was first built for.
        holder.avatarView.setOnClickListener(new PositionClickListener(this, position));
        holder.nameView.setOnClickListener(new PositionDeleteClickListener(this, position));
        holder.contentView.setOnClickListener(new PositionPraiseClickListener(this, position));

        holder.avatarView.setOnLongClickListener(new PositionLongClickListener(this, position));
        holder.nameView.setOnLongClickListener(new PositionCopyLongClickListener(this, position));
        holder.contentView.setOnLongClickListener(new PositionRemoveLongClickListener(this, position));

        // The prefix needs both the reply name and the reply id. For example, replyName "A" and
        // content "ok" give "回复A: ok". Otherwise only the content is shown.
        if (data.getReplyName() != null && data.getReplyJid() != null) {
            String replyPrefix = "";
            replyPrefix += "回复";
            replyPrefix += data.getReplyName() + ":";
            // A rendering failure is printed and swallowed so one bad reply does not stop the list
            // from drawing.
            try {
                final String finalStr = replyPrefix + " " + data.getReplyContent();
                FaceHelper.setFaceText2(inflater.getContext(), holder.contentView, finalStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                FaceHelper.setFaceText2(inflater.getContext(), holder.contentView, data.getReplyContent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return contentView;
    }

    /**
     * Returns the live internal list, not a copy, so changes made through it need
     * notifyDataSetChanged to show.
     */
    public List<SecondaryReplyData> getReplies() {
        return replies;
    }

    public void setListener(ReplyActionListener listener) {
        this.listener = listener;
    }
}
