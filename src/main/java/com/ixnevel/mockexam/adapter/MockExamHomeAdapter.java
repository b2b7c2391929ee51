/*
 * Binds a home-list exam row: the title from aname, the tag, a done badge from isCompleted, and an
 * action label. The label is chosen from the paper's isVip and free fields and the user's VIP
 * status. An empty list shows a cover and a no-more-papers title.
 */
package com.ixnevel.mockexam.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.ui.adapter.BaseAdapter;
import com.example.ui.widget.state.ExerciseRecordEmptyView;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.entity.v0.MockExamItemEntity;
import com.galnerex.library.adapter.base.BaseViewHolder;
import com.galnerex.mrouter.account.UserInfo2;

import java.util.List;

public class MockExamHomeAdapter extends BaseAdapter<MockExamItemEntity> {
    public MockExamHomeAdapter(Context context, List<MockExamItemEntity> data) {
        super(context, R.layout.item_mock_exam_home_new, data);
    }


    @Override
    public void setEmptyDataView() {
        // Built on the adapter's empty view with only a cover and a title, so unlike the records
        // adapters it offers no button.
        ExerciseRecordEmptyView exerciseRecordEmptyView = new ExerciseRecordEmptyView(mBaseContext, getEmptyView());
        exerciseRecordEmptyView.coverResId = R.drawable.ic_base_empty;
        exerciseRecordEmptyView.titleText = mBaseContext.getString(R.string.string_empty_no_much_paper);
        setEmptyView(exerciseRecordEmptyView);
    }

    @Override
    protected void convert(BaseViewHolder holder, MockExamItemEntity item) {
        "1".equals(item.completed);
        View tv_state = holder.getView(R.id.item_state);
        tv_state.setBackgroundResource(R.drawable.bg_mock_exam_list_completed_new);
        holder.setText(R.id.title, item.aname);
        holder.setText(R.id.tag, item.tag);

        //标签
        holder.setVisible(R.id.ic_mock_exam_tag_done, item.isCompleted());

        TextView tv_vip_status = (TextView) holder.getView(R.id.title_vip);
        // White is restored on each bind because only the upgrade case turns the label yellow, and
        // rows can be reused.
        tv_vip_status.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
        int mockTextColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.color_yellow);

        // When isVip is 0, a VIP user or a paper with free 1 gets 马上答题, and any other user gets a
        // yellow 升级VIP. When isVip is nonzero, the label is always 马上答题.
        if (0 == item.isVip) {
            boolean isVip = UserInfo2.getInstance().getVipStatus() == 1;

            if (isVip) {
                tv_vip_status.setCompoundDrawables(null, null, null, null);
                tv_vip_status.setText("马上答题");
            } else {
                if (1 == item.free) {
                    tv_vip_status.setCompoundDrawables(null, null, null, null);
                    tv_vip_status.setText("马上答题");
                } else {
                    tv_vip_status.setTextColor(mockTextColor);
                    tv_vip_status.setText("升级VIP");
                }
            }
        } else {
            tv_vip_status.setText("马上答题");
        }
    }
}
