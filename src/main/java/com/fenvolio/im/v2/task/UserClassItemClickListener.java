/*
 * Handles taps on the classmate list, whose rows come from the activity's visibleItems. A type 1
 * row is a class. If its member list is not loaded, the row is marked as loading and the members
 * are fetched. Otherwise toggleClassExpand runs on that row and the adapter is given visibleItems
 * again. A type 2 row is a user and opens a chat, except for oneself or a user with isReadyUser 1,
 * which show a toast instead. A type 3 row opens the join-class screen.
 */
package com.fenvolio.im.v2.task;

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

class UserClassItemClickListener implements AdapterView.OnItemClickListener {
    final UserClassActivity activity;
    UserClassItemClickListener(UserClassActivity icActivity) { this.activity = icActivity; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so item positions are shifted by one
        int position2 = position - 1;
        // A tap on the header gives position 0 and so index -1 here, which is ignored.
        if (position2 < 0) {
            return;
        }
        ClassmateListAdapter.ClassmateItem item = this.activity.visibleItems.get(position2);
        int itemType = item.getType();
        if (itemType == 1) {
            ClassListBean.ClassTypeList.ClassListData.ClassData classData = item.getClassData();
            if (classData.getGroupList() == null) {
                // isLoading is set and the adapter refreshed before the request is made. The
                // member callback clears the flag when the request fails.
                classData.isLoading = true;
                this.activity.adapter.notifyDataSetChanged();
                this.activity.fetchClassMembers(classData, classData.getClassTypeIndex());
                return;
            }
            // Reached for any non-null member list, including an empty one.
            this.activity.toggleClassExpand(position2);
            this.activity.adapter.setData(this.activity.visibleItems);
            return;
        }
        if (itemType == 2) {
            if (item.getUserData().getUserId().equals(UserInfoUtil.getJid(this.activity.getActivity()))) {
                ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.create_chat_self_error);
                return;
            }
            if (item.getUserData().getIsReadyUser() == 1) {
                ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.create_chat_ready_error);
                return;
            }
            Intent chatIntent = new Intent(this.activity.getActivity(), ChatActivity.class);
            chatIntent.putExtra("tag_friend_data", item.getUserData());
            this.activity.startActivity(chatIntent);
            return;
        }
        // Any other row type falls through and does nothing.
        if (itemType == 3) {
            Intent joinIntent = new Intent(this.activity.getActivity(), Add2ClassActivity.class);
            this.activity.startActivity(joinIntent);
        }
    }
}
