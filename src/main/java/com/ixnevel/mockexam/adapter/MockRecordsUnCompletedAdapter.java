/*
 * Binds an unfinished mock-exam record as a title and a deadline line. The list gets an empty view
 * with a button that sends the tap to the host context.
 */
package com.ixnevel.mockexam.adapter;

import android.content.Context;

import com.example.ui.adapter.BaseAdapter;
import com.example.ui.widget.state.ExerciseRecordEmptyView;
import com.ixnevel.corelib.callback.ExceptionViewCallBack;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.entity.v0.MockExamRecordsEntity;
import com.galnerex.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * description ：未完成
 */
public class MockRecordsUnCompletedAdapter extends BaseAdapter<MockExamRecordsEntity> {

    public MockRecordsUnCompletedAdapter(Context context, List<MockExamRecordsEntity> data) {
        super(context, R.layout.item_records_un_completed_new, data);
    }

    @Override
    public void setEmptyDataView() {
        ExerciseRecordEmptyView exerciseRecordEmptyView = new ExerciseRecordEmptyView(mBaseContext, getEmptyView());
        exerciseRecordEmptyView.coverResId = R.drawable.ic_base_empty;
        exerciseRecordEmptyView.titleText = mBaseContext.getString(R.string.string_empty_test_paper);
        exerciseRecordEmptyView.buttonText = mBaseContext.getString(R.string.string_empty_btn_go_test_paper);
        // Forwards the tap with code 2 only when the context implements ExceptionViewCallBack;
        // with any other context the button does nothing.
        exerciseRecordEmptyView.buttonListener = (v) -> {
            if (mBaseContext instanceof ExceptionViewCallBack) {
                ((ExceptionViewCallBack) mBaseContext).exceptionViewCallBack(v, 2);
            }
        };
        setEmptyView(exerciseRecordEmptyView);
    }

    @Override
    protected void convert(BaseViewHolder holder, MockExamRecordsEntity item) {
        holder.setText(R.id.title, item.astring);
        // Shows exaEnddate here as a deadline (截止时间), while the completed adapter shows the same
        // field as a submission time.
        holder.setText(R.id.time, "截止时间：" + item.exaEnddate);
    }
}
