/*
 * Renders the empty-state item of the task list at 85% of screen width and fills its title from
 * the tip string in the given StatusParams, after the base class has done its own binding.
 */
package com.galnerex.task.ui.adapter.tasks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.empty.StatusFactory;
import com.example.ui.adapterv1.empty.StatusParams;
import com.ixnevel.corelib.utils.XSScreenUtils;
import com.galnerex.task.R;

import java.util.List;

public class EmptyRecordItemHandler extends StatusFactory {

    private final int itemWidth;

    public EmptyRecordItemHandler() {
        final int[] dimen = XSScreenUtils.getScreenParams();
        // The width is computed once per handler and reused on every bind; a 1080-pixel-wide
        // screen gives (int)(1080 * 0.85) = 918.
        itemWidth = (int) (dimen[0] * 0.85d);
    }

    @Override
    public int getItemType(List mList, int position) {
        return R.layout.item_task_adapter_empty_layout;
    }

    @Override
    public void handlerWayForItem(StatusParams mPhoto, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        // The base handling runs first, so the width and title set below override anything it
        // applies to the same view.
        super.handlerWayForItem(mPhoto, holder, position);
        final View root = holder.getItemView();
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.width = itemWidth;
        root.setLayoutParams(layoutParams);

        ((TextView) holder.getView(R.id.id_empty_title)).setText(mPhoto.tipsRes);
    }
}
