/*
 * Shows the not-started tasks that a caller passes in through the launching intent. onInitView
 * builds the RecyclerView with a multi-type adapter where time labels and task entries each get
 * their own binder, adds a transparent 6 dp divider, a toast-only item click listener and a
 * back-navigating toolbar. getData then fills the adapter from the intent's parcelable list; it
 * uses the adapter created in onInitView, so it depends on being called after it. The presenter
 * and event handler add no behaviour of their own.
 */
package com.galnerex.task.ui;

import android.content.Intent;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.MultiItemAdapter;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.util.DisplayUtil;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.task.R;
import com.galnerex.task.core.NotStartDividerItemDecoration;
import com.galnerex.task.ui.adapter.unstarted.TimeLabelItemBinder;
import com.galnerex.task.ui.adapter.unstarted.UnStartedItemBinder;
import com.galnerex.task.ui.adapter.unstarted.XSTimeLabelEntity;
import com.galnerex.task.ui.adapter.unstarted.XSUnStartedTaskEntity;
import com.galnerex.task.ui.presenter.EmptyTaskPresenter;
import com.galnerex.task.ui.view.TaskMarkerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description：未开始任务列表
 */
@Route(path = "/task/activity_not_started")
public class XSTaskNotStartedActivity extends XSBaseActivity<EmptyTaskPresenter> implements TaskMarkerView {

    private RecyclerView recyclerView;
    private MultiItemAdapter adapter;
    private SToolBar toolBar;

    @Override
    public void getData() {
        Intent intent = getIntent();
        // A missing intent or extra leaves the list empty rather than failing.
        if (intent == null) return;
        // Entries should be XSTimeLabelEntity or XSUnStartedTaskEntity, the only two classes
        // mapped to a binder in onInitView.
        ArrayList list = intent.getParcelableArrayListExtra("task_not_started.list");
        if (list != null) {
            adapter.addAll(list);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_xstask_not_started;
    }

    @Override
    public void onInitView() {
        recyclerView = findViewById(R.id.id_task_not_started_rv);

        WrapperLinerLayoutManager layout = new WrapperLinerLayoutManager(this);
        recyclerView.setLayoutManager(layout);

        adapter = new MultiItemAdapter();
        // Keys are item classes, so the adapter picks each row's binder from the item's runtime
        // class.
        HashMap<Class, ItemDelegate> map = new HashMap<>();
        map.put(XSTimeLabelEntity.class, new TimeLabelItemBinder());
        map.put(XSUnStartedTaskEntity.class, new UnStartedItemBinder());
        adapter.addItemDelegate(map);
        // The divider colour is transparent, so it only adds 6 dp of vertical spacing between
        // rows, converted to pixels for the screen density.
        recyclerView.addItemDecoration(new NotStartDividerItemDecoration(XSTaskNotStartedActivity.this,
                DividerItemDecoration.VERTICAL, XSResourceUtil.getColor(R.color.color_transparent),
                DisplayUtil.dpToPx(XSTaskNotStartedActivity.this, 6.0F)));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new NotStartedItemClickListener(XSTaskNotStartedActivity.this));

        toolBar = findViewById(R.id.id_task_not_started_tool_bar);
        toolBar.setLeftClickListener(ToolBarBackClickListener.create(XSTaskNotStartedActivity.this));
    }

    @Override
    public void onInitListener() {
    }

    @Override
    public EmptyTaskPresenter getPresenter() {
        return new EmptyTaskPresenter();
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
    }

    @Override
    public TaskMarkerView getUIOperational() {
        return this;
    }
}
