/*
 * Binds a section header row of the role-play answer list, and every item uses the
 * item_layout_sentence_title layout. The title shows the section's name, or a fixed prefix
 * followed by the item's chineseIndex when that name is null or empty.
 */
package com.galnerex.interactive.ui.adapter.answer.details.roleplay;

import android.text.TextUtils;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.core.network.service.task.entity.XSRolePlayAnswerDetailEntity;
import com.galnerex.interactive.R;

import java.util.List;

public class RolePlaySectionDelegate implements ItemDelegate<RolePlaySectionItem> {
    @Override
    public void handlerWayForItem(RolePlaySectionItem item, BaseRecyclerAdapter.BaseViewHolder viewHolder, int pos) {
        XSRolePlayAnswerDetailEntity.ContentBean.SectionBean sectionBean = item.section;
        // A null section skips binding, so the title text is not set for this row.
        if (sectionBean != null) {
            TextView title = (TextView) viewHolder.getView(R.id.id_sentence_title_tv);
            String nameTitle = sectionBean.getSection_name();
            if (!TextUtils.isEmpty(nameTitle)) {
                title.setText(nameTitle);
            } else {
                // chineseIndex comes from RolePlaySectionItem.create, which derives it from the
                // section's position plus one.
                title.setText(String.format("对话%s", item.chineseIndex));
            }
        }
    }

    @Override
    public int getItemType(List list, int i) {
        return R.layout.item_layout_sentence_title;
    }


}
