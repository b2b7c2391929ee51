/*
 * Binds each AnswerMenuGroup to a row that holds a title and a flow layout of numbered tiles,
 * giving each row its own AnswerMenuAdapter.
 */
package com.galnerex.interactive.ui.adapter.answer.menu;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.DensityUtil2;
import com.ixnevel.corelib.widget.flowlayout.FlowLayout;
import com.galnerex.interactive.R;

import java.util.List;

public class AnswerMenuGroupHandler implements ItemDelegate<AnswerMenuGroup> {
    @Override
    public void handlerWayForItem(AnswerMenuGroup answerItem, BaseRecyclerAdapter.BaseViewHolder holder, int index) {
        final View space = holder.getView(R.id.id_interactive_summary_space);
        // The first row hides its top spacer.
        if (index == 0) {
            space.setVisibility(View.GONE);
        }
        TextView id_interactive_answer_menu_title_tv = (TextView) holder.getView(R.id.id_interactive_answer_menu_title_tv);
        final String title = answerItem.title;
        final boolean isNull = TextUtils.isEmpty(title);
        // An untitled group gets a 15 dp title height instead of title text.
        if (isNull) {
            final ViewGroup.LayoutParams layoutParams = id_interactive_answer_menu_title_tv.getLayoutParams();
            layoutParams.height = DensityUtil2.dp2px(holder.getItemView().getContext(), 15.0F);
        } else {
            id_interactive_answer_menu_title_tv.setText(title);
        }
        FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.id_interactive_answer_menu_flow_layout);
        AnswerMenuAdapter adapter = new AnswerMenuAdapter();
        // Only titled groups pass their row position as the selected index, so tiles in untitled
        // groups report -1 when clicked.
        if (!isNull) {
            adapter.setSelectedIndex(index);
        }
        adapter.setItems(answerItem.items);
        flowLayout.setAdapter(adapter);
    }

    @Override
    public int getItemType(List items, int index) {
        return R.layout.item_layout_answer_menu;
    }
}
