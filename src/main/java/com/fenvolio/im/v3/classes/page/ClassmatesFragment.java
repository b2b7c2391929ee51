/*
 * Shows the user's classes as a collapsible list of class types, classes, member groups and
 * members. populateClassListWithSelection turns a ClassListBean into allItems, which holds every
 * row, and visibleItems, which holds the rows shown and is handed to the adapter.
 * toggleGroupExpand then inserts rows into or removes rows from visibleItems when a row is tapped.
 * Data comes first from the cached copy in JsonRecordStore, and from the server when there is no
 * cache or it fails to read. Members of one class are fetched on demand; the callback writes them
 * back through setGroupList and rebuilds the list. The listener, callback and runnable classes
 * read these package-visible fields directly.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.ClassListBean;
import com.fenvolio.im.frame.xhttp.bean.FriendGroupData;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.v3.classes.adapter.ClassmateAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class ClassmatesFragment extends Fragment {
    XListView listView;
    ClassmateAdapter adapter;
    /**
     * Last parsed class list; setGroupList changes it in place and ClassMembersCallback saves it
     * back to the cache.
     */
    ClassListBean classListData;
    /**
     * Every row built from the class list, including rows hidden under collapsed classes.
     */
    List<ClassmateAdapter.ClassmateItem> allItems;
    /**
     * Rows currently shown, passed to the adapter by populateClassListWithSelection.
     */
    List<ClassmateAdapter.ClassmateItem> visibleItems;
    /**
     * Set to false once the auto-expand check has run for a list with exactly one class type.
     */
    boolean firstLoad = true;

    final void toggleGroupExpand(int position) {
        // Positions past the end are ignored, and only rows whose item type is 1 expand or
        // collapse.
        if (position >= this.visibleItems.size()) {
            return;
        }
        switch (this.visibleItems.get(position).getItemType()) {
            case 1:
                if (this.visibleItems.get(position).isExpanded()) {
                    this.visibleItems.get(position).setExpanded(false);
                    ClassmateAdapter.ClassmateItem parentItem = visibleItems.get(position);
                    List<ClassmateAdapter.ClassmateItem> removeList = new ArrayList();
                    // Collapsing removes the run of rows after this one whose number is greater
                    // than its own, and stops at the first row that is not. The rows are gathered
                    // first and removed afterwards, so indices stay valid during the scan.
                    int i = position + 1;
                    while (i < this.visibleItems.size() && parentItem.getNumber() < this.visibleItems.get(i).getNumber()) {
                        removeList.add(this.visibleItems.get(i));
                        i++;
                    }
                    this.visibleItems.removeAll(removeList);
                    return;
                }
                this.visibleItems.get(position).setExpanded(true);
                int insertOffset = 1;
                // Expanding inserts, directly below the row and in allItems order, each item whose
                // subtitle matches the row's name, reset to collapsed. For example, a class with
                // one group and two members gets rows at positions +1, +2 and +3.
                for (ClassmateAdapter.ClassmateItem newItem : this.allItems) {
                    if (newItem.getSubtitle().equals(this.visibleItems.get(position).getName())) {
                        newItem.setExpanded(false);
                        this.visibleItems.add(position + insertOffset, newItem);
                        insertOffset++;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classmates, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.list);
        this.listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new ClassmatesRefreshListener(this));
        listView.setOnItemClickListener(new ClassmatesItemClickListener(this));
        // A fragment whose view is recreated reuses its filled adapter; otherwise the list is
        // loaded, cache first.
        if (this.adapter != null && this.adapter.getItems() != null && this.adapter.getItems().size() != 0) {
            this.listView.setAdapter(adapter);
        } else {
            loadLocalClassList();
        }
    }

    public void loadClassList() {
        ApiRequests2.getClassList(getActivity(), 0,
                new ClassListCallback(this));
    }

    public void loadLocalClassList() {
        this.classListData = JsonRecordStore.getInstance(this.getActivity()).loadCachedClassList();
        // With no cached list the server is asked. A cached list is shown only if its result is 1,
        // and any exception while reading it falls back to a server request.
        if (this.classListData == null) {
            loadClassList();
        } else {
            try {
                if (this.classListData.getResult() == 1) {
                    // isRefresh is false here, so cached data keeps the scroll position and does
                    // not start ClassmatesLoadThread.
                    populateClassList(this.classListData.getData(), false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.verbose(ex.toString());
                loadClassList();
            }
        }
    }

    public void loadClassMembers(ClassListBean.ClassTypeList.ClassListData.ClassData classData, int classTypeIndex) {
        ApiRequests2.requestClassMembers(getActivity(), classData.getClassId(), new ClassMembersCallback(this, classData, classTypeIndex));
    }

    /**
     * index is the class type index. The now list is searched before the old list, and the first
     * class with a matching id receives the groups.
     */
    void setGroupList(String classId, List<FriendGroupData> groupList, int index) {
        if (this.classListData.getData().getClassTypeList().get(index).getNowClassList() != null) {
            for (ClassListBean.ClassTypeList.ClassListData.ClassData classData : this.classListData.getData().getClassTypeList().get(index).getNowClassList()) {
                if (classData.getClassId().equals(classId)) {
                    classData.setGroupList(groupList);
                    return;
                }
            }
        }
        for (ClassListBean.ClassTypeList.ClassListData.ClassData classData2 : this.classListData.getData().getClassTypeList().get(index).getOldClassList()) {
            if (classData2.getClassId().equals(classId)) {
                classData2.setGroupList(groupList);
                return;
            }
        }
    }

    synchronized void populateClassList(ClassListBean.ClassTypeList classData, boolean isRefresh) {
        // Passes "xxx" as the selected id. Unless a class id equals it, no class starts expanded
        // and only type and class rows are visible; "xxx" also chooses the scroll-to-top branch on
        // refresh.
        populateClassListWithSelection(classData, isRefresh, "xxx");
    }


    /**
     * Rebuilds both row lists from nothing on each call. Both build methods are synchronized on
     * this fragment.
     */
    synchronized void populateClassListWithSelection(ClassListBean.ClassTypeList classData, boolean isRefresh, String selectedClassId) {
        List<String> userList = new ArrayList();
        UserDbManager userDao = UserDbManager.getInstance(this.getActivity());
        this.allItems = new ArrayList();
        this.visibleItems = new ArrayList();
        // Saved before the rebuild, so an update that is not a plain refresh can restore the
        // scroll position.
        int curPos = this.listView.getFirstVisiblePosition();
        for (int i = 0; i < classData.getClassTypeList().size(); i++) {
            ClassListBean.ClassTypeList.ClassListData classTypeGroup = classData.getClassTypeList().get(i);
            ClassmateAdapter.ClassmateItem forType;
            // A type header is added only when the type has at least one current or old class.
            // Class type 0 is titled with the stored school name, and any other type with the
            // offline-class string.
            if (classTypeGroup.getNowClassList() != null && classTypeGroup.getNowClassList().size() > 0 || classTypeGroup.getOldClassList() != null && classTypeGroup.getOldClassList().size() > 0) {
                String typeName = getResources().getString(R.string.classmates_offline_class);
                if (classTypeGroup.getClassType() == 0) {
                    typeName = PreferenceUtils.getString2((Context) this.getActivity(), "schoolName", (String) null);
                }
                // Header rows use the id "x2", an empty subtitle and item type 1.
                forType = new ClassmateAdapter.ClassmateItem("x2", false, false, "", 1, typeName);
                this.allItems.add(forType);
                this.visibleItems.add(forType);
            }
            if (classTypeGroup.getNowClassList() != null) {
                for (ClassListBean.ClassTypeList.ClassListData.ClassData classData2 : classTypeGroup.getNowClassList()) {
                    classData2.setClassTypeIndex(i);
                    // Current classes pass false in this argument, and old classes pass true.
                    forType = new ClassmateAdapter.ClassmateItem(classData2.getClassId(), false, true, "", 1, false, classData2);
                    this.allItems.add(forType);
                    this.visibleItems.add(forType);
                    // The selected class starts expanded, and its group and member rows also go
                    // into visibleItems.
                    if (selectedClassId.equals(classData2.getClassId())) {
                        forType.setExpanded(true);
                    }
                    // Every class has isLoading reset here, which clears the loading state set
                    // before a member request.
                    classData2.isLoading = false;
                    if (classData2.getGroupList() != null) {
                        for (FriendGroupData friendGroupData : classData2.getGroupList()) {
                            ClassmateAdapter.ClassmateItem forGroup;
                            // A group with id "0" gets no group row, but its members are still
                            // listed.
                            if (!friendGroupData.getGroupId().equals("0")) {
                                forGroup = new ClassmateAdapter.ClassmateItem(friendGroupData.getGroupId(), true, false, classData2.getClassId(), 2, friendGroupData);
                                this.allItems.add(forGroup);
                                if (selectedClassId.equals(classData2.getClassId())) {
                                    this.visibleItems.add(forGroup);
                                }
                            }
                            for (UserData user : friendGroupData.getUserList()) {
                                // Each member is also added to userList through the user DB
                                // manager; the list is handed to ClassmatesLoadThread when
                                // isRefresh is true.
                                userList = userDao.appendReplaceSql(user, userList);
                                forGroup = new ClassmateAdapter.ClassmateItem(user.getUserId(), true, false, classData2.getClassId(), 3, user);
                                this.allItems.add(forGroup);
                                if (selectedClassId.equals(classData2.getClassId())) {
                                    this.visibleItems.add(forGroup);
                                }
                            }
                        }
                    }
                }
            }
            // Old classes never start expanded here: their group and member rows go only into
            // allItems.
            if (classTypeGroup.getOldClassList() != null) {
                for (ClassListBean.ClassTypeList.ClassListData.ClassData oldData : classTypeGroup.getOldClassList()) {
                    oldData.setClassTypeIndex(i);
                    forType = new ClassmateAdapter.ClassmateItem(oldData.getClassId(), false, true, "", 1, true, oldData);
                    this.allItems.add(forType);
                    this.visibleItems.add(forType);
                    oldData.isLoading = false;
                    if (oldData.getGroupList() != null) {
                        for (FriendGroupData friendGroupData : oldData.getGroupList()) {
                            ClassmateAdapter.ClassmateItem forGroup;
                            if (!friendGroupData.getGroupId().equals("0")) {
                                forGroup = new ClassmateAdapter.ClassmateItem(friendGroupData.getGroupId(), true, false, oldData.getClassId(), 2, friendGroupData);
                                this.allItems.add(forGroup);
                            }

                            for (UserData user : friendGroupData.getUserList()) {
                                userList = userDao.appendReplaceSql(user, userList);
                                forGroup = new ClassmateAdapter.ClassmateItem(user.getUserId(), true, false, oldData.getClassId(), 3, user);
                                this.allItems.add(forGroup);
                            }
                        }
                    }
                }
            }
        }
        // On the first build the adapter is created and the list jumps to the top 50 ms later.
        if (this.adapter == null) {
            this.adapter = new ClassmateAdapter(this.visibleItems, this.getActivity());
            this.listView.setAdapter(this.adapter);
            new Handler().postDelayed(new ScrollToTopRunnable(this), 50);
        } else if (!isRefresh || !selectedClassId.equals("xxx")) {
            this.adapter.setItems(this.visibleItems);
            this.listView.setAdapter(this.adapter);
            if (curPos > this.adapter.getItems().size()) {
                this.listView.setSelection(0);
            } else {
                this.listView.setSelection(curPos);
            }
        } else {
            // A plain refresh with no selection returns to the top.
            this.adapter.setItems(this.visibleItems);
            this.listView.setAdapter(this.adapter);
            this.listView.setSelection(0);
        }
        // When the list has one class type holding exactly one class, that class opens
        // automatically. Its row is at index 1, because the type header at index 0 is always added
        // when the type has a class.
        if (this.firstLoad && classData.getClassTypeList().size() == 1) {
            this.firstLoad = false;
            ClassListBean.ClassTypeList.ClassListData classTypeGroup2 = classData.getClassTypeList().get(0);
            int eCount = 0 + (classTypeGroup2.getNowClassList() != null ? classTypeGroup2.getNowClassList().size() : 0);
            eCount += classTypeGroup2.getOldClassList() != null ? classTypeGroup2.getOldClassList().size() : 0;
            if (eCount == 1) {
                ClassmateAdapter.ClassmateItem item = this.visibleItems.get(1);
                ClassListBean.ClassTypeList.ClassListData.ClassData theClassData = item.getClassData();
                // If the class has no members yet, its row shows loading and the members are
                // fetched; ClassMembersCallback then rebuilds the list with this class selected.
                // If members are already present, the row expands directly.
                if (theClassData.getGroupList() == null) {
                    theClassData.isLoading = true;
                    this.adapter.notifyDataSetChanged();
                    loadClassMembers(theClassData, theClassData.getClassTypeIndex());
                } else {
                    toggleGroupExpand(1);
                    this.adapter.setItems(this.visibleItems);
                    new Handler().postDelayed(new ScrollToTopDelayedRunnable(this), 50);
                }
            }
        }

        // Only refreshes hand the collected users to ClassmatesLoadThread; cache loads skip it.
        if (isRefresh) {
            new ClassmatesLoadThread(this, userDao, userList).start();
        }
    }
}
