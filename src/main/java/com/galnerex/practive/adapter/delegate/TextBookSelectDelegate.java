/*
 * Binds textbook group title rows. Each row is styled as selected or not and gets a click listener
 * that toggles the group through the presenter and refreshes the adapter. The presenter and
 * adapter are package-private so ChooseTextBookTitleClickListener can reach them.
 * updateSelectState is shared by binding and by that listener, so a tap restyles the row without a
 * full rebind.
 */
package com.galnerex.practive.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.practive.R;
import com.galnerex.practive.adapter.ChooseTextBookAdapter;
import com.galnerex.practive.presenter.TextBookPresenter;

import java.util.List;

public class TextBookSelectDelegate implements ItemDelegate<TextBookSelectItem> {
    final TextBookPresenter presenter;
    final ChooseTextBookAdapter adapter;

    public TextBookSelectDelegate(TextBookPresenter presenter, ChooseTextBookAdapter adapter) {
        this.presenter = presenter;
        this.adapter = adapter;
    }

    @Override
    public void handlerWayForItem(TextBookSelectItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        TextView title = (TextView) holder.getView(R.id.id_practice_choose_text_book_title);
        View selectedView = holder.getView(R.id.id_practice_selected);
        // The style is applied on every bind because recycled views keep the previous item's look.
        updateSelectState(item.selected, title, selectedView);
        title.setText(item.label);
        title.setOnClickListener(ChooseTextBookTitleClickListener.create(this, item, title, selectedView));
    }

    @Override
    public int getItemType(List items, int position) {
        return R.layout.item_practice_list_choose_text_book;
    }

    /**
     * Selected rows get the selected-shape background, white text and a visible marker. Unselected
     * rows get the common text colour, a plain white background and a marker that is hidden and
     * takes no space.
     */
    final void updateSelectState(boolean selected, TextView title, View selectedView) {
        if (selected) {
            XSResourceUtil.setViewBackGround(title, XSResourceUtil.getDrawableCompat(R.drawable.shape_bg_selected_text_book));
            title.setTextColor(XSResourceUtil.getColor(R.color.white));
            selectedView.setVisibility(View.VISIBLE);
        } else {
            title.setTextColor(XSResourceUtil.getColor(R.color.color_common_text));
            title.setBackgroundColor(XSResourceUtil.getColor(R.color.white));
            selectedView.setVisibility(View.GONE);
        }
    }
}
