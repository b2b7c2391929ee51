/*
 * Shows a list of IM messages whose content is parsed into question info; each row displays an
 * icon, a title, a description and a relative time. The adapter keeps the caller's list reference
 * instead of copying it, so setMessages and addMessages change what getView reads. Rows are reused
 * through a ViewHolder2 kept as the view's tag. A divider is hidden on the first row only.
 */
package com.fenvolio.im.v3.adapter;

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

public class ImMessageAdapter2 extends BaseAdapter {

	private final Context    context;
	private       List<ImMessage> messages;

	public ImMessageAdapter2(Context context, List<ImMessage> messages) {
		this.context = context;
		// The list is not copied. A null list makes getCount return 0.
		this.messages = messages;
	}

	/**
	 * Appends into the shared list but does not notify, so the caller must call
	 * notifyDataSetChanged for rows to update. This throws if the list is null.
	 */
	public void addMessages(List<ImMessage> messages){
		this.messages.addAll(messages);
	}

	/**
	 * Swaps the reference without notifying, so the caller must call notifyDataSetChanged.
	 */
	public void setMessages(List<ImMessage> messages){
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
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
		ViewHolder2 holder;
		if (convertView == null) {
			// Passing the parent with false applies the parent's layout parameters to the row
			// without attaching it. The ListView attaches the returned view itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.v3_item_hbhx_msg, parent, false);
			holder = new ViewHolder2(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}

		ImMessage message = messages.get(position);

		// If the content cannot be parsed, the fields are cleared, so a recycled row does not keep
		// showing the previous message's text.
		QInfoBean questionInfo = QInfoBean.getQInfoBean(message.content);
		if (questionInfo != null) {
			ImageLoaderHelper.displayCached(questionInfo.getIconUrl(), holder.avatarView);
			holder.titleView.setText(questionInfo.getTitle());
			holder.describeView.setText(questionInfo.getDescribe());
			// The time is relative to the moment of binding, so it only changes when the row is
			// rebound.
			holder.timeView.setText(TimeUtils.formatTimeAgo(message.time, System.currentTimeMillis()));
		} else {
			holder.avatarView.setImageDrawable(null);
			holder.titleView.setText("");
			holder.describeView.setText("");
			holder.timeView.setText(TimeUtils.formatTimeAgo(message.time, System.currentTimeMillis()));
		}

		// Both states are set because a recycled row moved to position 0 may still carry a visible
		// divider.
		if (position == 0) {
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Looks up each child view once when a row is inflated, so later binds skip findViewById.
	 */
	public static class ViewHolder2 {
		public View      rootView;
		public ImageView dividerView;
		public CircularImage avatarView;
		public TextView  titleView;
		public TextView  timeView;
		public TextView  describeView;

		public ViewHolder2(View rootView) {
			this.rootView = rootView;
			this.dividerView = (ImageView) rootView.findViewById(R.id.iv_divider);
			this.avatarView = (CircularImage) rootView.findViewById(R.id.iv_avatar);
			this.titleView = (TextView) rootView.findViewById(R.id.tv_title);
			this.timeView = (TextView) rootView.findViewById(R.id.tv_time);
			this.describeView = (TextView) rootView.findViewById(R.id.tv_describe);
		}
	}
}
