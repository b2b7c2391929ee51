/*
 * Lists unfinished tasks in a pull-to-refresh list with a sort popup offering two orders, time as
 * type 1 and subject as type 2. onCreate joins the EventBusManager bus, initView builds the views
 * and restores the saved sort type, and initData registers EventBus2 codes, binds the shared
 * TaskListLoader and the adapter, and requests the first page. Loader replies arrive through
 * onEvent and are applied by UnfinishedTaskResultRunnable. The listener classes share state by
 * reading and writing this activity's package-private fields.
 */
package com.fenvolio.im.v205.student;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.device.TaskLauncher2;
import com.ixnevel.corelib.core.EventBusManager;

import java.util.ArrayList;
import java.util.List;

public class UnfinishedTaskListActivity extends BaseActivity implements EventListener, EventBusManager.SubscriberListener {
    private TextView titleText;
    private int pageState = 0;

    ImageView sortButton;
    /**
     * The popup holding the two sort options; the sort button toggles it, and touches on the list
     * or on the page root close it.
     */
    View sortDialog;
    TextView timeSortText;
    TextView subjectSortText;
    XListView listView;
    TaskListAdapter adapter;
    /**
     * Set in initData to the shared TaskListLoader instance; every request passes this activity
     * and sortType.
     */
    TaskListLoader presenter;

    View emptyView;
    View errorView;

    /**
     * The single list object given to the adapter; result events clear it or append to it in place
     * and never replace it, so the adapter and the item listener always see the same rows.
     */
    List<TaskItemData> taskList = new ArrayList<>();
    /**
     * Set to 1 or 2: initView replaces it with the saved preference, which defaults to 1, and the
     * two sort listeners change it.
     */
    int sortType = 1;

    /**
     * Package-private so that the result runnable can attach it after a page loads and detach it
     * when the list is empty or the load has failed.
     */
    View.OnClickListener sortToggleListener = new SortToggleClickListener(this);
    private View.OnTouchListener dismissSortTouchListener = new SortDismissTouchListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v205_campus_activity_task_list);

        // Registers only when this instance is not already a subscriber, so onEventHandler is
        // hooked up once.
        if(!EventBusManager.getInstance().isSubscriber(this)){
            Logger.warn("\u5148\u58f0\u4efb\u52a1\u5237\u65b0\u6ce8\u518c=========================");
            EventBusManager.getInstance().register(this);
        }

        initView();

        initData();
    }

    /**
     * Must run after setContentView and before initData, which uses listView and sortType.
     */
    private void initView() {
        titleText = getTitleTextView();
        titleText.setText(getString(R.string.unfinished_tasks));

        listView = (XListView) findViewById(R.id.study_task_listView);
        sortButton = getSortImageView();
        sortDialog = findViewById(R.id.dialog_task_sort);
        timeSortText = (TextView) findViewById(R.id.text_time_sort);
        subjectSortText = (TextView) findViewById(R.id.text_subject_sort);

        emptyView = findViewById(R.id.img_no_unfinished_task);
        errorView = findViewById(R.id.img_get_unfinished_task_error);

        // Any saved value other than 1 gets the subject colour scheme; for example, 2 gives
        // timeSortText f1 and subjectSortText c6.
        sortType = PreferenceUtils.getInt2(this,"UnfinishedTaskSortType",1);
        if(sortType == 1){
            timeSortText.setTextColor(getResources().getColor(R.color.c6));
            subjectSortText.setTextColor(getResources().getColor(R.color.f1));
        }else{
            timeSortText.setTextColor(getResources().getColor(R.color.f1));
            subjectSortText.setTextColor(getResources().getColor(R.color.c6));
        }

        sortButton.setVisibility(View.VISIBLE);

        listView.setPullRefreshEnable(true);
        // Load-more stays off until a page event that is not flagged turns it on.
        listView.setPullLoadEnable(false);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setXListViewListener(new UnfinishedTaskRefreshListener(this));

        bindBackButton();

    }

    /**
     * Calls registerTaskEvents before presenter.refresh, so the reply to the first request finds
     * this activity registered.
     */
    private void initData() {
        registerTaskEvents();
        TaskListLoader sourcePresenter = presenter;
        presenter = TaskListLoader.getInstance();
        adapter = new TaskListAdapter(this);
        adapter.setTasks(taskList);
        listView.setAdapter(adapter);

        // The same dismiss listener is set on the list and on the page root, so a touch on either
        // one closes the popup.
        listView.setOnTouchListener(dismissSortTouchListener);

        listView.setOnItemClickListener(new UnfinishedTaskItemClickListener(this));

        // The loading screen started here is stopped in onEvent when any registered event arrives.
        LoadingProgressHelper.startLoadingActivity(this);
        presenter.refresh(this, sortType);

        findViewById(R.id.page_task_list).setOnTouchListener(dismissSortTouchListener);

        findViewById(R.id.btn_task_time_sort).setOnClickListener(new TimeSortClickListener(this));

        findViewById(R.id.btn_task_subject_sort).setOnClickListener(new SubjectSortClickListener(this));
    }

    private void bindBackButton() {
        findViewById(R.id.title_back).setOnClickListener(new UnfinishedBackClickListener(this));
    }

    /**
     * onDestroy unregisters these same five codes.
     */
    private void registerTaskEvents() {
        EventBus2.getInstance().register(22, this);
        EventBus2.getInstance().register(25, this);
        EventBus2.getInstance().register(7, this);
        EventBus2.getInstance().register(23, this);
        EventBus2.getInstance().register(24, this);
    }


    @Override
    protected void onDestroy() {

        EventBus2.getInstance().unregister(22, this);
        EventBus2.getInstance().unregister(25, this);
        EventBus2.getInstance().unregister(7, this);
        EventBus2.getInstance().unregister(23, this);
        EventBus2.getInstance().unregister(24, this);

        // Also leaves the EventBusManager bus that onCreate joined.
        EventBusManager.getInstance().unRegister(this);

        super.onDestroy();
    }

    /**
     * Reloads the first page with the current sort type when an EventBusManager message of type 23
     * or 60000100 arrives, and ignores all other types; unlike the sort and refresh paths, it
     * shows no loading screen.
     */
    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
        switch (event.eventType) {
            case 23:
            case 60000100:
                Logger.warn("onEventHandler\u7ad6\u7248\u5148\u58f0\u4efb\u52a1\u5237\u65b0\u672a\u5b8c\u6210\u4f5c\u4e1a\u5217\u886822222222222222222");
                presenter.refresh(this, sortType);
                break;

            default:
                break;
        }
    }

    /**
     * A non-null TaskLauncher2.pendingId triggers a first-page reload, and the id is cleared
     * afterwards, so each pending id causes one reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(TaskLauncher2.pendingId != null){
            if(taskList != null){
                LoadingProgressHelper.startLoadingActivity(this);
                presenter.refresh(this, sortType);
                TaskLauncher2.pendingId = null;
            }
        }
    }


    /**
     * Every registered event stops the loading screen, including code 7, which
     * UnfinishedTaskResultRunnable ignores.
     */
    @Override
    public void onEvent(final Event event) {
        LoadingProgressHelper.stopLoadingActivity(this);
        runOnUiThread(new UnfinishedTaskResultRunnable(this,event));
    }

}
