/*
 * Activity that shows the user's classes, with their groups and classmates, as an expandable
 * XListView. loadClassList reads a cached ClassListBean from JsonRecordStore. When none is cached,
 * or reading it throws, it falls back to requestClassList, whose reply arrives through
 * UserClassLoadCallback. processClassListData flattens the class types into allItems (every row)
 * and visibleItems (the rows on screen) and binds visibleItems to the adapter. toggleClassExpand
 * then opens or closes a class row by copying its children from allItems into visibleItems or by
 * removing them. Setting the static pendingRefresh makes the next onResume request the list again.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.os.Bundle;
import android.os.Handler;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.ClassListBean;
import com.fenvolio.im.frame.xhttp.bean.FriendGroupData;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.v2.adapter.ClassmateListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserClassActivity extends BaseActivity {

	/**
	 * Built on the first processClassListData pass and set to null in onDestroy.
	 */
	ClassmateListAdapter adapter;
    XListView listView;
	/**
	 * Static flag that onResume checks and clears. Setting it anywhere forces one fresh request
	 * the next time this screen resumes.
	 */
	public static boolean pendingRefresh;
	/**
	 * Set from the cache in loadClassList. insertClassmatesIntoList writes group lists into its
	 * class entries.
	 */
	ClassListBean classList;
    //全部的班级信息
	List<ClassmateListAdapter.ClassmateItem> allItems;
    //能见到显示的班级信息
	List<ClassmateListAdapter.ClassmateItem> visibleItems;

    /**
     * 用于子班级列表
     */
    final void toggleClassExpand(int position) {
        // Out-of-range positions and rows whose getType() is not 1 are ignored.
        if(position >= visibleItems.size()){
            return;
        }
        if(visibleItems.get(position).getType() != 1){
            return;
        }

        // The loading flag serves as the expanded marker: true means the row's children are
        // currently in visibleItems.
        if(visibleItems.get(position).isLoading()){
            //收起
            visibleItems.get(position).setLoading(false);
            ClassmateListAdapter.ClassmateItem ClassmateItem = visibleItems.get(position);
            List<ClassmateListAdapter.ClassmateItem> toDeletes = new ArrayList<ClassmateListAdapter.ClassmateItem>();
            // Removes following rows until one whose count is not greater than the clicked row's,
            // i.e. the end of its children.
            for(int i = position + 1 ;i < visibleItems.size();i++){
                // E.g. a clicked row with count 2 followed by rows with counts 5, 5 and 2 removes
                // the two rows of 5 and stops at the 2.
                if(ClassmateItem.getCount() >= visibleItems.get(i).getCount()){
                    break;
                }
                toDeletes.add(visibleItems.get(i));
            }
            visibleItems.removeAll(toDeletes);
        }else{
            //展开
            visibleItems.get(position).setLoading(true);
            // Children are the allItems entries whose subtitle equals the clicked row's title.
            // Each one is inserted after the previous one, so three matches land at position+1, +2
            // and +3 in allItems order.
            int offset = 1;
            for(ClassmateListAdapter.ClassmateItem it:this.allItems){
                if(it.getSubtitle().equals(visibleItems.get(position).getTitle())){
                    it.setLoading(false);     //设置班级的加载状态为false
                    visibleItems.add((position + offset),it);
                    offset++;
                }
            }
        }

    }

    /**
     * 获取用户所在班级群信息列表(发送HTTP请求)
     */
    public void requestClassList(){
        // The request is asynchronous: the list reaches this activity only through
        // UserClassLoadCallback.
        ApiRequests2.getClassList(
                getActivity(),
                0,
                new UserClassLoadCallback(this)
        );
	}

    /**
     * 判断是否已有缓存，若存在则直接从本地数据库读取
     */
    public void loadClassList() {
        classList = JsonRecordStore.getInstance(getActivity()).loadCachedClassList();
        // With no cached list, the data is requested from the server instead and nothing is built
        // here.
        if (classList == null) {
            requestClassList();
            return;
        }
        try {
            // Only result 1 builds rows; any other cached result leaves the list unbuilt and sends
            // no request. Passing false skips the ListCallbackThread at the end of
            // processClassListData.
            if (this.classList.getResult() == 1) {
                processClassListData(this.classList.getData(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.toString());
            requestClassList();
        }
    }

    @Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        //设置布局
		setContentView(R.layout.v2_activity_classmates_c2hw);
        //设置标题
		setTitle(getResources().getString(R.string.title_class_user));
        //设置为后退键的监听事件
		setBackClickListener(new ActivityCloseListener(this));
        listView = (XListView) findViewById(R.id.list);
        // PauseOnScrollListener pauses Universal Image Loader's loading while the list is scrolled
        // or flung.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
                true, true));
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new UserClassRefreshListener(this));
        listView.setOnItemClickListener(new UserClassItemClickListener(this));
        loadClassList();//读取班级信息

	}

    @Override
    public void onDestroy(){
        super.onDestroy();
        this.adapter = null;
    }

    public void onResume(){
        super.onResume();
        // The flag is cleared before the request, so setting it once triggers exactly one refresh.
        if(UserClassActivity.pendingRefresh){
            UserClassActivity.pendingRefresh = false;
            //通过请求服务重新获取班级信息
            requestClassList();
        }
    }
    /**
     * Requests the members of one class. UserClassmateLoadCallback receives classData and the type
     * index along with the reply.
     */
    public void fetchClassMembers(final ClassListBean.ClassTypeList.ClassListData.ClassData classData, final int type) {
        ApiRequests2.requestClassMembers(
                getActivity(),
                classData.getClassId(),
                new UserClassmateLoadCallback(this, classData, type)
        );
    }


	/**
	 * Searches the type's current classes first, then its old classes, and attaches groups to the
	 * first class whose id matches. A null list is scanned as empty, and an unknown id changes
	 * nothing. type indexes getClassTypeList, so it must be within that list's range.
	 */
	void insertClassmatesIntoList(String classId, List<FriendGroupData> groups, int type) {
        ClassListBean.ClassTypeList.ClassListData typeData = this.classList.getData().getClassTypeList().get(type);
        Iterator it = typeData.getNowClassList() != null ? typeData.getNowClassList().iterator() : new ArrayList().iterator();
        while (it.hasNext()) {
            ClassListBean.ClassTypeList.ClassListData.ClassData p = (ClassListBean.ClassTypeList.ClassListData.ClassData) it.next();
            if (p.getClassId().equals(classId)) {
                p.setGroupList(groups);
                return;
            }
        }
        it = typeData.getOldClassList() != null ? typeData.getOldClassList().iterator() : new ArrayList().iterator();
        while (it.hasNext()) {
            ClassListBean.ClassTypeList.ClassListData.ClassData classData = (ClassListBean.ClassTypeList.ClassListData.ClassData) it.next();
            if (classData.getClassId().equals(classId)) {
                classData.setGroupList(groups);
                return;
            }
        }

    }

    /**
     * Passes "xxx" as nClass, so a class starts expanded only if its id is literally "xxx".
     */
    synchronized void processClassListData(ClassListBean.ClassTypeList classTypeList, boolean updateStore) {
        processClassListData(classTypeList, updateStore, "xxx");
    }



	/**
	 * Synchronized on the activity, so two calls cannot interleave their rebuilds. Both lists are
	 * replaced by new ArrayLists on each call, so any earlier reference keeps the old rows.
	 */
	synchronized void processClassListData(ClassListBean.ClassTypeList  classTypeList, boolean updateStore, String nClass) {
		int j;
		List<String> tempArray = new ArrayList();
		UserDbManager userDbManager = UserDbManager.getInstance(getActivity());
		this.allItems = new ArrayList();
		this.visibleItems = new ArrayList();
		// A fixed "x1" row heads both lists on every build.
		ClassmateListAdapter.ClassmateItem item = new ClassmateListAdapter.ClassmateItem("x1", false, false, "", 1);
        this.allItems.add(item);
		this.visibleItems.add(item);
		Iterator it = classTypeList.getClassTypeList().iterator();
		while (it.hasNext()) {
            ClassListBean.ClassTypeList.ClassListData data = (ClassListBean.ClassTypeList.ClassListData) it.next();
            // A type with current classes gets an "x2" section row. It is titled with the
            // schoolName preference for class type 0 and with the offline-class string otherwise.
            // A type with no current classes gets no section row.
            if (!(data.getNowClassList() == null || data.getNowClassList().size() <= 0)) {
                String ct = getResources().getString(R.string.classmates_offline_class);
                if (data.getClassType() == 0) {
                    ct = PreferenceUtils.getString2(getActivity(), "schoolName", null);
                }
				ClassmateListAdapter.ClassmateItem itemClass = new ClassmateListAdapter.ClassmateItem("x2", false, false, "", 1, ct);
                this.allItems.add(itemClass);
				this.visibleItems.add(itemClass);
				for (j = 0; j < data.getNowClassList().size(); j++) {
                    ClassListBean.ClassTypeList.ClassListData.ClassData class_data = data.getNowClassList().get(j);
					// Records the class's index within its type's current list.
					class_data.setClassTypeIndex(j);
                    ClassmateListAdapter.ClassmateItem item_class = new ClassmateListAdapter.ClassmateItem(class_data.getClassId(), false, true, "", 1, false, class_data);
					this.allItems.add(item_class);
					this.visibleItems.add(item_class);
                    // The class whose id equals nClass starts expanded: its loading flag (the
                    // expanded marker) is set, and its group and user rows also go into
                    // visibleItems below.
                    if (nClass.equals(class_data.getClassId())) {
                        item_class.setLoading(true);
                    }
                    class_data.isLoading = false;
                    if (class_data.getGroupList() != null) {
						for (FriendGroupData friendGroupData : class_data.getGroupList()) {
                            // Group id "0" gets no group row, but its users are still added, so
                            // they sit directly under the class.
                            if (!friendGroupData.getGroupId().equals("0")) {
								ClassmateListAdapter.ClassmateItem group_item = new ClassmateListAdapter.ClassmateItem(friendGroupData.getGroupId(), true, false, class_data.getClassId(), 2, friendGroupData);
								this.allItems.add(group_item);
								if (nClass.equals(class_data.getClassId())) {
									this.visibleItems.add(group_item);
								}
                            }
                            for (UserData userData : friendGroupData.getUserList()) {
								// appendReplaceSql returns the accumulated tempArray. The whole
								// list is handed to ListCallbackThread at the end, and only when
								// updateStore is true.
								tempArray = userDbManager.appendReplaceSql(userData, tempArray);
								ClassmateListAdapter.ClassmateItem user_item = new ClassmateListAdapter.ClassmateItem(userData.getUserId(), true, false, class_data.getClassId(), 3, userData);
								this.allItems.add(user_item);
								if (nClass.equals(class_data.getClassId())) {
									this.visibleItems.add(user_item);
								}
                            }
                        }
                    }
                }
            }
            // Old classes always appear as rows but never start expanded. Their group and user
            // rows go only into allItems.
            if (data.getOldClassList() != null) {
                for (ClassListBean.ClassTypeList.ClassListData.ClassData classData : data.getOldClassList()) {
					ClassmateListAdapter.ClassmateItem item_class = new ClassmateListAdapter.ClassmateItem(classData.getClassId(), false, true, "", 1, true, classData);
					this.allItems.add(item_class);
					this.visibleItems.add(item_class);
                    classData.isLoading = false;
                    if (classData.getGroupList() != null) {
						for (FriendGroupData friendGroupData : classData.getGroupList()) {
                            if (!friendGroupData.getGroupId().equals("0")) {
								ClassmateListAdapter.ClassmateItem group_item = new ClassmateListAdapter.ClassmateItem(friendGroupData.getGroupId(), true, false, classData.getClassId(), 2, friendGroupData);
								this.allItems.add(group_item);
                            }
                            for (UserData userData : friendGroupData.getUserList()) {
								tempArray = userDbManager.appendReplaceSql(userData, tempArray);
								ClassmateListAdapter.ClassmateItem user_item = new ClassmateListAdapter.ClassmateItem(userData.getUserId(), true, false, classData.getClassId(), 3, userData);
								this.allItems.add(user_item);
                            }
                        }
                    }
                }
            }
            // This block sits inside the class-type loop, so the adapter is set or refreshed once
            // per type; the store thread starts once after the loop.
            if (this.adapter == null) {
                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one. The first build posts a scroll-to-top after 50 ms; later
                // passes give the adapter the new visibleItems and post a reset runnable after the
                // same delay.
                this.adapter = new ClassmateListAdapter(this.visibleItems, getActivity());
                this.listView.setAdapter(this.adapter);
                new Handler().postDelayed(new UserClassScrollToTopRunnable(this), 50);
            } else {
                this.adapter.setData(this.visibleItems);
                new Handler().postDelayed(new UserClassListResetRunnable(this), 50);
            }
        }
        // The database thread starts once, after every class type has been processed, with all
        // collected user entries. It starts only when updateStore is true.
        if (updateStore) {
            Thread c = new ListCallbackThread(this, userDbManager, tempArray);
            c.start();
        }
	}
}
