/*
 * Binds a list of CommentBean entries to rows that each show a reply name and reply content.
 * setComments stores the list and refreshes. The list view then reads the count and calls getView
 * for each position. getView inflates a row only when it has none to reuse, keeps the two text
 * views in a holder tag and refills them from the entry at that position.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.v2.campus.bean.CommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园——粉丝主页——评论适配器
 */

public class CommentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CommentBean> comments;

	public CommentAdapter(Context context) {

		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the given list reference and triggers a refresh. Null is accepted, since getCount
	 * then swaps in an empty list.
	 */
	public void setComments(List<CommentBean> comments) {

		this.comments = comments;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// A null list is replaced by an empty one, so the list view sees zero rows and the
		// position lookups below have a list to read.
		if (comments == null) {

			comments = new ArrayList<>();
		}

		return comments.size();
	}

	@Override
	public Object getItem(int position) {

		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so an entry's id changes when entries before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CommentViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.v2_campus_fragment_dynamic_listview_item, null);
			holder = new CommentViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.dynamic_homepage_listView_item_tv_name);
			holder.comment = (TextView) convertView.findViewById(R.id.dynamic_homepage_listView_item_tv_comoment);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		// Empty values clear the text, so recycled rows do not keep the old name or content.
		CommentBean item = comments.get(position);

		if (!TextUtils.isEmpty(item.getReplyName())){

			holder.name.setText(item.getReplyName());
		} else {
			holder.name.setText("");
		}

		if (!TextUtils.isEmpty(item.getReplyContent())){

			holder.comment.setText(item.getReplyContent());
		} else {
			holder.comment.setText("");
		}

		return convertView;
	}

	/**
	 * Stored as the row's tag, so a recycled row reuses its two text views without a new lookup.
	 */
	static class CommentViewHolder {

        public TextView name;
        public TextView comment;
	}

}
