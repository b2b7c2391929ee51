/*
 * Holds one section and its display number for the header row bound by RolePlaySectionDelegate.
 */
package com.galnerex.interactive.ui.adapter.answer.details.roleplay;

import com.ixnevel.corelib.core.network.service.task.entity.XSRolePlayAnswerDetailEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;

public class RolePlaySectionItem {
    public XSRolePlayAnswerDetailEntity.ContentBean.SectionBean section;
    public int index;
    public String chineseIndex;

    public static RolePlaySectionItem create(XSRolePlayAnswerDetailEntity.ContentBean.SectionBean section, int index) {
        RolePlaySectionItem item = new RolePlaySectionItem();
        item.section = section;
        // The number is 1-based: the section at index 0 is formatted from 1, and the one at index
        // 2 from 3.
        item.chineseIndex = XSNumberFormatUtils.DigitsTotCN(index + 1);
        return item;
    }
}
