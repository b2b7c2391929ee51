/*
 * Shows a list of task-related chat messages, one inflated row per message. The adapter keeps its
 * own list of messages, and every count, item and row lookup reads that list. The list is filled
 * by the constructor and can later be extended with append or swapped with replaceMessages. Each
 * row shows the task icon, task title, formatted time and a content line. When the content holds
 * the praise marker, the content line is replaced by the praise image.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.TimeUtils;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

import java.util.ArrayList;
import java.util.List;

public class ImMessageAdapter extends ArrayAdapter {
    /**
     * Holds a separate copy of the constructor's list. The ArrayAdapter superclass gets the
     * caller's list, but getCount, getItem and getView read only this one, so later changes must
     * go through append or replaceMessages.
     */
    List<ImMessage> messages = new ArrayList<>();
    Context context;
    public ImMessageAdapter(Context context, List<ImMessage> messageList) {
        super(context, 0, messageList);
        for (ImMessage message : messageList) {
            messages.add(message);
        }
        this.context = context;
    }
    /**
     * Adds messages to the end and redraws. A null argument is ignored and does not trigger a
     * redraw.
     */
    public void append(List<ImMessage> newMessages) {
        if (newMessages != null) {
            if (messages != null) {
                messages.addAll(newMessages);
            } else {
                // In this branch the caller's list is stored as given, so later changes the caller
                // makes to that list show up in the adapter.
                messages = newMessages;
            }
            notifyDataSetChanged();
        }
    }
    /**
     * Builds a new list from the given messages, so the caller's list is not shared. A null
     * argument leaves the adapter empty, with a count of 0.
     */
    public void replaceMessages(List<ImMessage> messageList) {
        this.messages = new ArrayList<>();
        if (messageList != null) {
            for (ImMessage message : messageList) {
                messages.add(message);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder is only kept when a new row is inflated; a recycled row replaces it with the
        // holder stored in its tag.
        ImMessageViewHolder viewHolder = new ImMessageViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.v3_task_item_list_remind, parent, false);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.chat_photo);
            viewHolder.hintImage = (ImageView) convertView.findViewById(R.id.hint_img);
            viewHolder.praiseImage = (ImageView) convertView.findViewById(R.id.praise_view);
            viewHolder.userTypeImage = (ImageView) convertView.findViewById(R.id.user_type_img);
            viewHolder.hintText = (TextView) convertView.findViewById(R.id.hint_text);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.chat_name);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.chat_content);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.chat_time);
            viewHolder.baseView = convertView.findViewById(R.id.base_view);
            // Storing the holder in the tag lets a recycled convertView skip the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImMessageViewHolder) convertView.getTag();
        }

        // Rendering needs chat.bodyBean and its taskInfo to be present; both are dereferenced with
        // no null checks.
        ImMessage chat = messages.get(position);


        bindContent(viewHolder, chat.bodyBean.content);

        // Loads the subject icon into the avatar view and shows the default task icon until the
        // load finishes or when it fails.
        Glide.with(context).load(chat.bodyBean.taskInfo.subjectIcon).apply(new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.icon_task_default)).into(viewHolder.avatar);
        viewHolder.nameText.setText(chat.bodyBean.taskInfo.taskTitle);

        // A time of 0 means no timestamp, so the field is cleared rather than formatted.
        if (chat.time == 0) {
            viewHolder.timeText.setText("");
        } else {
            viewHolder.timeText.setText(TimeUtils.formatChatTime(chat.time));
        }

        // The hint image is hidden in both branches. The hint text is shown only when picUrl is
        // null or empty. For example, a picUrl of "" shows the hint text, and any non-empty picUrl
        // hides it.
        if (null != chat.bodyBean.taskInfo.picUrl && chat.bodyBean.taskInfo.picUrl.length() != 0) {
            viewHolder.hintImage.setVisibility(View.GONE);
            viewHolder.hintText.setVisibility(View.GONE);
        } else {
            viewHolder.hintImage.setVisibility(View.GONE);
            viewHolder.hintText.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    public List<ImMessage> getMessages() {
        return messages;
    }
    /**
     * Chooses between the text line and the praise image for a row's content. A null content hides
     * both views.
     */
    private void bindContent(ImMessageViewHolder holder, String content) {
        if (content == null) {
            holder.contentText.setVisibility(View.GONE);
            holder.praiseImage.setVisibility(View.GONE);
            return;
        }
        // Any content that contains the praise marker anywhere shows only the praise image, and
        // none of its text is displayed.
        if (content.contains("[赞]")) {
            holder.contentText.setVisibility(View.GONE);
            holder.praiseImage.setVisibility(View.VISIBLE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.praiseImage.setVisibility(View.GONE);
            // If FaceHelper throws, the exception is only printed, so the row still renders.
            try {
                FaceHelper.setFaceText2(context, holder.contentText, content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class ImMessageViewHolder {
        ImageView avatar;
        ImageView hintImage;              // 图片信息展示
        ImageView praiseImage;
        ImageView userTypeImage;
        TextView hintText;                // 文字信息显示
        TextView nameText;                // 名称
        TextView contentText;             // 显示的内容
        TextView timeText;                // 时间
        View baseView;                    // 基础层
    }
}
