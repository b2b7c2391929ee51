/*
 * Binds a teacher comment string straight into the comment TextView of the record detail comment
 * row. Every position reports that one layout as its view type.
 */
package com.galnerex.task.ui.adapter;

import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.galnerex.task.R;

import java.util.List;

public class TeacherCommentItemHandler implements ItemDelegate<String> {
    @Override
    public void handlerWayForItem(String value, BaseRecyclerAdapter.BaseViewHolder viewHolder, int position) {
        TextView comment = (TextView) viewHolder.getView(R.id.id_record_detail_teacher_comment);
        comment.setText(value);
    }

    @Override
    public int getItemType(List items, int pos) {
        return R.layout.item_layout_record_detail_teacher_comment;
    }
}
