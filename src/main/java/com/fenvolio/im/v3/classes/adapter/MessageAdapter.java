/*
 * List adapter that shows reminder rows from its own copy of ImMessage items. getView inflates or
 * reuses a row and caches its child views in a MessageViewHolder tag. It then shows either a
 * "more" placeholder for messages whose packId is "-1", or the avatar, identity badge, name, time,
 * text or praise icon, and a hint picture or hint text. addMessages and replaceMessages change the
 * copy and call notifyDataSetChanged so the list redraws from it.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.TimeUtils;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * getCount and getView read the messages field, not the list passed to the ArrayAdapter
 * superclass.
 */
public class MessageAdapter extends ArrayAdapter {
    ArrayList<ImMessage> messages = new ArrayList<ImMessage>();
    Context context;

    /**
     * objects must not be null, or the for-each loop throws. The superclass keeps the passed list,
     * while the loop builds the separate copy that rows are drawn from.
     */
    public MessageAdapter(Context context, List<ImMessage> objects) {
        super(context, 0, objects);

        for (ImMessage bean : objects) {
            messages.add(bean);
        }

        this.context = context;
    }

    /**
     * Appends to the shown copy. A null argument makes ArrayList.addAll throw
     * NullPointerException.
     */
    public void addMessages(List<ImMessage> messages) {
        if (this.messages == null) {
            this.messages = new ArrayList<ImMessage>();
        }

        this.messages.addAll(messages);

        notifyDataSetChanged();
    }

    /**
     * Unlike addMessages, this accepts null and leaves the list empty. A new list is built each
     * time, so a list obtained earlier from getMessages no longer changes with the adapter.
     */
    public void replaceMessages(List<ImMessage> messages) {
        this.messages = new ArrayList<ImMessage>();
        if (messages != null) {
            for (ImMessage bean : messages) {
                this.messages.add(bean);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder is created on every call, but it is replaced by the tagged one when
        // convertView is reused.
        MessageViewHolder holder = new MessageViewHolder();

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_list_remind,
                    parent, false);

            holder.avatar = (ImageView) convertView.findViewById(R.id.chat_photo);

            holder.hintImage = (ImageView) convertView.findViewById(R.id.hint_img);

            holder.praiseImage = (ImageView) convertView.findViewById(R.id.praise_view);

            holder.userTypeImage = (ImageView) convertView.findViewById(R.id.user_type_img);

            holder.hintText = (TextView) convertView.findViewById(R.id.hint_text);

            holder.nameText = (TextView) convertView.findViewById(R.id.chat_name);

            holder.contentText = (TextView) convertView.findViewById(R.id.chat_content);

            holder.timeText = (TextView) convertView.findViewById(R.id.chat_time);

            holder.baseView = convertView.findViewById(R.id.base_view);


            holder.itemView = convertView.findViewById(R.id.item_view);


            holder.moreView  = convertView.findViewById(R.id.more_view);

            convertView.setTag(holder);

        } else {
            holder = (MessageViewHolder) convertView.getTag();

        }

        ImMessage message = this.messages.get(position);

        // packId "-1" marks a placeholder row: only moreView is shown and nothing else is bound.
        // packId must be non-null here.
        if(message.packId.equals("-1")){
            holder.itemView.setVisibility(View.GONE);
            holder.moreView.setVisibility(View.VISIBLE);
            return convertView;
        }

        // Both visibilities are reset because a recycled row may last have shown a placeholder.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.moreView.setVisibility(View.GONE);

        // bodyBean and bodyBean.user are read without null checks, so every non-placeholder
        // message must have them set.
        bindContent(holder, message.bodyBean.content);

        ImageLoaderHelper.displayWithSizes(
                message.bodyBean.user.photo,
                holder.avatar,
                R.drawable.v2_img_user_default,
                R.drawable.v2_img_user_default
        );

        // userType 6 gets the parent_identity badge, and 1 or 2 get teacher_identity. Any other
        // value, such as 3, gets the default image.
        switch (message.bodyBean.user.userType) {
            case 6: {
                holder.userTypeImage.setImageResource(R.drawable.parent_identity);

                break;
            }
            case 1:
            case 2: {
                holder.userTypeImage.setImageResource(R.drawable.teacher_identity);
                break;
            }
            default: {
                holder.userTypeImage.setImageResource(R.drawable.base_not_img);
                break;
            }
        }

        holder.nameText.setText(message.bodyBean.user.name);
        final long requestTime = message.time;

        // A time of 0 is treated as unknown and shows an empty string.
        if (requestTime != 0) {
            holder.timeText.setText(TimeUtils.formatChatTime(requestTime));
        } else {
            holder.timeText.setText("");
        }

        // A non-empty picUrl wins over the hint text. A null or empty picUrl falls back to
        // showHint, and a null showInfo hides both.
        if (message.bodyBean.showInfo != null) {
            if (message.bodyBean.showInfo.picUrl != null && message.bodyBean.showInfo.picUrl.length() != 0) {
                //显示图片
                ImageLoaderHelper.displayCached( message.bodyBean.showInfo.picUrl, holder.hintImage);

                holder.hintImage.setVisibility(View.VISIBLE);
                holder.hintText.setVisibility(View.GONE);
            } else {
                try {
                    FaceHelper.setFaceText2(context, holder.hintText, message.bodyBean.showInfo.showHint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.hintImage.setVisibility(View.GONE);
                holder.hintText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.hintImage.setVisibility(View.GONE);
            holder.hintText.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only when a row is first inflated.
     */
    class MessageViewHolder {
        ImageView avatar;
        ImageView hintImage;
        ImageView userTypeImage;
        TextView nameText;
        TextView hintText;
        TextView contentText;
        TextView timeText;
        ImageView praiseImage;
        View baseView;
        View itemView;
        View moreView;
    }

    public List<ImMessage> getMessages() {
        return messages;
    }


    /**
     * Null content hides both the text and the praise icon. Any content containing the "[赞]"
     * marker is shown only as the praise icon, even if it also holds other text. Everything else
     * goes through FaceHelper, and a rendering failure is printed and leaves the text view
     * visible.
     */
    private void bindContent(MessageViewHolder holder, String content) {

        if (content == null) {
            holder.contentText.setVisibility(View.GONE);
            holder.praiseImage.setVisibility(View.GONE);
            return;
        }
        if (content.contains("[赞]")) {
            holder.contentText.setVisibility(View.GONE);
            holder.praiseImage.setVisibility(View.VISIBLE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.praiseImage.setVisibility(View.GONE);

            try {
                FaceHelper.setFaceText2(context, holder.contentText, content);
            } catch (Exception e){
                e.printStackTrace();
            }
        }


    }

    /**
     * Ids are plain positions, so they change when items are inserted or the list is replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
