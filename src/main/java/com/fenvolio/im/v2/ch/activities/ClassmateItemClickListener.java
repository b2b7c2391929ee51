/*
 * Handles taps on the classmates list by finding the tapped entry in the activity's visibleItems
 * and acting on its type. One type opens the add-to-class screen, one expands a class, and one
 * opens a chat with a classmate.
 */
package com.fenvolio.im.v2.ch.activities;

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

class ClassmateItemClickListener
    implements AdapterView.OnItemClickListener {

  final ClassmatesActivity activity;

  ClassmateItemClickListener(ClassmatesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    // The adapter-view position runs one ahead of the visibleItems index, so position 1 reads the
    // first item.
    int pos = i - 1;
    ClassmateListAdapter.ClassmateItem item = activity.visibleItems.get(pos);
    switch (item.getType()) {
      case 3:
        // The context for the intent comes from getActivity(), which this listener uses as
        // its context source throughout.
        Intent intent = new Intent(activity.getActivity(), Add2ClassActivity.class);
        activity.startActivity(intent);
        break;
      case 1:
        ClassListBean.ClassTypeList.ClassListData.ClassData classData = item.getClassData();
        // A null group list means the class has no loaded groups yet. The loading flag is set and
        // the adapter refreshed before the request starts, so the row shows its loading state.
        if (classData.getGroupList() == null) {
          classData.isLoading = true;
          activity.refreshAdapter();
          activity.loadClassGroups(classData, classData.getClassTypeIndex());
        } else {
          // Once groups are loaded, the row is toggled in place and the changed visibleItems list
          // is handed back to the adapter.
          activity.toggleGroup(pos);
          activity.adapter.setData(activity.visibleItems);
        }
        break;
      case 2:
        String currentUid = UserInfoUtil.getJid(activity.getActivity());
        // Chat is refused for the user's own id and for a classmate whose isReadyUser flag is 1.
        if (item.getUserData().getUserId().equals(currentUid)) {
          ToastUtils2.showShortToastResource(activity.getActivity(), R.string.create_chat_self_error);
        } else if (item.getUserData().getIsReadyUser() == 1) {
          ToastUtils2.showShortToastResource(activity.getActivity(), R.string.create_chat_ready_error);
        } else {
          intent = new Intent(activity.getActivity(), ChatActivity.class);
          intent.putExtra("tag_friend_data", item.getUserData());
          activity.startActivity(intent);
        }
        break;
    }
  }
}
