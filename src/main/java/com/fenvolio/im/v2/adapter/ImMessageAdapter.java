/*
 * List adapter for IM messages whose content is parsed into a QInfoBean to fill an avatar, title,
 * description and relative time. The message list is kept by reference, not copied. Neither
 * addMessages nor setMessages redraws, so callers must call notifyDataSetChanged after either.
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
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.TimeUtils;
import com.fenvolio.im.frame.view.roundimage.CircularImage;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.frame.xmpp.bean.QInfoBean;

import java.util.List;

public class ImMessageAdapter extends BaseAdapter{
    private final Context context;//上下文;
    /**
     * The same list object the caller passed in. addMessages appends to it, so the caller's list
     * grows as well.
     */
    private List<ImMessage> messages;

    public ImMessageAdapter(Context context, List<ImMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void addMessages(List<ImMessage> messages) {
        this.messages.addAll(messages);
    }
    public void setMessages(List<ImMessage> messages) {
        this.messages = messages;
    }


    @Override
    public int getCount() {
        // messages must be non-null, because there is no fallback to zero here.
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
        MessageViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the row root's layout
            // params without adding the view to the list twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.v213_item_hbhx_msg, parent, false);
            holder = new MessageViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        ImMessage immessage = messages.get(position);
        // The content is parsed again on every bind; nothing is cached between scrolls.
        QInfoBean qInfoBean = QInfoBean.getQInfoBean(immessage.content);
        // When parsing gives null, the fields are cleared, so a recycled row does not keep the
        // text and image of whatever row last used the view.
        if(qInfoBean != null) {
            ImageLoaderHelper.displayCached(qInfoBean.getIconUrl(), holder.avatarView);
            holder.titleView.setText(qInfoBean.getTitle());
            holder.describeView.setText(qInfoBean.getDescribe());
            // The relative time is measured against the clock at bind time, so it only refreshes
            // when the row is bound again.
            holder.timeView.setText(TimeUtils.formatTimeAgo(immessage.time,System.currentTimeMillis()));
        } else {
            holder.avatarView.setImageDrawable(null);
            holder.titleView.setText("");
            holder.describeView.setText("");
            holder.timeView.setText(TimeUtils.formatTimeAgo(immessage.time,System.currentTimeMillis()));
        }
        // The top row hides its divider and every other row shows it. Both branches set the
        // visibility, so recycled views stay correct.
        if (position == 0) {
            holder.dividerView.setVisibility(View.GONE);
        }else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Looks up the five child views once in the constructor so getView can reuse them.
     */
    public static class MessageViewHolder {
        public View itemView;
        public ImageView dividerView;
        public CircularImage avatarView;
        public TextView titleView;
        public TextView timeView;
        public TextView describeView;


        public MessageViewHolder(View convertView) {
            itemView = convertView;
            dividerView = (ImageView) itemView.findViewById(R.id.iv_divider);
            avatarView = (CircularImage) itemView.findViewById(R.id.iv_avatar);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            describeView = (TextView) itemView.findViewById(R.id.tv_describe);
        }
    }


}
