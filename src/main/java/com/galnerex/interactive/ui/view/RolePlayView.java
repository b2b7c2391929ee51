/*
 * Declares the screen callbacks for a role-play exercise: listing items, updating one item or its
 * header, enabling an item, setting the current index, showing submit results, and showing
 * loading, empty, error, dialog, start and end states.
 */
package com.galnerex.interactive.ui.view;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.practice.entity.PracticeSubmitEntity;
import com.galnerex.interactive.ui.adapter.roleplay.RolePlayItem;

import java.util.List;

public interface RolePlayView extends IUIOption {
    void showRolePlayStart();

    void showRolePlayEnd();

    void showRolePlayLoading();

    void hideRolePlayLoading();

    void showRolePlayEmpty();

    void showRolePlaySubmit(PracticeSubmitEntity submitEntity);

    void updateRolePlayItem(int index, RolePlayItem oldItem);

    void updateRolePlayHeader(int index, String icon, String name, boolean record, boolean showRecord);

    void setRolePlayItemEnabled(int index, boolean show);

    void showRolePlayError();

    void showRolePlayDialog();

    void setRolePlayIndex(int index);

    void showRolePlayItems(List<RolePlayItem> array);
}
