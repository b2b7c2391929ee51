/*
 * Shows the classmates list as a flat list built from a tree: header rows, a row for each current
 * or former class of each class type, and the group and user rows under each class. On view
 * creation it builds from the cached class list; it fetches from the server when nothing is cached
 * or the cache cannot be built. Pull-to-refresh and the static needReload flag, checked in
 * onResume, also trigger fetches. buildList fills allItems with every row and visibleItems with
 * the shown subset, which it hands to the adapter; toggleClass then edits visibleItems in place to
 * open or close one class. When asked, user rows are also saved to the database on a background
 * thread.
 */
package com.fenvolio.im.v2.campus.fragment;

import com.fenvolio.im.frame.callback.ApiRequests;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.superclass.SuperFragment;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.ClassListBean;
import com.fenvolio.im.frame.xhttp.bean.FriendGroupData;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.v2.adapter.ClassmateListAdapter;

import java.util.ArrayList;
import java.util.List;

public class C2HWClassmatesFragment extends SuperFragment {

    /**
     * Static, so any code can ask the next resumed instance to refetch; onResume clears it before
     * fetching, so one set causes one reload.
     */
    public static boolean needReload = false;

    XListView listView;
    ClassmateListAdapter adapter;

    // all the items, both the open ones and the closed ones
    List<ClassmateListAdapter.ClassmateItem> allItems;

    // the only items that are displayed on screen
    List<ClassmateListAdapter.ClassmateItem> visibleItems;

    /**
     * The last parsed class list; setGroupList writes fetched groups into it in place.
     */
    ClassListBean classListBean;

    /**
     * 展开或收起某个班级下的条目
     */
    final void toggleClass(int position) {
        // Positions past the end of visibleItems are ignored.
        if (position >= visibleItems.size()) {
            return;
        }

        // Only rows whose type is 1 toggle; any other row returns untouched.
        int type = visibleItems.get(position).getType();
        // Insertion index relative to the class row, so matches keep their allItems order: a class
        // at position 3 with two members gets them at 4 and 5.
        int offset = 1;
        if (type != 1) {
            return;
        }

        // The row's expanded state picks the branch. This method only edits visibleItems and
        // loading flags and does not notify the adapter, so the caller must refresh the view.
        if (visibleItems.get(position).isExpanded()) {
            visibleItems.get(position).setLoading(false);
            ClassmateListAdapter.ClassmateItem classItem = visibleItems.get(position);
            List<ClassmateListAdapter.ClassmateItem> children = new ArrayList<ClassmateListAdapter.ClassmateItem>();
            // 收起：移除其后层级更深的条目
            for (int j = position + 1; j < visibleItems.size() && classItem.getCount() < visibleItems.get(j).getCount(); j++) {
                children.add(visibleItems.get(j));
            }
            // Removal happens after the scan, so the indexes read during the loop stay valid.
            visibleItems.removeAll(children);
        } else {
            visibleItems.get(position).setLoading(true);
            // 展开：把属于该班级的条目插到其后
            for (ClassmateListAdapter.ClassmateItem item : allItems) {
                // A child belongs to this class when its subtitle (the parent id) equals the class
                // row's title (its id); group and user items store the classId there.
                if (item.getSubtitle().equals(visibleItems.get(position).getTitle())) {
                    item.setLoading(false);
                    // Each match goes directly after the ones already inserted for this class.
                    visibleItems.add(position + offset, item);
                    offset++;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v2_campus_fragment_classmates_c2hw, container, false);
        return view;
    }

    /**
     * Does nothing; data is reloaded through loadClassList.
     */
    @Override
    public void refreshData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // With the adapter dropped, the next buildList creates a new one and attaches it to the
        // current list view.
        adapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needReload) {
            // Cleared before the request, so a second resume while it runs does not start another.
            needReload = false;
            loadClassList();
        }
    }

    /**
     * 初始化列表
     */
    private void initList(View view) {
        listView = (XListView) view.findViewById(R.id.list);

        // 滚动时暂停加载图片
        listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), true,true));

        // Only pull-to-refresh is offered; load-more is off.
        listView.setPullLoadEnable(false);
        // 设置可以刷新
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new ClassmatesRefreshListener(this));

        // 点击事件
        listView.setOnItemClickListener(new ClassmatesItemClickListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initList must run first, because building the list uses listView.
        initList(view);
        loadCachedClassList();
    }

    public void loadClassList() {
        // The request always sends type 0.
        int type = 0;

        ApiRequests2.getClassList(getActivity(), type, new ClassListCallback(this));
    }

    public void loadCachedClassList() {
        // A null result means nothing is cached, so the list is fetched from the server.
        classListBean = JsonRecordStore.getInstance(getActivity()).loadCachedClassList();

        if (classListBean == null) {
            loadClassList();
            return;
        }

        try {
            // Only result 1 builds rows; any other cached result leaves the list as it is and
            // starts no fetch.
            switch (classListBean.getResult()) {
                case 1: {
                    // needCache is false because these users came from the cache.
                    rebuildList(classListBean.getData(), false);

                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            Logger.verbose(e.toString());

            // Any exception while building from the cache, such as from a null data field, falls
            // back to a server fetch.
            loadClassList();
        }
    }

    /**
     * Static forwarders that let helper classes in this package drive this instance's list
     * building.
     */
    static void rebuildListFor(C2HWClassmatesFragment fragment, ClassListBean.ClassTypeList classTypeList, boolean needCache) {
        fragment.rebuildList(classTypeList, needCache);
    }

    static void setGroupListFor(C2HWClassmatesFragment fragment, String classId, List<FriendGroupData> groupList, int type) {
        fragment.setGroupList(classId, groupList, type);
    }

    static void buildListFor(C2HWClassmatesFragment fragment, ClassListBean.ClassTypeList classTypeList, boolean needCache, String classId) {
        fragment.buildList(classTypeList, needCache, classId);
    }

    public void loadGroups(ClassListBean.ClassTypeList.ClassListData.ClassData classData, int type) {
        // The callback keeps classData and type so the fetched members can be matched back to
        // their class.
        ApiRequests2.requestClassMembers(getActivity(), classData.getClassId(), new ClassmateListCallback(this, classData, type));
    }

    void setGroupList(String classId, List<FriendGroupData> groupList, int type) {
        boolean exist = false;
        // type indexes classTypeList, so it must be a valid position in it, and classListBean must
        // already be loaded.
        List<ClassListBean.ClassTypeList.ClassListData.ClassData> classList = classListBean.getData().getClassTypeList().get(type).getNowClassList();
        // Current classes are searched first, and the first id match wins.
        for (int i = 0; classList != null && i < classList.size(); i++) {
            if (classList.get(i).getClassId().equals(classId)) {
                classList.get(i).setGroupList(groupList);

                exist = true;
                break;
            }
        }

        if (exist) {
            return;
        }

        // Reached only when no current class matched; if no former class matches either, nothing
        // changes.
        classList = classListBean.getData().getClassTypeList().get(type).getOldClassList();
        for (int i = 0; i < classList.size(); i++) {
            if (classList.get(i).getClassId().equals(classId)) {
                classList.get(i).setGroupList(groupList);

                break;
            }
        }
    }

    /**
     * 重新构造树状列表
     */
    synchronized void rebuildList(ClassListBean.ClassTypeList classTypeList, boolean needCache) {
        // Passes "xxx" as the class id, so unless a class carries that id, every class starts
        // collapsed and none is marked loading.
        buildList(classTypeList, needCache, "xxx");
    }

    /**
     * Rebuilds both lists from scratch on each call. classId names the one current class to show
     * opened, with its group and user rows visible and its row marked loading. Synchronized with
     * rebuildList on this fragment.
     */
    synchronized void buildList(ClassListBean.ClassTypeList classTypeList, boolean needCache, String classId) {
        List<String> sqlList = new ArrayList<String>();

        UserDbManager manager = UserDbManager.getInstance(getActivity());

        allItems = new ArrayList<ClassmateListAdapter.ClassmateItem>();
        visibleItems = new ArrayList<ClassmateListAdapter.ClassmateItem>();

        // A fixed header row always sits at position 0.
        ClassmateListAdapter.ClassmateItem item0 = new ClassmateListAdapter.ClassmateItem("x1", false, false, "", 1);

        allItems.add(item0);
        visibleItems.add(item0);

        for (ClassListBean.ClassTypeList.ClassListData classListData: classTypeList.getClassTypeList()) {

            if (classListData.getNowClassList() != null) {
                // A section header is added only when the current class list is non-empty.
                if (classListData.getNowClassList().size() > 0) {

                    String subject = getResources().getString(R.string.classmates_offline_class);

                    // Class type 0 uses the school name stored in preferences, which is null if
                    // never saved; other types use the offline-class label.
                    if (classListData.getClassType() == 0) {
                        subject = PreferenceUtils.getString2(getActivity(), "schoolName", null);
                    }

                    ClassmateListAdapter.ClassmateItem item1 = new ClassmateListAdapter.ClassmateItem("x2", false, false, "", 1, subject);
                    allItems.add(item1);
                    visibleItems.add(item1);
                }

                for (int i = 0; i < classListData.getNowClassList().size(); i ++) {
                    ClassListBean.ClassTypeList.ClassListData.ClassData classData = classListData.getNowClassList().get(i);
                    // Records each current class's position within its list; former classes get no
                    // index.
                    classData.setClassTypeIndex(i);

                    ClassmateListAdapter.ClassmateItem item2 = new ClassmateListAdapter.ClassmateItem(classData.getClassId(), false, true, "", 1, false, classData);
                    allItems.add(item2);
                    visibleItems.add(item2);

                    if (classId.equals(classData.getClassId())) {
                        item2.setLoading(true);
                    }

                    // Resets each class's loading flag on every rebuild.
                    classData.isLoading = false;

                    if (classData.getGroupList() != null) {
                        for (FriendGroupData groupData : classData.getGroupList()) {

                            // A group whose id is "0" gets no row, but its users below are still
                            // added under the class.
                            if (!groupData.getGroupId().equals("0")) {
                                ClassmateListAdapter.ClassmateItem item3 = new ClassmateListAdapter.ClassmateItem(groupData.getGroupId(), true, false, classData.getClassId(), 2, groupData);
                                allItems.add(item3);

                                if (classId.equals(classData.getClassId())) {
                                    visibleItems.add(item3);
                                }
                            }

                            for (UserData userData : groupData.getUserList()) {
                                // appendReplaceSql returns the list to keep using, so the result
                                // is reassigned.
                                sqlList = manager.appendReplaceSql(userData, sqlList);

                                // User rows carry the class id, not the group id, as subtitle, so
                                // toggleClass places them directly under the class.
                                ClassmateListAdapter.ClassmateItem item4 = new ClassmateListAdapter.ClassmateItem(userData.getUserId(), true, false, classData.getClassId(), 3, userData);
                                allItems.add(item4);

                                if (classId.equals(classData.getClassId())) {
                                    visibleItems.add(item4);
                                }
                            }
                        }
                    }
                }
            }

            if (classListData.getOldClassList() != null) {

                for (ClassListBean.ClassTypeList.ClassListData.ClassData classData : classListData.getOldClassList()) {

                    // Former classes are always built collapsed: their group and user rows go only
                    // into allItems.
                    ClassmateListAdapter.ClassmateItem item2 = new ClassmateListAdapter.ClassmateItem(classData.getClassId(), false, true, "", 1, true, classData);
                    allItems.add(item2);
                    visibleItems.add(item2);

                    classData.isLoading = false;

                    if (classData.getGroupList() != null) {
                        for (FriendGroupData groupData : classData.getGroupList()) {

                            if (!groupData.getGroupId().equals("0")) {
                                ClassmateListAdapter.ClassmateItem item3 = new ClassmateListAdapter.ClassmateItem(groupData.getGroupId(), true, false, classData.getClassId(), 2, groupData);
                                allItems.add(item3);
                            }

                            for (UserData userData : groupData.getUserList()) {
                                sqlList = manager.appendReplaceSql(userData, sqlList);

                                ClassmateListAdapter.ClassmateItem item4 = new ClassmateListAdapter.ClassmateItem(userData.getUserId(), true, false, classData.getClassId(), 3, userData);
                                allItems.add(item4);
                            }
                        }
                    }
                }
            }

            // Runs inside the loop, once per class type. The first pass creates and attaches the
            // adapter, and later passes and rebuilds call setData; with an empty type list the
            // adapter is not touched.
            if (adapter == null) {
                adapter = new ClassmateListAdapter(visibleItems, getActivity());

                listView.setAdapter(adapter);

                // Scroll-to-top is posted 50 ms later through a Handler on the calling thread's
                // looper.
                new Handler().postDelayed(new ClassmatesScrollToTop(this), 50);
            } else {
                adapter.setData(visibleItems);

                new Handler().postDelayed(new ClassmatesScrollToTopAlt(this), 50);
            }
        }

        if (needCache) {
            // The collected replace statements are written on a separate thread started here, so
            // this call does not wait for the database.
            new GroupListSaveThread(this, manager, sqlList).start();
        }
    }
}
