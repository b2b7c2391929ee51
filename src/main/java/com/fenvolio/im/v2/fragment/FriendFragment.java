/*
 * Shows the contact list as a flat, expandable list built from a friend-list response.
 * showFriendList turns groups into header items and users into child items in allItems.
 * displayItems holds only the visible rows: a top entry, the group headers and, unless uType is 6,
 * a trailing entry with the fans count. toggleGroup expands a header by copying its users from
 * allItems in right after it, and collapses it by removing the following items with a larger num.
 * Data comes from the local cache through reloadFriends or from the server through loadFriendList,
 * and the static needsRefresh flag forces one server reload on the next resume.
 */
package com.fenvolio.im.v2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.superclass.SuperFragment;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.FriendGroupData;
import com.fenvolio.im.frame.xhttp.bean.FriendListBean;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.v2.adapter.FriendListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FriendFragment extends SuperFragment {
    XListView listView;

    ImageView titleBrIcon, titleAddIcon, appBaseBrIcon;

    List<FriendListAdapter.FriendItem> allItems;
    List<FriendListAdapter.FriendItem> displayItems;

    FriendListAdapter adapter;

    /**
     * Shared by all instances; onResume resets it and reloads from the server once whenever it is
     * true.
     */
    public static boolean needsRefresh = false;

    /**
     * Positions past the end of displayItems are ignored, and so are items whose type is not 1,
     * which leaves user rows unaffected.
     */
    final void toggleGroup(int position) {
        if (position >= this.displayItems.size()) {
            return;
        }

        if (this.displayItems.get(position).getType() != 1) {
            return;
        }

        if (this.displayItems.get(position).isExpanded()) {
            //合并
            this.displayItems.get(position).setExpanded(false);

            FriendListAdapter.FriendItem item = this.displayItems.get(position);

            List<FriendListAdapter.FriendItem> delItems = new ArrayList<FriendListAdapter.FriendItem>();

            // Collapsing removes the contiguous run after the header whose getNum exceeds the
            // header's, and stops at the first item that does not. For example, a header with num
            // 1 followed by items with num 2, 2 and then a header with num 1 removes exactly the
            // two middle items.
            for (int i = position + 1; i < this.displayItems.size(); i++) {
                if (item.getNum() < this.displayItems.get(i).getNum()) {
                    delItems.add(this.displayItems.get(i));
                } else {
                    break;
                }
            }

            this.displayItems.removeAll(delItems);
        } else {
            //添加
            this.displayItems.get(position).setExpanded(true);

            // Expanding walks allItems in order and inserts, right after the header, every item
            // whose desc equals the header's name, setting each one to collapsed first.
            int nowPosition = position + 1;


            for (FriendListAdapter.FriendItem item : this.allItems) {
                if (item.getDesc().equals(this.displayItems.get(position).getName())) {
                    item.setExpanded(false);
                    this.displayItems.add(nowPosition, item);
                    nowPosition++;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_bottom_fragment_friend, parent, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the adapter dropped, the next showFriendList creates a new one and attaches it to
        // the list.
        adapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skin icons are applied again on every resume rather than once at view creation.
        BaseActivity.loadSkinIcon(getActivity().getApplicationContext(), titleBrIcon, R.string.fragment_friend_title_br, R.color.transparent);
        BaseActivity.loadSkinIcon(getActivity().getApplicationContext(), titleAddIcon, R.string.fragment_friend_title_add_icon, R.drawable.base_frame_img_friend_add);
        BaseActivity.loadSkinIcon(getActivity(), appBaseBrIcon, R.string.app_base_br, R.color.transparent);

        if (needsRefresh) {
            needsRefresh = false;
            loadFriendList(0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.title_view).setVisibility(View.GONE);
        ((TextView)view.findViewById(R.id.title_text)).setText(R.string.title_contact);


        listView = (XListView) view.findViewById(R.id.list);
        // The two true flags make image loading pause while the list is scrolled or flung.
        listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), true, true));

        appBaseBrIcon = (ImageView) view.findViewById(R.id.app_base_br);
        titleBrIcon = (ImageView) view.findViewById(R.id.title_skin_br);
        titleAddIcon = (ImageView) view.findViewById(R.id.title_img);

        titleAddIcon.setImageResource(R.drawable.base_frame_img_friend_add);
        titleAddIcon.setOnClickListener(new FriendAddFriendClickListener(this));


        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);

        listView.setXListViewListener(new FriendListRefreshListener(this));
        listView.setOnItemClickListener(new FriendItemClickListener(this));


    }

    public void reloadFriends() {
        // The cached list is tried first. If there is no cache, or reading it throws (for example
        // on a failed cast of the value), it falls back to a full server load with time 0. A
        // cached result other than 1 shows nothing and does not reload.
        JsonRecordStore.CacheEntry cacheEntry = JsonRecordStore.getInstance(getActivity()).loadFriendList();
        if (cacheEntry == null) {
            loadFriendList(0);
        } else {
            try {
                FriendListBean friendListBean = (FriendListBean) cacheEntry.getValue();
                if (friendListBean.getResult() == 1) {
                    showFriendList(friendListBean.getData(), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.verbose(e.toString());
                loadFriendList(0);
            }
        }
    }

    @Override
    public void refreshData() {
        reloadFriends();
    }

    public void loadFriendList(long lastRequestTime) {
        // The callers here always pass 0 as lastRequestTime.
        ApiRequests2.getFriendList(getActivity(), lastRequestTime, new FriendListCallback(this));
    }

    final void showFriendList(FriendListBean.FriendListData data, boolean needSave) {
        // ids collects the value returned by appendReplaceSql for each user, and it is used only
        // when needSave hands it to the save thread.
        List<String> ids = new ArrayList<String>();
        UserDbManager dbManager = UserDbManager.getInstance(getActivity());
        // Both lists are replaced with new objects rather than cleared, and the adapter is then
        // pointed at the new displayItems.
        allItems = new ArrayList<FriendListAdapter.FriendItem>();
        displayItems = new ArrayList<FriendListAdapter.FriendItem>();

        FriendListAdapter.FriendItem topItem = new FriendListAdapter.FriendItem("x1", false, false, "", 1);

        allItems.add(topItem);
        displayItems.add(topItem);

        // Every group header starts collapsed; its users go only into allItems until toggleGroup
        // copies them in.
        for (FriendGroupData groupData : data.getGroupList()) {

            // groupNum is set from the user count, or 0 when the user list is null.
            if (groupData.getUserList() == null) {
                groupData.setGroupNum(0);
            } else {
                groupData.setGroupNum(groupData.getUserList().size());
            }

            FriendListAdapter.FriendItem groupItem = new FriendListAdapter.FriendItem(groupData.getGroupId(), false, true, "",
                    1, groupData);

            allItems.add(groupItem);
            displayItems.add(groupItem);

            // a group without users has no user list
            if (groupData.getUserList() == null) {
                continue;
            }

            for (UserData userData : groupData.getUserList()) {
                ids = dbManager.appendReplaceSql(userData, ids);
                FriendListAdapter.FriendItem item = new FriendListAdapter.FriendItem(userData.getUserId(), true, false, groupData.getGroupId(),
                        2, userData);
                allItems.add(item);
            }
        }

        int uType = PreferenceUtils.getInt2(getActivity(), "uType", 0);

        // When uType is 6 the trailing fans entry is left out and the adapter is told to show the
        // parent tag.
        if (uType != 6) {
            FriendListAdapter.FriendItem item = new FriendListAdapter.FriendItem("x2", false, false, "", 1, data.getFansNum());
            allItems.add(item);
            displayItems.add(item);
        }

        // The adapter is created once per fragment; after that it only receives the new list.
        if (adapter == null) {
            adapter = new FriendListAdapter(displayItems, getActivity());
            if (uType == 6) {
                adapter.setShowParentTag(true);
            }
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(displayItems);
        }

        // Fires an item click at position 2, using the third child view, and then scrolls back to
        // the top.
        listView.performItemClick(listView.getChildAt(2), 2, 2);
        listView.setSelection(0);

        // Saving runs on its own thread and only for fresh data; cached data reaches this method
        // with needSave set to false.
        if (needSave) {
            new FriendListSaveThread(this, dbManager, ids).start();
        }
    }
}
