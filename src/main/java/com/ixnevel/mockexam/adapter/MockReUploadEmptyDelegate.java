/*
 * Empty-state row for the re-upload list, drawn with its own layout and with its title text taken
 * from the status params' tips.
 */
package com.ixnevel.mockexam.adapter;

import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.empty.StatusFactory;
import com.example.ui.adapterv1.empty.StatusParams;
import com.ixnevel.mockexam.R;

import java.util.List;

public class MockReUploadEmptyDelegate extends StatusFactory {
    @Override
    public int getItemType(List list, int i) {
        return R.layout.item_mock_reupload_adapter_empty_layout;
    }

    @Override
    public void handlerWayForItem(StatusParams statusParams, BaseRecyclerAdapter.BaseViewHolder baseViewHolder, int i) {
        // Base handling runs first, and then the title is overwritten with tips, so the caller's
        // text is what the row shows.
        super.handlerWayForItem(statusParams, baseViewHolder, i);
        TextView textView=(TextView)baseViewHolder.getView(R.id.id_empty_title);
        textView.setText(statusParams.tips);
    }
}
