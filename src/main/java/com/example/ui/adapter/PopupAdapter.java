/*
 * Single-choice list for a popup: convert shows a check icon on the selected entry and records its
 * position, and each row's click goes through PopupItemClickListener into selectItem, which moves
 * the selection and clears the previous entry. The outer listener is told only when the selection
 * actually changes, with mTag identifying which popup the adapter serves.
 */
package com.example.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.ui.R;
import com.example.ui.entity.PopupEntity;
import com.galnerex.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PopupAdapter extends BaseAdapter<PopupEntity>{

    public PopupAdapter(Context context, List<PopupEntity> data, int tag) {
        super(context, R.layout.item_popup_view, data);
        this.mTag = tag;
    }

    private int mSelectedPosition = -1;
    int mTag;

    @Override
    protected void convert(BaseViewHolder helper, PopupEntity item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.title, item.title);
        ImageView mIconView = (ImageView) helper.getView(R.id.icon);
        mIconView.setVisibility(item.isSelect ? View.VISIBLE : View.INVISIBLE);
        // An unselected row leaves the stored position alone, so after binding it holds the last
        // bound selected row, or -1 if there was none.
        mSelectedPosition = item.isSelect ? position : mSelectedPosition;
        ViewGroup vg = (ViewGroup) helper.getView(R.id.base_layout);
        vg.setOnClickListener(PopupItemClickListener.create(this, mIconView, item, position));
    }

    final boolean selectItem(ImageView iconView, PopupEntity item, int position){
        // Example: with 2 selected, clicking 5 marks item 5, clears item 2 and rebinds row 2 with
        // payload 0, stores 5 and returns true; clicking 5 again returns false, so no callback
        // fires.
        if(mSelectedPosition != position){
            //选中
            item.isSelect = true;
            iconView.setVisibility(View.VISIBLE);
            //处理上次选择项
            if(mSelectedPosition >= 0){
                PopupEntity oldItem = getData().get(mSelectedPosition);
                oldItem.isSelect = false;
                notifyItemChanged(mSelectedPosition, 0);
            }
            mSelectedPosition = position;
            return true;
        }
        return false;
    }

    public int setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        return selectedPosition;
    }

    public int getSelectedPosition(){
        return mSelectedPosition;
    }


    OnPopupItemClickListener listener;

    public void setOnItemClickListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnPopupItemClickListener{
        void onItemClick(View view, int tag, PopupEntity selected, int position);
    }

}
