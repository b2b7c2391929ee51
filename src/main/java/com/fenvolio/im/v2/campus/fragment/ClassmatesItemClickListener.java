/*
 * Routes taps on the classmates list by the row's type. On its first tap a class row shows a
 * loading state while the fragment fetches its groups. Later taps toggle the row open or closed in
 * the fragment's visible items and hand that list back to the adapter. A person row opens a chat
 * unless it is the current user or a user flagged ready, and an add row opens the add-class
 * screen.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.chat.ChatActivity;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ClassListBean;
import com.fenvolio.im.v2.adapter.ClassmateListAdapter;
import com.fenvolio.im.v2.campus.activity.Add2ClassActivity;

class ClassmatesItemClickListener implements AdapterView.OnItemClickListener {
	final C2HWClassmatesFragment classmatesFragment;
	ClassmatesItemClickListener(C2HWClassmatesFragment fragment) {
		classmatesFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list has a header view, so item positions start at 1
		position--;
		ClassmateListAdapter.ClassmateItem item = classmatesFragment.visibleItems.get(position);
		switch (item.getType()) {

			case 1:
				ClassListBean.ClassTypeList.ClassListData.ClassData classData = item.getClassData();
				// A null group list means the groups were never fetched; the flag and the notify
				// let the adapter show progress until loadGroups replies.
				if (classData.getGroupList() == null) {
					classData.isLoading = true;
					classmatesFragment.adapter.notifyDataSetChanged();
					classmatesFragment.
							loadGroups(classData, classData.getClassTypeIndex());
				} else {
					classmatesFragment.toggleClass(position);
					classmatesFragment.adapter.setData(classmatesFragment.visibleItems);
				}
				break;
			case 2:
				// The row's user id is compared with the current user's jid, so tapping yourself
				// gives a toast instead of opening a chat.
				if (item.getUserData().getUserId().equals(
						UserInfoUtil.getJid(classmatesFragment.getActivity()))) {
					ToastUtils2.showShortToastResource(classmatesFragment.getActivity(),
							R.string.create_chat_self_error);
					break;
				}
				if (item.getUserData().getIsReadyUser() == 1) {
					ToastUtils2.showShortToastResource(classmatesFragment.getActivity(),
							R.string.create_chat_ready_error);
					break;
				}
				Intent intent = new Intent(classmatesFragment.getActivity(), ChatActivity.class);
				intent.putExtra("tag_friend_data", item.getUserData());
				classmatesFragment.startActivity(intent);
				break;
			case 3:
				Intent addClassIntent = new Intent(classmatesFragment.getActivity(), Add2ClassActivity.class);
				classmatesFragment.startActivity(addClassIntent);
				break;
		}
	}
}
