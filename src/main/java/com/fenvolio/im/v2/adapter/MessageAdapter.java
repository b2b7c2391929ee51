/*
 * Shows task reminder messages: each row shows the task's subject icon, task title, formatted time
 * and the message text. The text is drawn through FaceHelper or replaced by a praise icon. The
 * list is passed to ArrayAdapter, and a separate copy is kept in messages. getCount and getView
 * read only that copy, which addMessages and setMessages change.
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
import com.fenvolio.im.frame.util.TimeUtils;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends ArrayAdapter {
	/**
	 * The list every row is read from; getCount reads it without a null check.
	 */
	List<ImMessage> messages;
	Context context;

	/**
	 * The layout resource passed to ArrayAdapter is 0, because getView inflates its own row
	 * layout.
	 */
	public MessageAdapter(Context context, List<ImMessage> messages) {
		super(context, 0, messages);
		this.messages = new ArrayList<ImMessage>();
		for (ImMessage message : messages) {
			this.messages.add(message);
		}
		this.context = context;
	}

	/**
	 * A null argument is ignored; otherwise the messages are appended to the current list, or the
	 * argument list itself becomes it when the current one is null, and the rows redraw.
	 */
	public void addMessages(List<ImMessage> messages) {
		if (messages != null) {
			if (this.messages != null) {
				this.messages.addAll(messages);
			} else {
				this.messages = messages;
			}
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Leaves a non-null list, empty for a null argument, and redraws.
	 */
	public void setMessages(List<ImMessage> messages) {
		this.messages = new ArrayList<ImMessage>();
		if (messages != null) {
			for (ImMessage message : messages) {
				this.messages.add(message);
			}
		}
		this.notifyDataSetChanged();
	}

	class MessageViewHolder {
		ImageView photoView;
		ImageView userTypeView;
		ImageView hintView;
		TextView nameView;
		TextView contentView;
		TextView timeView;
		TextView hintText;
		ImageView praiseView;
		View baseView;
	}

	public int getCount() {
		return messages.size();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = new MessageViewHolder();
		if (convertView == null) {
			// Inflated against the parent without attaching, so the layout attributes on the row's
			// XML root apply.
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.v2_task_item_list_remind, parent, false);
			holder.photoView = (ImageView) convertView
					.findViewById(R.id.chat_photo);
			holder.hintView = (ImageView) convertView
					.findViewById(R.id.hint_img);
			holder.praiseView = (ImageView) convertView
					.findViewById(R.id.praise_view);
			holder.userTypeView = (ImageView) convertView
					.findViewById(R.id.user_type_img);
			holder.hintText = (TextView) convertView
					.findViewById(R.id.hint_text);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.chat_name);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.chat_content);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.chat_time);

			holder.baseView = convertView.findViewById(R.id.base_view);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		ImMessage message = messages.get(position);

		// Reads bodyBean.content here and bodyBean.taskInfo below; a null bodyBean or taskInfo
		// throws.
		bindContent(holder, message.bodyBean.content);

		// Glide loads the subject icon into photoView and shows the default task drawable until it
		// arrives.
		com.bumptech.glide.Glide.with(context)
		.load(message.bodyBean.taskInfo.subjectIcon)
		.apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.icon_task_default))
		.into(holder.photoView);

		holder.nameView.setText(message.bodyBean.taskInfo.taskTitle);
		// A time of 0 clears the label, so a recycled row does not show the previous message's
		// time.
		if (message.time == 0) {
			holder.timeView.setText("");
		} else {
			holder.timeView.setText(TimeUtils.formatChatTime(message.time));
		}
		// Without a picture address the hint text shows; with one both hint views are hidden.
		String url = message.bodyBean.taskInfo.picUrl;
		if (url == null || url.length() == 0) {
			holder.hintView.setVisibility(View.GONE);

			holder.hintText.setVisibility(View.VISIBLE);
		} else {
			holder.hintView.setVisibility(View.GONE);
			holder.hintText.setVisibility(View.GONE);
		}

		return convertView;
	}

	public List<ImMessage> getMessages() {
		return messages;
	}

	/**
	 * A null text hides both the text and the praise icon, and text containing the bracketed
	 * marker shows only the praise icon. Any other text is drawn by FaceHelper.setFaceText2.
	 */
	private void bindContent(MessageViewHolder holder, String contentStr) {

		if (contentStr == null) {
			holder.contentView.setVisibility(View.GONE);
			holder.praiseView.setVisibility(View.GONE);
		} else {
			if (contentStr.contains("[赞]")) {
				holder.contentView.setVisibility(View.GONE);
				holder.praiseView.setVisibility(View.VISIBLE);
			} else {
				holder.contentView.setVisibility(View.VISIBLE);
				holder.praiseView.setVisibility(View.GONE);
				// Errors from drawing the text are printed and not rethrown, so one bad message
				// does not stop the list from drawing.
				try {
					FaceHelper.setFaceText2(context,
							holder.contentView,
							contentStr);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * The position itself serves as the id.
	 */
	public long getItemId(int position) {
		return position;
	}

}
