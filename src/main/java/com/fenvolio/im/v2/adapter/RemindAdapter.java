/*
 * Binds a list of ImMessage entries to rows of the remind list layout, keeping its own copy of the
 * messages instead of the list handed to the ArrayAdapter superclass. getCount, getItem and
 * getView all read that private copy, so the add and set methods change what is shown and then
 * call notifyDataSetChanged. A message whose packId is "-1" shows only the more view. Any other
 * message shows the full item: photo, role badge, name, time, the body content, and a hint image
 * or text taken from showInfo.
 */
package com.fenvolio.im.v2.adapter;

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
import com.fenvolio.im.frame.xmpp.bean.ShowBean;

import java.util.ArrayList;
import java.util.List;

public class RemindAdapter extends ArrayAdapter {
    Context context;
    /**
     * Every list callback reads this list, and getMessages hands out this same instance, so
     * callers that change it change the rows.
     */
    ArrayList<ImMessage> messages = new ArrayList();

    public RemindAdapter(Context context, List<ImMessage> list) {
        super(context, 0, list);
        // Copies the elements so messages is a separate list from the one the superclass holds;
        // adding to the caller's list later does not change messages.
        for (ImMessage removeMessage : list) {
            messages.add(removeMessage);
        }
        this.context = context;
    }

    /**
     * Appends to the current messages and refreshes; a null argument throws inside addAll.
     */
    public void addMessages(List<ImMessage> mChatMessageList) {
        if (messages == null) {
            messages = new ArrayList();
        }
        messages.addAll(mChatMessageList);
        notifyDataSetChanged();
    }

    /**
     * Replaces messages with a fresh copy of the given list; null leaves the adapter empty instead
     * of failing.
     */
    public void setMessages(List<ImMessage> mChatMessageList) {
        messages = new ArrayList();
        if (mChatMessageList != null) {
            for (ImMessage chatMessage : mChatMessageList) {
                messages.add(chatMessage);
            }
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return messages.size();
    }

    public Object getItem(int position) {
        return messages.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View v, ViewGroup group) {
        // A new holder is built on each call, but for a recycled view it is immediately replaced
        // by the one stored in the view's tag.
        RemindHolder holder = new RemindHolder();

        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.v2_task_item_list_remind, group, false);
            holder.chatPhoto = (ImageView) v.findViewById(R.id.chat_photo);
            holder.hintImg = (ImageView) v.findViewById(R.id.hint_img);
            holder.praiseImg = (ImageView) v.findViewById(R.id.praise_view);
            holder.praiseImg.setBackgroundResource(R.drawable.v2_img_show_prise_28);
            holder.userTypeImg = (ImageView) v.findViewById(R.id.user_type_img);
            holder.hintText = (TextView) v.findViewById(R.id.hint_text);
            holder.nameText = (TextView) v.findViewById(R.id.chat_name);
            holder.contentText = (TextView) v.findViewById(R.id.chat_content);
            holder.timeText = (TextView) v.findViewById(R.id.chat_time);
            holder.baseView = v.findViewById(R.id.base_view);
            holder.itemView = v.findViewById(R.id.item_view);
            holder.moreView = v.findViewById(R.id.more_view);
            v.setTag(holder);
        } else {
            holder = (RemindHolder) v.getTag();
        }

        ImMessage imMessage = messages.get(position);
        // Rows with packId "-1" show only moreView and return before any message body is read.
        if (imMessage.packId.equals("-1")) {
            holder.itemView.setVisibility(View.GONE);
            holder.moreView.setVisibility(View.VISIBLE);
            return v;
        }
        // Both visibilities are reset because a recycled view may last have shown the more view.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.moreView.setVisibility(View.GONE);

        bindContent(holder, imMessage.bodyBean.content);
        ImageLoaderHelper.displayWithSizes(imMessage.bodyBean.user.photo,
                holder.chatPhoto, R.drawable.v2_img_user_default,
                R.drawable.v2_img_user_default);
        // User types 1 and 2 get the teacher badge, 6 gets the parent badge, and any other value
        // gets a placeholder image, so a recycled view never keeps another user's badge.
        switch (imMessage.bodyBean.user.userType) {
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

        holder.nameText.setText(imMessage.bodyBean.user.name);

        long timeLong = imMessage.time;
        // A time of 0 clears the text instead of formatting epoch zero.
        if (timeLong == 0) {
            holder.timeText.setText("");
        } else {
            holder.timeText.setText(TimeUtils.formatChatTime(timeLong));
        }
        ShowBean showInfo = imMessage.bodyBean.showInfo;
        // A non-empty picUrl shows the hint image and hides the text; otherwise showHint is
        // rendered as face text. A null showInfo hides both.
        if(showInfo!=null){
            String picUrl = imMessage.bodyBean.showInfo.picUrl;
            if (picUrl != null && picUrl.length() != 0) {
                ImageLoaderHelper.displayCached(imMessage.bodyBean.showInfo.picUrl, holder.hintImg);
                holder.hintImg.setVisibility(View.VISIBLE);
                holder.hintText.setVisibility(View.GONE);
            } else {
                try{
                    FaceHelper.setFaceText2(context, holder.hintText, imMessage.bodyBean.showInfo.showHint);
                }catch (Exception e){
                    e.printStackTrace();
                }

                holder.hintImg.setVisibility(View.GONE);
                holder.hintText.setVisibility(View.VISIBLE);
            }
        }else{
            holder.hintImg.setVisibility(View.GONE);
            holder.hintText.setVisibility(View.GONE);
        }




        return v;

    }

    public List<ImMessage> getMessages() {
        return messages;
    }


    class RemindHolder {
        TextView contentText;
        ImageView chatPhoto;
        ImageView userTypeImg;
        TextView nameText;
        TextView timeText;
        ImageView hintImg;
        ImageView praiseImg;
        TextView hintText;
        View baseView;
        View itemView;
        View moreView;
    }

    /**
     * Handles three cases. Null content hides both views. Content containing the praise marker
     * shows praiseImg instead of text. Anything else is rendered through FaceHelper, with failures
     * printed and swallowed.
     */
    private void bindContent(RemindHolder holder, String content) {
        if(content == null){
            holder.contentText.setVisibility(View.GONE);
            holder.praiseImg.setVisibility(View.GONE);
            return;
        }
        if(content.contains("[赞]")){
            holder.contentText.setVisibility(View.GONE);
            holder.praiseImg.setVisibility(View.VISIBLE);
        }else{
            holder.contentText.setVisibility(View.VISIBLE);
            holder.praiseImg.setVisibility(View.GONE);

            try{
                FaceHelper.setFaceText2(context, holder.contentText, content);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }


}
