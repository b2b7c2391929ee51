/*
 * Declares the screen callbacks for the answer menu: listing menu groups, refreshing or hiding it,
 * showing loading, start and end states, and redrawing one group's icon, name and flags.
 */
package com.galnerex.interactive.ui.view;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.galnerex.interactive.ui.adapter.answer.menu.AnswerMenuGroup;

import java.util.ArrayList;

public interface MenuView extends IUIOption {
    void updateMenuItem(int parentPosition, String icon, String name, boolean open, boolean showOpen, boolean enable);

    void hideMenu();

    void showMenuLoading();

    void refreshMenu();


    void showMenuItems(ArrayList<AnswerMenuGroup> items);

    void showMenuStart();

    void showMenuEnd();
}
