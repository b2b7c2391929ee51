/*
 * Shows second-level replies. Each row has the author's avatar, name, identity badge and time,
 * plus content rendered with emoji. The constructor and setReplies copy the input into a private
 * list, addReplies appends to it, and getView binds through a ViewHolder2 kept as the row's tag.
 * Avatar and name taps reach the ReplyActionListener as the author's user id. When a reply targets
 * another user, the content is prefixed with a colored header naming that user.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecondaryReplyAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<SecondaryReplyData> replies;

	private HashMap<String, DownloadTask> imageCache = new HashMap<String, DownloadTask>();

	/**
	 * Avatar and name clicks call this directly, so it needs to be non-null before rows are
	 * tapped.
	 */
	ReplyActionListener listener;

	public interface ReplyActionListener {
		void onUserClick(String userId);

		void onImagesClick(List<ResourcesData> images, int index);
	}

	public SecondaryReplyAdapter(List<SecondaryReplyData> replies,
			Context context, ReplyActionListener l) {
		this.inflater = LayoutInflater.from(context);

		this.listener = l;

		// Copies the elements so the caller's list stays separate. A null argument throws.
		this.replies = new ArrayList<SecondaryReplyData>();

		for (SecondaryReplyData reply : replies) {
			this.replies.add(reply);
		}

	}

	/**
	 * A fresh list is built, so a list taken earlier from getReplies keeps the old items.
	 */
	public void setReplies(List<SecondaryReplyData> replies) {
		this.replies = new ArrayList<SecondaryReplyData>();

		for (SecondaryReplyData reply : replies) {
			this.replies.add(reply);
		}

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (replies != null) {
			return replies.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder = null;
		if (convertView == null) {
			LayoutInflater factory = inflater;

			convertView = factory.inflate(R.layout.v3_item_list_notice_info,
					null);

			holder = new ViewHolder2();

			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.head_photo);
			holder.userTypeView = (ImageView) convertView
					.findViewById(R.id.user_type_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.txt_time);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.txt_title);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}

		SecondaryReplyData reply = replies.get(position);

		ImageLoaderHelper.displayWithSizes(reply.getUserInfo().getUserPhoto(),
				holder.avatarView, R.drawable.v2_img_user_default,
				R.drawable.v2_img_user_default);
		// New listeners are attached on each bind, so a recycled row reports the reply it now
		// shows.
		holder.avatarView
				.setOnClickListener(new ReplyAvatarClickListener(this, reply));
		holder.nameView.setOnClickListener(new ReplyNameClickListener(this,reply));
		holder.nameView.setText(reply.getUserInfo().getUserName());
		holder.timeView.setText(reply.getReplyTime());
		// Types 1 and 2 show the teacher badge and 6 shows the parent badge. Any other type gets
		// the blank image, which also clears a badge left on a recycled row.
		switch (reply.getUserInfo().getUserType()) {
		case 1:
		case 2:
			holder.userTypeView.setImageResource(R.drawable.teacher_identity);
			break;
		case 6:
			holder.userTypeView.setImageResource(R.drawable.parent_identity);
			break;
		default:
			holder.userTypeView.setImageResource(R.drawable.base_not_img);
			break;
		}

		// The header is added only when both the reply name and the jid are present. Otherwise the
		// content is shown alone.
		if (reply.getReplyName() != null && reply.getReplyJid() != null) {
			// The colored span starts after the 3-character prefix "回复 " and covers only the name.
			// Example: the name "abc" gives "回复 abc " with the span running from 3 to 6.
			int replyNameLength = 3 + reply.getReplyName().length();

			String con = "回复 " + reply.getReplyName() + " ";

			SpannableStringBuilder builder = new SpannableStringBuilder(con);

			builder.setSpan(new ForegroundColorSpan(inflater.getContext()
					.getResources().getColor(R.color.v2_4aacee)), 3,
					replyNameLength, 33);

			// If rendering throws, the exception is printed and binding continues.
			try {
				FaceHelper.setFaceText(inflater.getContext(),
						holder.contentView, reply.getReplyContent(), builder);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				FaceHelper.setFaceText2(inflater.getContext(),
						holder.contentView, reply.getReplyContent());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return convertView;
	}

	/**
	 * Appends to the current list and refreshes the rows.
	 */
	public void addReplies(List<SecondaryReplyData> replies) {
		this.replies.addAll(replies);
		this.notifyDataSetChanged();
	}

	/**
	 * Returns the live list, so changes made through it need notifyDataSetChanged.
	 */
	public List<SecondaryReplyData> getReplies() {
		return replies;
	}

	class ViewHolder2 {
		public ImageView avatarView;
		public ImageView userTypeView;
		public TextView nameView;
		public TextView timeView;
		public TextView contentView;
	}

	/**
	 * Wraps a plain click listener as a ClickableSpan so it can be attached to text. Its onClick
	 * forwards the tapped widget to the wrapped listener.
	 */
	class ClickableSpanListener extends ClickableSpan implements
			View.OnClickListener {

		private final View.OnClickListener clickListener;

		public ClickableSpanListener(View.OnClickListener clickListener) {
			this.clickListener = clickListener;
		}

		@Override
		public void onClick(View widget) {
			clickListener.onClick(widget);
		}

	}

}
