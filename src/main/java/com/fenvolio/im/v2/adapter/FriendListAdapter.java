/*
 * ListView adapter that draws a flat list of FriendItem rows from one shared layout, and each
 * row's type picks the section shown: group header (1), user (2), add-friend entry (3) or fans
 * count (4). The constructor and setItems copy the caller's list into a new ArrayList, addItems
 * appends to that copy, and getItems hands the copy back out. getView inflates a view only when
 * none is recycled and caches its children in FriendViewHolder. It then hides every section and
 * shows the one for the item's type. A user row's dividers and its optional parent label depend on
 * the items just before and after it, so editing one item can change how its neighbours look.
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
import com.fenvolio.im.frame.xhttp.bean.FriendGroupData;
import com.fenvolio.im.frame.xhttp.bean.UserData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends BaseAdapter {
	/**
	 * The adapter's own copy of the rows. getItems returns this same list, so a caller that edits
	 * it must call notifyDataSetChanged itself.
	 */
	private List<FriendItem> items ;
	private LayoutInflater inflater;

	/**
	 * When true, a parent user (type 6) that directly follows a user row of another type gets the
	 * parent label. setShowParentTag does not redraw, so a change shows on the next bind.
	 */
	private boolean showParentTag;

	/**
	 * The list is copied element by element, so later changes to the caller's list do not reach
	 * the adapter. A null list throws from the for-each.
	 */
	public FriendListAdapter(List<FriendItem> list, Context context) {
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList<FriendListAdapter.FriendItem>();
		for (FriendItem friendItem : list) {
			items.add(friendItem);
		}
	}

	/**
	 * Appends to the adapter's current copy, not to any list passed in earlier, then redraws.
	 */
	public void addItems(List<FriendItem> extra) {
		this.items.addAll(extra);
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces the rows with a fresh copy of the given list and redraws.
	 */
	public void setItems(List<FriendItem> items) {
		this.items = new ArrayList<FriendListAdapter.FriendItem>();
		for (FriendItem friendItem : items) {
			this.items.add(friendItem);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.v2_item_list_friend, null);
			holder = new FriendViewHolder();
			
			/** 班级  */
			holder.groupView = convertView.findViewById(R.id.group_view);
			holder.groupArrow = (ImageView) convertView.findViewById(R.id.group_arrow);
			holder.tagText = (TextView) convertView.findViewById(R.id.txt_tag);
			holder.numText = (TextView) convertView.findViewById(R.id.txt_num);
			holder.groupLine = convertView.findViewById(R.id.group_line);

			/** 用户  */
			holder.itemView = convertView.findViewById(R.id.item_view);
			holder.chatPhoto = (ImageView) convertView.findViewById(R.id.chat_photo);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
			holder.groupText = (TextView) convertView.findViewById(R.id.txt_group);
			holder.blockIcon = (ImageView) convertView.findViewById(R.id.img_block);
			holder.bothIcon = (ImageView) convertView.findViewById(R.id.img_both);
			
			holder.userTypeIcon = (ImageView) convertView.findViewById(R.id.user_type_img);
			holder.userLine = convertView.findViewById(R.id.user_line);
			holder.overLine = convertView.findViewById(R.id.over_line);
			
			/** 添加好友  */
			holder.searchView = convertView.findViewById(R.id.search_view);
			/** 亲粉   */
			holder.fansView = convertView.findViewById(R.id.fans_view);
			holder.fansNumText = (TextView) convertView.findViewById(R.id.txt_fansnum);
			
			
			// The holder rides on the view's tag so a recycled view skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		// A recycled view may still show another type's section, so every section is hidden first.
		// groupText and groupLine are reset too, because only some branches set them again.
		holder.groupView.setVisibility(View.GONE);
		holder.itemView.setVisibility(View.GONE);
		holder.searchView.setVisibility(View.GONE);
		holder.fansView.setVisibility(View.GONE);
		holder.groupText.setVisibility(View.GONE);
		holder.groupLine.setVisibility(View.GONE);

		FriendItem friendItem = items.get(position);
		switch (friendItem.type) {
		case 1: //班级
			holder.groupView.setVisibility(View.VISIBLE);
			FriendGroupData groupData = friendItem.getGroupData();
			if (groupData != null) {
				// The header is filled only for group id "3"; any other id hides the header,
				// leaving an empty row in its place. For group id "3" with group number 12, the
				// count text becomes "(12)".
				if (groupData.getGroupId().equals("3")) {
					holder.tagText.setText(groupData.getGroupName());
					holder.numText.setText("(" + groupData.getGroupNum() + ")");
				} else {
					holder.groupView.setVisibility(View.GONE);
				}
			} else {
				// A null group clears the texts so a recycled view shows no stale name or count.
				holder.tagText.setText("");
				holder.numText.setText("");
			}
			// An expanded group shows the open arrow and no bottom line; a collapsed one shows the
			// closed arrow with the line.
			if (friendItem.expanded) {
				holder.groupArrow.setImageResource(R.drawable.base_frame_img_arrow_open);
				holder.groupLine.setVisibility(View.GONE);
			} else {
				holder.groupArrow.setImageResource(R.drawable.base_frame_img_arrow_close);
				holder.groupLine.setVisibility(View.VISIBLE);
			}
			break;
		case 2: //用户
			holder.itemView.setVisibility(View.VISIBLE);
			UserData userData = friendItem.getUserData();
			if (userData != null) {
				holder.nameText.setText(userData.getUserName());
				// Only a value of exactly 1 shows the icon; 0 or any other value hides it.
				if (userData.getBlock() == 1) {
					holder.blockIcon.setVisibility(View.VISIBLE);
				} else {
					holder.blockIcon.setVisibility(View.GONE);
				}
				if (userData.getIsBoth() == 1) {
					holder.bothIcon.setVisibility(View.VISIBLE);
				} else {
					holder.bothIcon.setVisibility(View.GONE);
				}
				
				ImageLoaderHelper.displayWithSizes(
					userData.getUserPhoto(), holder.chatPhoto,
					R.drawable.v2_img_user_default, R.drawable.v2_img_user_default);
				
				//根据用户身份决定显示哪种图标
				int userType = userData.getUserType();
				// Types 1 and 2 get the teacher icon, type 6 the parent icon, and any other type
				// the blank image.
				switch(userType) {
				case 1:
				case 2:
				 	holder.userTypeIcon.setImageResource(R.drawable.teacher_identity);
					break;
				case 6:
					holder.userTypeIcon.setImageResource(R.drawable.parent_identity);
					break;
				default:
					holder.userTypeIcon.setImageResource(R.drawable.base_not_img);
				}
				
			}else {
				holder.nameText.setText("");
				holder.blockIcon.setVisibility(View.GONE);
				holder.bothIcon.setVisibility(View.GONE);
				
				holder.chatPhoto.setImageResource(R.drawable.v2_img_user_default);
			}
			
			// The user row just before a trailing fans row (type 4) uses the full over line
			// instead of the short user line. With 5 rows, position 3 followed by a type-4 row at
			// 4 takes this branch. The position check runs first, so position + 1 is always in
			// range here.
			if (position == getCount() - 2 
					&& items.get(position + 1).getType() == 4) {
				holder.userLine.setVisibility(View.GONE);
				holder.overLine.setVisibility(View.VISIBLE);
			} else {
				holder.userLine.setVisibility(View.VISIBLE);
				holder.overLine.setVisibility(View.GONE);
			}
			
			// The last row always ends with the over line, overriding the choice above.
			if (position == getCount() - 1) {
				holder.userLine.setVisibility(View.GONE);
				holder.overLine.setVisibility(View.VISIBLE);
			} 
			
			// The label marks where the parents start. If the previous row is a teacher (type 1)
			// and this row is type 6, the label shows. A following type-6 row gets nothing,
			// because its predecessor is also 6. The position != 0 check keeps position - 1 from
			// going below zero.
			if (showParentTag) {
				if (position != 0 && items.get(position - 1).type == 2 &&
					userData != null && items.get(position - 1).getUserData() != null &&
					userData.getUserType() == 6 && items.get(position - 1).getUserData().getUserType() != 6) {
					holder.groupText.setVisibility(View.VISIBLE);
					holder.groupText.setText(inflater.getContext().getString(R.string.tag_parent));
				}
			}
			break;
		case 3: //添加好友
			holder.searchView.setVisibility(View.VISIBLE);
			break;
		case 4: //亲粉
			// The fans row carries the fans count in extra (FriendFragment passes getFansNum()).
			holder.fansView.setVisibility(View.VISIBLE);
			// For example, an extra of 27 shows as "27".
			holder.fansNumText.setText(String.valueOf(friendItem.extra));
			break;
		default:
			break;
		}
		return convertView;
	}

	public List<FriendItem> getItems() {
		return items;
	}
	
	
	/**
	 * One field per child view of the shared row layout, grouped by the section it belongs to.
	 */
	class FriendViewHolder {
		/** 班级  */
		public View groupView;
		public ImageView groupArrow;
		public TextView tagText;
		public TextView numText;
		public View groupLine;
		/** 用户  */
		public View itemView;
		public ImageView chatPhoto;
		public TextView nameText;
		public TextView groupText;
		public ImageView blockIcon;
		public ImageView bothIcon;
		public ImageView userTypeIcon;
		public View userLine;
		public View overLine;
		/** 添加好友  */
		public View searchView;
		/** 亲粉   */
		public View fansView;
		public TextView fansNumText;
	}

	/**
	 * Serializable row model. The constructor overload sets the type: group data gives 1, user
	 * data gives 2, the five-argument form gives 3, and an int extra gives 4. Every overload
	 * starts collapsed.
	 */
	public static class FriendItem implements Serializable {
		protected String name;

		protected boolean visible;

		protected boolean selected;

		protected String desc;

		protected int type;

		protected int num;

		protected boolean expanded; // for group items

		private FriendGroupData groupData;
		
		private UserData userData;
		
		/**
		 * Set only by the type-4 constructor or setExtra; getView reads it as the fans count.
		 */
		protected int extra;

		public FriendItem(String name, boolean visible, boolean selected,
										String desc, int num, FriendGroupData groupData) {
			this.type = 1;
			this.name = name;
			this.visible = visible;
			this.selected = selected;
			this.desc = desc;
			this.num = num;
			this.expanded = false;
			this.groupData = groupData;
		}
		
		public FriendItem(String name, boolean visible, boolean selected,
										String desc, int num, UserData userData) {
			this.type = 2;
			this.name = name;
			this.visible = visible;
			this.selected = selected;
			this.desc = desc;
			this.num = num;
			this.expanded = false;
			this.userData = userData;
		}
		
		/** 添加好友  */
		public FriendItem(String name, boolean visible, boolean selected, String desc, int num) {
			this.type = 3;
			this.name = name;
			this.visible = visible;
			this.selected = selected;
			this.desc = desc;
			this.num = num;
			this.expanded = false;
		}
		
		public FriendItem(String name, boolean visible, boolean selected, String desc, int num, int extra) {
			this.type = 4;
			this.name = name;
			this.visible = visible;
			this.selected = selected;
			this.desc = desc;
			this.num = num;
			this.expanded = false;
			this.extra = extra;
		}
		
		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public int getType() {
			return type;
		}

		public int getNum() {
			return num;
		}
		
		public String getDesc() {
			return desc;
		}
		
		public UserData getUserData() {
			return userData;
		}

		public boolean isExpanded() {
			return expanded;
		}

		public boolean isSelected() {
			return selected;
		}

		public boolean isVisible() {
			return visible;
		}

		public void setExpanded(boolean expanded) {
			this.expanded = expanded;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setVisible(boolean visible) {
			this.visible = visible;
		}

		public void setGroupData(FriendGroupData groupData) {
			this.groupData = groupData;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		/**
		 * This changes which section getView draws without changing the data. A user item switched
		 * to type 1 has no group data, so its header shows empty text.
		 */
		public void setType(int type) {
			this.type = type;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public void setUserData(UserData userData) {
			this.userData = userData;
		}
		
		public FriendGroupData getGroupData() {
			return groupData;
		}
		
		public int getExtra() {
			return extra;
		}
		
		public void setExtra(int extra) {
			this.extra = extra;
		}
	}

	public void setShowParentTag(boolean showParentTag) {
		this.showParentTag = showParentTag;
	}

}
