/*
 * Handles taps in the classmates list, whose rows come from the fragment's visibleItems. A class
 * row starts loading its members if its group list is still null; otherwise it toggles its
 * expansion and hands visibleItems back to the adapter. A classmate row opens a chat with that
 * user, after rejecting the current user, ready users and user types 3 and 4. Large screens save
 * an empty message record and then open MessageActivity; others open ChatActivity.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.chat.ChatActivity;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ClassListBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.v3.activity.MessageActivity;
import com.fenvolio.im.v3.classes.adapter.ClassmateAdapter;

class ClassmatesItemClickListener implements AdapterView.OnItemClickListener {

    final ClassmatesFragment fragment;

    ClassmatesItemClickListener(ClassmatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // skip the list's header row
        position -= 1;

        ClassmateAdapter.ClassmateItem item = this.fragment.visibleItems.get(position);
        switch (item.getItemType()) {
            case 1: // class row
                ClassListBean.ClassTypeList.ClassListData.ClassData classData = item.getClassData();
                // A null group list means the members were never fetched. isLoading is set and the
                // adapter refreshed before the request, so the row can show its loading state at
                // once.
                if (classData.getGroupList() == null) {
                    classData.isLoading = true;
                    this.fragment.adapter.notifyDataSetChanged();
                    this.fragment.loadClassMembers(classData, classData.getClassTypeIndex());
                } else {
                    // The header-adjusted position is passed, matching the index into
                    // visibleItems.
                    this.fragment.toggleGroupExpand(position);
                    this.fragment.adapter.setItems(this.fragment.visibleItems);
                }
                break;
            case 2: // classmate row
                if (item.getUserData().getUserId().equals(UserInfoUtil.getJid(this.fragment.getActivity()))) {
                    ToastUtils2.showShortToastResource(this.fragment.getActivity(), R.string.create_chat_self_error);
                    return;
                }
                if (item.getUserData().getIsReadyUser() == 1) {
                    ToastUtils2.showShortToastResource(this.fragment.getActivity(), R.string.create_chat_ready_error);
                    return;
                }

                // Types 3 and 4 are ignored without a toast.
                if (item.getUserData().getUserType() == 3 || item.getUserData().getUserType() == 4) {
                    return;
                }
                if (ScreenUtils.isLargeScreen(this.fragment.getContext())) {
                    // A record with friend_id set to the item's name, uid set to the current user
                    // and empty content is saved before MessageActivity opens.
                    ImMessage message = new ImMessage();
                    message.friend_id = item.getName();
                    message.uid = UserInfoUtil.getJid(this.fragment.getContext());
                    message.content = "";
                    MeetRecordDb.getInstance(this.fragment.getContext()).saveMessage(message, true);

                    Intent intent = new Intent(this.fragment.getActivity(), MessageActivity.class);
                    // Both branches pass the user data under the same extra key.
                    intent.putExtra("tag_friend_data", item.getUserData());
                    this.fragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(this.fragment.getActivity(), ChatActivity.class);
                    intent.putExtra("tag_friend_data", item.getUserData());
                    this.fragment.startActivity(intent);
                }
                break;
        }
    }
}
