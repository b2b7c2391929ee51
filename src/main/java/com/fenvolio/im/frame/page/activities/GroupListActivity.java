/*
 * Shows the user's groups in a pull-to-refresh list. onCreate inflates the layout and wires the
 * list and title-bar listeners, each of which receives this activity, then asks
 * ApiRequests2.getGroupList for the data with a callback that also holds this activity. showGroups
 * merges the created and joined groups into one flat list, placing a header entry before each
 * non-empty section. The first call to showGroups creates and binds the adapter, and later calls
 * hand their new list to that same adapter.
 */
package com.fenvolio.im.frame.page.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.v2.adapter.GroupAdapter;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.xhttp.bean.GroupData;
import com.fenvolio.im.frame.xhttp.bean.GroupListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组列表
 */
public class GroupListActivity extends BaseActivity {
    XListView listView;
    //适配器
    GroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity_group);
        // initViews must run before loadGroups so that listView is already set when showGroups
        // fills it.
        initViews();

        loadGroups();
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        listView = (XListView) findViewById(R.id.xlist);
        // Loading more pages is off; only pull-down refresh is enabled, and it is handled by
        // GroupListRefreshListener.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);

        listView.setXListViewListener(new GroupListRefreshListener(this));
        listView.setOnItemClickListener(new GroupItemClickListener(this));

        ImageView imageView = getTitleRightImage();
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new GroupRightButtonListener(this));

        setTitle("群组");
        getBackView().setOnClickListener(new GroupBackClickListener(this));

    }

    /**
     * 显示分组数据
     *
     * @param groupBean
     */
    final void showGroups(GroupListBean groupBean) {
        // A section is skipped when its list is null or empty. For example, 2 created groups and
        // no joined groups give 3 rows: the created-groups header and then the two groups.
        List<GroupData> groupDatas = new ArrayList<>();
        //我创建的群
        if (groupBean.getData().getCreateGroups() != null && groupBean.getData().getCreateGroups().size() > 0) {
            groupDatas.add(new GroupData("我创建的群"));
            groupDatas.addAll(groupBean.getData().getCreateGroups());
        }
        //我加入的群
        if (groupBean.getData().getJoinGroups() != null && groupBean.getData().getJoinGroups().size() > 0) {
            groupDatas.add(new GroupData("我加入的群"));
            groupDatas.addAll(groupBean.getData().getJoinGroups());
        }
        //适配器
        if (adapter == null) {
            adapter = new GroupAdapter(groupDatas, this.getApplicationContext());
            listView.setAdapter(adapter);
        } else {
            adapter.setGroups(groupDatas);
        }

    }

    private void setupEmptyState(){

    }


    /**
     * 模拟异步等待
     */
    class DelayTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {

            return waitThreeSeconds(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {

            finishDelay(aBoolean);
        }

        /**
         * Blocks the background thread for 3000 ms. An interrupt is only printed, and the method
         * still returns true.
         */
        protected Boolean waitThreeSeconds(Void... params) {

            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return true;
        }

        protected void finishDelay(Boolean aVoid) {

            super.onPostExecute(aVoid);
        }
    }

    /**
     * 读取群组数据
     */
    final void loadGroups() {

        ApiRequests2.getGroupList(this, new GroupListCallback(this));
    }

    @Override
    public void refreshOnResume() {
    }
}
