/*
 * Routes a click to the textbook chooser through CoreRouter using the entity currently held by
 * SynClassFragment's mCoreHandler, or tells the user the data is missing.
 */
package com.galnerex.practive.ui;

import android.view.View;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.practive.adapter.delegate.ChooseTextBookEntity;
import com.ixnevel.corelib.utils.ToastUtils;

/**
 * Opens the textbook choice for the held fragment's textbook, kept apart from
 * SynClassClickListener.
 */
final class SynClassViewClickListener implements View.OnClickListener {
    private final SynClassFragment fragment;

    private SynClassViewClickListener(SynClassFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SynClassFragment fragment) {
        return new SynClassViewClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Fetched anew on each click rather than at creation.
        ChooseTextBookEntity entity = fragment.mCoreHandler.getChosenEntity();
        if (entity != null) {
            CoreRouter.getInstance().openChooseBook(entity);
        } else {
            // A null entity gets a centered toast instead of navigation.
            ToastUtils.showCenterToast("数据为空,请重新加载数据");
        }
    }
}
