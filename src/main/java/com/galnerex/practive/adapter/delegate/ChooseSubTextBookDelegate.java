/*
 * Binds one sub-textbook row in a recycler list. Each bind shows the item's name, makes the title
 * clickable so the presenter loads that book's version information, and shows the check icon only
 * when the presenter reports the item as the current book. Every position uses the same layout.
 */
package com.galnerex.practive.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfo;
import com.galnerex.practive.R;
import com.galnerex.practive.presenter.TextBookPresenter;

import java.util.List;

/**
 * ┌──────────────────────────────────────────────┐
 * ┌┴─────────────────────────────────────────────┐│
 * ││  Description :
 *              这里的书都是子类
 * ││
 * │└──────────────────────────────────────────────┘│
 * └────────────────────────────────────────────────┘
 */

public class ChooseSubTextBookDelegate implements ItemDelegate<TextBookSelectInfo> {

    /**
     * Package-private so ChooseSubTextBookClickListener can reach the presenter when a title is
     * clicked.
     */
    TextBookPresenter selector;

    public ChooseSubTextBookDelegate(TextBookPresenter selector) {
        this.selector = selector;
    }

    @Override public void handlerWayForItem(TextBookSelectInfo item,
            BaseRecyclerAdapter.BaseViewHolder holder, int position) {

        TextView text = (TextView) holder.getView(R.id.id_practice_choose_sub_text_book_title);
        text.setText(item.getAname());
        // A new listener is made on every bind, so a recycled row reports the item it currently
        // shows.
        text.setOnClickListener(ChooseSubTextBookClickListener.create(this, item));

        View checked_icon = holder.getView(R.id.id_practice_choose_sub_text_book_checked);
        boolean tab = selector.isCurrentBook(item);
        // Both branches are needed: holders are recycled and keep the previous row's visibility,
        // and GONE also frees the icon's space.
        if (tab){
            checked_icon.setVisibility(View.VISIBLE);
        }else {
            checked_icon.setVisibility(View.GONE);
        }

    }

    /**
     * The list and position are ignored; the layout id doubles as the item type.
     */
    @Override public int getItemType(List list, int position) {
        return R.layout.item_practice_list_choose_sub_text_book;
    }
}
