/*
 * Shows the answers waiting for re-upload, read from MockReUploadHelper, in a list with an
 * empty-state row. The list is filled in onCreate and rebuilt from scratch whenever event 60000101
 * arrives, so it always mirrors the helper's current list instead of tracking single items.
 */
package com.ixnevel.mockexam.ui.mockexam;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.MultiItemAdapter;
import com.example.ui.adapterv1.empty.StatusParams;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.base.BaseActivity;
import com.ixnevel.corelib.entity.MockReUploadEvalParamsEntity;
import com.ixnevel.corelib.utils.net.MockReUploadHelper;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.adapter.MockReUploadDelegate;
import com.ixnevel.mockexam.adapter.MockReUploadEmptyDelegate;
import com.galnerex.mrouter.RouterPaths;

import java.util.HashMap;

/**
 * 待上传：提交失败后保存在本机的模考答案，可逐份重新上传
 */
@Route(path = RouterPaths.ROUTE_PENDING_UPLOAD)
public class PendingUploadActivity extends BaseActivity {

    private MultiItemAdapter mAdapter;

    @Override
    protected View initSkinView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_upload);
        SToolBar toolBar = findViewById(R.id.id_pending_upload_tool_bar);
        toolBar.setCenterTxt("待上传");
        toolBar.setLeftClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.id_pending_upload_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MultiItemAdapter();
        HashMap<Class, ItemDelegate> delegates = new HashMap<>();
        // The entity class is the key that picks MockReUploadDelegate for each stored entry.
        delegates.put(MockReUploadEvalParamsEntity.class, new MockReUploadDelegate());
        mAdapter.addItemDelegate(delegates);
        StatusParams empty = new StatusParams();
        empty.tips = "没有待上传的模考";
        // This row, with the tips text, is shown when the list holds no items.
        mAdapter.setEmptyLayout(Pair.create(empty, new MockReUploadEmptyDelegate()));
        list.setAdapter(mAdapter);
        // The first fill happens here, before any event arrives.
        refresh();
    }

    private void refresh() {
        // Clearing first means entries removed by the helper disappear and none are shown twice.
        mAdapter.clear();
        // The helper is given the application context rather than this activity.
        mAdapter.addAll(MockReUploadHelper.getInstance(getApplicationContext()).getMockReUploadList());
    }

    /**
     * Any other event type is ignored here.
     */
    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
        // 上传开始或结束
        if (event.eventType == 60000101) {
            refresh();
        }
    }
}
