package com.galnerex.practive.ui.select;

import android.content.DialogInterface;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfoDetail;
import com.galnerex.practive.adapter.delegate.TextBookSelectItem;

import java.util.List;

/**
 * Screen contract for textbook selection, covering the list, the book dialog and the confirm
 * dialog.
 */
public interface ChooseTextBookView extends IUIOption {
    void showLoading();


    /**
     * show dialog
     */
    void showTextBookDialog();

    void hideLoading();

    void showEmpty();

    /**
     * The caller supplies both buttons, so the view only shows the dialog and does not decide what
     * confirm or cancel does.
     */
    void showConfirmDialog(TextBookSelectInfoDetail item,
                                  DialogInterface.OnClickListener positiveClick,
                                  DialogInterface.OnClickListener negativeClick);
    /*更新*/


    void updateSelected(TextBookSelectItem selectItem);

    /**
     * items is a mixed list of Objects; each type is rendered by its own delegate.
     */
    void showItems(List<Object> items);

    void showSelectedItems(List<Object> items);

    void showBooks(List<TextBookSelectInfoDetail> items);
    /**
     * 隐藏内容布局
     */
    void hideContent();

    /**
     * dismiss dialog
     */
    void dismissDialog();
}
