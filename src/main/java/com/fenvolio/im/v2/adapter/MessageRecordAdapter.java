/*
 * List adapter for the conversation list. Each row shows a contact name, the last message text
 * with face rendering, the time, an unread badge and an avatar chosen by record type. The adapter
 * holds its own copy of the records, so callers change the rows through setMessages rather than by
 * editing their own list. Rows reuse inflated views through a MessageViewHolder stored in the view
 * tag, which is why every bind resets each widget it touches.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.data.message.MessageRecord;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<MessageRecord> messages;

    /**
     * Copies the elements into a new list; a null argument throws, because the list is iterated
     * here.
     */
    public MessageRecordAdapter(List<MessageRecord> messages, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.messages = new ArrayList<MessageRecord>();
        for (MessageRecord message : messages) {
            this.messages.add(message);
        }
    }

    /**
     * Replaces the rows with a copy of the given list and refreshes. The records themselves are
     * shared with the caller, not copied.
     */
    public void setMessages(List<MessageRecord> messages){
        this.messages = new ArrayList<MessageRecord>();
        for (MessageRecord message : messages) {
            this.messages.add(message);
        }
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (messages != null) {
            return messages.size();
        } else {
            return 0;
        }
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
    public View getView(int position, View view, ViewGroup parent) {
        MessageViewHolder holder = null;
        // Inflated with a null parent; the holder is cached in the tag so recycled views skip the
        // lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.v2_item_list_message_record, null);
            holder = new MessageViewHolder();
            holder.itemView = view.findViewById(R.id.item_view);
            holder.promptNum = (TextView) view.findViewById(R.id.prompt_num);
            holder.chatName = (TextView) view.findViewById(R.id.chat_name);
            holder.chatContent = (TextView) view.findViewById(R.id.chat_content);
            holder.chatTime = (TextView) view.findViewById(R.id.chat_time);
            holder.chatPhoto = (ImageView) view.findViewById(R.id.chat_photo);
            holder.userTypeImg = (ImageView) view
                    .findViewById(R.id.user_type_img);
            view.setTag(holder);
        } else {
            holder = (MessageViewHolder) view.getTag();
        }
        MessageRecord messageRecord = messages.get(position);
        holder.itemView.setVisibility(View.VISIBLE);
        holder.chatName.setText(messageRecord.getUserData().getUserName());
        // A null content is replaced by "..." on the record itself, so the change persists beyond
        // this row.
        if(messageRecord.getContent() == null){
            messageRecord.setContent("...");
        }
        // If face rendering throws, the raw text is shown instead.
        try{
            FaceHelper.setFaceText2(inflater.getContext(), holder.chatContent, messageRecord.getContent());
        }catch (Exception e){
            holder.chatContent.setText(messageRecord.getContent());
        }

        // A meet time of 0 leaves the time blank.
        if (messageRecord.getMeetTime() == 0) {
            holder.chatTime.setText("");
        } else {
            holder.chatTime.setText(TimeUtils.formatChatTime(messageRecord.getMeetTime()));
        }
        // Visibility is reset first because a recycled row may have hidden the badge. A count of 0
        // or less hides it, 1 to 99 shows the number, and 100 or more shows "99+"; for example,
        // 150 unread shows "99+".
        holder.promptNum.setVisibility(View.VISIBLE);
        if (messageRecord.getUnread() <= 0) {
            holder.promptNum.setVisibility(View.GONE);
        } else if (messageRecord.getUnread() < 100) {
            holder.promptNum.setText(String.valueOf(messageRecord.getUnread()));
        } else {
            holder.promptNum.setText("99+");
        }
        // The identity badge is cleared first so rows of a non-zero type never keep a badge from a
        // recycled row.
        holder.userTypeImg.setImageResource(R.drawable.base_not_img);

        switch (messageRecord.getType()) {
            case 0:
                // Type 0 loads the user photo with the default image as placeholder and fallback.
                // It then picks teacher_identity for user types 1 and 2, parent_identity for 6,
                // and no badge for anything else.
                ImageLoaderHelper.displayWithSizes(messageRecord.getUserData().getUserPhoto(), holder.chatPhoto, R.drawable.v2_img_user_default, R.drawable.v2_img_user_default);
                switch (messageRecord.getUserData().getUserType()) {
                    case 1:
                    case 2:
                        holder.userTypeImg.setImageResource(R.drawable.teacher_identity);
                        break;
                    case 6:
                        holder.userTypeImg.setImageResource(R.drawable.parent_identity);
                        break;
                    default:
                        holder.userTypeImg.setImageResource(R.drawable.base_not_img);
                        break;
                }
                break;
            // Other types show a fixed icon instead of loading a photo; unknown types use the
            // default user image.
            case 403:
                holder.chatPhoto.setImageResource(R.drawable.v2_tag_message_activity_icon);
                break;
            case 301:
            case 801:
                holder.chatPhoto.setImageResource(R.drawable.v2_tag_message_task_icon);
                break;
            case 601:
            case 602:
            case 603:
            case 604:
                holder.chatPhoto.setImageResource(R.drawable.v21_net_item_hbhx);
                break;
            default:
                holder.chatPhoto.setImageResource(R.drawable.v2_img_user_default);
                break;
        }
        return view;
    }

    class MessageViewHolder {
        public View itemView;
        public TextView promptNum;
        public TextView chatName;
        public TextView chatContent;
        public TextView chatTime;
        public ImageView chatPhoto;
        public ImageView userTypeImg;
    }
    /**
     * Returns the adapter's internal list itself, so caller edits change the rows without
     * triggering a refresh.
     */
    public List<MessageRecord> getMessages(){
        return messages;
    }

}
