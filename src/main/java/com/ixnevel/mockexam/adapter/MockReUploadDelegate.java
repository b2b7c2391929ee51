/*
 * Binds a row for a mock exam awaiting upload: its name, publish time, and either an uploading
 * label or a retry button chosen by the entity's state. Tapping retry activates
 * MockReUploadHelper, starts an upload for that task id, and posts event 60000101 with false on
 * EventBusManager.
 */
package com.ixnevel.mockexam.adapter;

import android.view.View;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.entity.MockReUploadEvalParamsEntity;
import com.ixnevel.corelib.utils.net.MockReUploadHelper;
import com.ixnevel.mockexam.R;
import com.galnerex.mrouter.account.AppConfig;

import java.util.List;

public class MockReUploadDelegate implements ItemDelegate<MockReUploadEvalParamsEntity> {

    /**
     * Passed as the first argument of startUploadMock on every retry.
     */
    private int UPLOAD_NUM = 5;

    @Override
    public int getItemType(List list, int i) {
        return R.layout.item_mock_reupload;
    }

    @Override
    public void handlerWayForItem(MockReUploadEvalParamsEntity mockReUploadEvalParamsEntity, BaseRecyclerAdapter.BaseViewHolder baseViewHolder, int i) {

        baseViewHolder.setText(R.id.mockNameTv, mockReUploadEvalParamsEntity.getMockName());
        baseViewHolder.setText(R.id.createTimeTv,"发布时间: "+mockReUploadEvalParamsEntity.getCreateTime());
        View uploadIngTv=baseViewHolder.getView(R.id.uploadIngTv);
        View againTv=baseViewHolder.getView(R.id.againTv);

        int state=mockReUploadEvalParamsEntity.getState();
        // A state other than 0 or 1 leaves both views as a reused row last had them.
        switch (state){
            // 上传中
            case 0:
                uploadIngTv.setVisibility(View.VISIBLE);
                againTv.setVisibility(View.GONE);
                break;
            // 可重新上传
            case 1:
                uploadIngTv.setVisibility(View.GONE);
                againTv.setVisibility(View.VISIBLE);
                break;
        }

        // Set on every bind whatever the state, so a reused view's listener is replaced and acts
        // on the entity bound last.
        againTv.setOnClickListener(v -> {
            MockReUploadHelper.getInstance(AppConfig.getInstance().getApplication()).setIsActive(true);
            MockReUploadHelper.getInstance(AppConfig.getInstance().getApplication())
                    .startUploadMock(UPLOAD_NUM,mockReUploadEvalParamsEntity.getTaskId());
            EventBusManager.getInstance().post(new EventBusManager.MessageEvent(
                    60000101,false));

        });
    }
}
