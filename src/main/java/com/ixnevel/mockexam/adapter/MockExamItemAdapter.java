/*
 * Adapter that hands the item_mock_exam_item layout and the given list of MockExamAddressEntity
 * items to BaseAdapter, so each item is shown with that layout.
 */
package com.ixnevel.mockexam.adapter;

import android.content.Context;

import com.example.ui.adapter.BaseAdapter;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.entity.v0.address.MockExamAddressEntity;
import com.galnerex.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MockExamItemAdapter extends BaseAdapter<MockExamAddressEntity> {

    public MockExamItemAdapter(Context context, List<MockExamAddressEntity> data) {
        super(context, R.layout.item_mock_exam_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MockExamAddressEntity item) {
        if (item.getItemType()==1){

        }
    }
}
