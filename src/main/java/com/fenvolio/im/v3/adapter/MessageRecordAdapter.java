/*
 * Shows the conversation list. Each MessageRecord becomes a row with a name, the last content
 * rendered with emoji, a chat time, an unread badge and an avatar chosen by message type. The
 * constructor and setRecords copy the input into a private list, and getView binds through a
 * ViewHolder2 stored as the row's tag, highlighting selected records. Type 0 rows load the
 * sender's photo and an identity badge from the user type; other types show fixed icons.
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
import com.fenvolio.im.frame.data.message.MessageRecord;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageRecordAdapter extends BaseAdapter {

	
	private LayoutInflater inflater;
	
	private List<MessageRecord> records;
	
	
	public MessageRecordAdapter(List<MessageRecord> records,Context context){
		this.inflater = LayoutInflater.from(context);
		
		// Copied element by element, so later changes to the caller's list are not seen. A null
		// argument throws.
		this.records = new ArrayList<MessageRecord>();
		
		for(MessageRecord record:records){
			this.records.add(record);
		}
	
	}
	
	
	/**
	 * Builds a new list instead of clearing the old one, so a list taken earlier from getRecords
	 * keeps its contents.
	 */
	public void setRecords(List<MessageRecord> records){
		this.records = new ArrayList<MessageRecord>();
		
		for(MessageRecord record:records){
			this.records.add(record);
		}
		
		
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		if(records!=null){
			return records.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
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

			convertView = factory.inflate(
					R.layout.v3_item_list_message_record, null);

			holder = new ViewHolder2();

			holder.rootView = convertView.findViewById(R.id.item_view);
			holder.promptNumView = (TextView) convertView
					.findViewById(R.id.prompt_num);
			holder.nameView = (TextView) convertView.findViewById(R.id.chat_name);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.chat_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.chat_time);
			holder.photoView = (ImageView) convertView.findViewById(R.id.chat_photo);
			holder.userTypeView = (ImageView) convertView.findViewById(R.id.user_type_img);
			

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}

		MessageRecord msg = records.get(position);

		// Both backgrounds are set because rows are recycled, and setting only one would leave a
		// stale highlight.
		if(msg.isSelected()){
			holder.rootView.setBackgroundResource(R.drawable.v3_shape_rect_corner_2_g3);
		}else{
			holder.rootView.setBackgroundResource(R.color.transparent);
		}
		holder.rootView.setVisibility(View.VISIBLE);

		holder.nameView.setText(msg.getUserData().getUserName());
		// Replaces a null content on the record itself, so the bean keeps "..." after this bind.
		if(msg.getContent()==null){
			msg.setContent("...");
		}
		
		// If emoji rendering throws, the raw text is shown instead.
		try {
			FaceHelper.setFaceText2(inflater.getContext(), holder.contentView, msg.getContent());
		} catch (Exception e) {
			holder.contentView.setText(msg.getContent());
		}
		

		// A meet time of 0 is treated as unknown and leaves the label empty.
		if(msg.getMeetTime()==0){
			holder.timeView.setText("");
		}else{
			holder.timeView.setText(TimeUtils.formatChatTime(msg.getMeetTime()));
		}

		
		// Visibility is reset first because a recycled row may have been hidden. Example: unread 5
		// shows "5", 99 shows "99", 100 or more shows "99+", and 0 or below hides the badge.
		holder.promptNumView.setVisibility(View.VISIBLE);
		if(msg.getUnread()<=0){
			holder.promptNumView.setVisibility(View.GONE);
		}else if(msg.getUnread()<100){
			holder.promptNumView.setText(String.valueOf(msg.getUnread()));
		}else{
			holder.promptNumView.setText("99+");
		}

		// Reset to the blank image so that only type 0 rows end up with an identity badge.
		holder.userTypeView.setImageResource(R.drawable.base_not_img);
		// Type codes pick the avatar. Codes 403, 601 to 604, 301 and 801 map to fixed icons, 0 is
		// a user message with a loaded photo, and any other code gets a default icon.
		switch(msg.getType()){
		case 403:
			holder.photoView.setImageResource(R.drawable.v3_xiaoxi_xiaoxitongzhi);
			break;
		case 601:
		case 602:
		case 603:
		case 604:
			holder.photoView.setImageResource(R.drawable.v3_xiaoxi_hubanghuxue);
			break;
		case 301:case 801:
			holder.photoView.setImageResource(R.drawable.v3_xiaoxi_renwudongtai);
			break;
		case 0:
			ImageLoaderHelper.displayWithSizes(msg.getUserData().getUserPhoto(),
					holder.photoView, R.drawable.v2_img_user_default, R.drawable.v2_img_user_default);

			// User types 1 and 2 get the teacher badge, 6 gets the parent badge, and any other
			// type gets the blank image.
			switch(msg.getUserData().getUserType()){
			case 1:case 2:
				holder.userTypeView.setImageResource(R.drawable.teacher_identity);
				break;
			case 6:
				holder.userTypeView.setImageResource(R.drawable.parent_identity);
				break;
			default:
				holder.userTypeView.setImageResource(R.drawable.base_not_img);
				break;
			}
			break;
		default:
			holder.photoView.setImageResource(R.drawable.v3_xiaoxi_xiaoxitouxiang);
			break;
		}

		return convertView;
	}

	class ViewHolder2 {
		public View rootView;
		public TextView promptNumView;
		public TextView nameView;
		public TextView contentView;
		public TextView timeView;
		public ImageView photoView;
		public ImageView userTypeView;
	}


	/**
	 * Returns the live list, so edits made through it need notifyDataSetChanged before they
	 * appear.
	 */
	public List<MessageRecord> getRecords() {
		return records;
	}
}
