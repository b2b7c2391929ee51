/*
 * Lists the members of one class group and lets the teacher move members to another group. The
 * group list passed as the "groupData" extra is kept, minus its first entry, as the set of other
 * groups. loadGroupUsers fetches the members and ClassGroupInfoLoadCallback receives the reply,
 * while pull-to-refresh or the error image can reload them. changeGroupUser sends a move request,
 * and a key press first leaves the adapter's edit mode before any default handling.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.ClassGroupBean;
import com.fenvolio.im.v2.adapter.ClassGroupUserAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupInfoActivity extends BaseActivity {
    XListView groupList;

    String classId;
    String groupId;
    List<ClassGroupBean.ClassGroupItem> groupItems;
    ClassGroupUserAdapter userAdapter;

    Button changeUserButton;
    ImageView errorImage;
    ImageView noDataImage;

    View changeView;
    Button changeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_teacher_activity_class_group_info);
        setBackClickListener(new ClassGroupInfoFinishListener(this));

        groupList = (XListView) findViewById(R.id.group_list);
        groupList.setPullLoadEnable(false);
        groupList.setPullRefreshEnable(true);
        groupList.setXListViewListener(new ClassGroupInfoRefreshListener(this));

        changeUserButton = getFinishButton();
        changeUserButton.setVisibility(View.GONE);
        changeUserButton.setText(getResources().getString(R.string.tag_change_group_user));
        changeUserButton.setOnClickListener(new GroupEditToggleListener(this));

        errorImage = (ImageView) findViewById(R.id.img_error_again);
        noDataImage = (ImageView) findViewById(R.id.img_no_data);
        errorImage.setOnClickListener(new GroupInfoRefreshListener(this));

        classId = getIntent().getStringExtra("classId");
        groupId = getIntent().getStringExtra("groupId");
        setTitle(getIntent().getStringExtra("groupName"));
        // The extra must hold a ClassGroupData, and its list must have at least one entry for the
        // removal below.
        ClassGroupBean.ClassGroupData data = (ClassGroupBean.ClassGroupData) getIntent().getSerializableExtra("groupData");
        groupItems = data.getClassGroupList();
        // Drops the entry at index 0, so groupItems holds one item fewer than the passed list.
        groupItems.remove(0);

        changeView = findViewById(R.id.change_view);
        changeButton = (Button) findViewById(R.id.change_btn);
        changeButton.setOnClickListener(new GroupSendClickListener(this));

        loadGroupUsers();
    }


    final void loadGroupUsers() {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        // Each call shows the loading indicator again, whether it comes from onCreate or from a
        // refresh.
        ApiRequests.getGroupMembers(getActivity(), classId, groupId,  new ClassGroupInfoLoadCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode is not checked, so any key pressed while the adapter is in edit mode leaves edit
        // mode and is consumed. Otherwise the default handling runs, such as closing on Back.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (userAdapter != null && userAdapter.editMode) {
                userAdapter.editMode = false;
                userAdapter.notifyDataSetChanged();
                changeUserButton.setText(getResources().getString(R.string.tag_change_group_user));
                changeView.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both jids go to the server unchanged, and ClassGroupInfoUpdateCallback handles the reply.
     */
    final void changeGroupUser(String fromJid, String targetJid) {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        HttpRequests.moveGroupMembers(getActivity(), classId, groupId, fromJid, targetJid,  new ClassGroupInfoUpdateCallback(this));

    }

    /**
     * Empty or null results show the no-data image and clear the adapter contents.
     */
    final void showGroupUsers(List<ClassGroupBean.ClassGroupUser> groupUsers) {
        noDataImage.setVisibility(View.GONE);
        if (groupUsers != null && groupUsers.size() != 0) {
            // Moving a member needs more than one remaining group. For example, a passed list of 3
            // leaves 2 here, which shows the button.
            if (groupItems.size() > 1) {
                changeUserButton.setVisibility(View.VISIBLE);
            }
            // A blank user is inserted at index 0 of the caller's list, so the adapter's first row
            // is that placeholder. The caller's list itself is changed.
            groupUsers.add(0, new ClassGroupBean.ClassGroupUser());
            if (userAdapter == null) {
                userAdapter = new ClassGroupUserAdapter(groupUsers, getApplicationContext());
                groupList.setAdapter(userAdapter);
            } else {
                userAdapter.setUsers(groupUsers);
            }
        } else {
            changeUserButton.setVisibility(View.GONE);
            if (userAdapter != null) {
                userAdapter.setUsers(new ArrayList<ClassGroupBean.ClassGroupUser>());
            }
            noDataImage.setVisibility(View.VISIBLE);
        }
    }
}
