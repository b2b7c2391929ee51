/*
 * Declares the callbacks a textbook chooser screen implements: a page loader and a separate
 * blocking dialog, an empty state, a confirm dialog whose button listeners the caller supplies,
 * and three ways to show results, two taking mixed objects and one taking only textbook detail
 * entries, plus signals for the end of a refresh and for closing the page.
 */
package com.galnerex.practive.ui.select;

import android.content.DialogInterface;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfoDetail;
import com.galnerex.practive.adapter.delegate.TextBookSelectItem;

import java.util.List;

public interface ChooseTextBookView extends IUIOption {
    void showLoading();


    /**
     * show dialog
     */
    void showLoadingDialog();

    void dismissLoadingDialog();

    void showEmpty();

    void showConfirmDialog(TextBookSelectInfoDetail item,
                                  DialogInterface.OnClickListener positiveClick,
                                  DialogInterface.OnClickListener negativeClick);
    /*更新*/


    void onItemSelected(TextBookSelectItem selectItem);

    void showTextBookList(List<Object> items);

    void showNormalList(List<Object> items);

    void showGridList(List<TextBookSelectInfoDetail> items);
    /**
     * 停止刷新
     */
    void onRefreshFinished();

    /**
     * close the page
     */
    void finishPage();
}
