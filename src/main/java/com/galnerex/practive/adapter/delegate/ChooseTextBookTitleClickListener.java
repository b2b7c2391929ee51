/*
 * Handles a tap on a textbook group title. It asks the delegate's presenter to toggle the group,
 * passes the list that comes back to the delegate's adapter, and then restyles the tapped title
 * and marker in place. The listener holds the row's item and views, so the delegate builds a new
 * one on every bind.
 */
package com.galnerex.practive.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import com.galnerex.practive.adapter.ChooseTextBookAdapter;
import com.galnerex.practive.presenter.TextBookPresenter;

import java.util.List;

final class ChooseTextBookTitleClickListener implements View.OnClickListener {

    private final TextBookSelectDelegate delegate;
    private final TextBookSelectItem     item;
    private final TextView               titleView;
    private final View selectedView;

    private ChooseTextBookTitleClickListener(TextBookSelectDelegate delegate,
                                             TextBookSelectItem item,
                                             TextView titleView,
                                             View selectedView) {
        this.delegate = delegate;
        this.item = item;
        this.titleView = titleView;
        this.selectedView = selectedView;
    }

    /**
     * This is the only way to build one, because the constructor is private.
     */
    public static View.OnClickListener create(TextBookSelectDelegate delegate,
                                              TextBookSelectItem item,
                                              TextView titleView,
                                              View selectedView) {
        return new ChooseTextBookTitleClickListener(delegate, item, titleView, selectedView);
    }


    @Override
    public void onClick(View v) {
        TextBookPresenter presenter = delegate.presenter;
        ChooseTextBookAdapter adapter = delegate.adapter;
        // The presenter returns the full new list of rows, and the adapter is refreshed with that
        // list before the title is restyled.
        List<Object> list = presenter.toggleGroup(item);
        adapter.updateTextBooks(list);
        // item.selected is read only after toggleGroup has run, so the title shows the flag as the
        // presenter left it.
        delegate.updateSelectState(item.selected, titleView, selectedView);
    }
}
