/*
 * Click handler bound to one row's bean; on tap it passes that bean's image URL, read at click
 * time, to the owning FillBlankAdapter's preview callback.
 */
package com.fenvolio.im.mvp.correcttask.adpter;

import android.view.View;

import com.fenvolio.im.mvp.correcttask.bean.FillBlankBean;

class FillBlankClickListener implements View.OnClickListener {
    final FillBlankAdapter adapter;
    final FillBlankBean bean;

    FillBlankClickListener(FillBlankAdapter fillBlankAdapter, FillBlankBean fillBlankBean) {
        this.adapter = fillBlankAdapter;
        this.bean = fillBlankBean;
    }

    @Override
    public void onClick(View view) {

        adapter.callback.showImage(bean.getUrl());
    }
}
