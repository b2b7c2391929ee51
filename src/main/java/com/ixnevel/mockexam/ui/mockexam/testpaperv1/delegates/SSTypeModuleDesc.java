/*
 * Binds a module description row by parsing its title as HTML and colouring it by the entity's
 * isReading flag.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

import android.text.Html;

import androidx.core.content.ContextCompat;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.mockexam.R;

import java.util.List;

public class SSTypeModuleDesc implements ItemDelegate<SSTypeModuleDescEntity> {

    @Override
    public int getItemType(List list, int position) {
        return R.layout.view_test_pager_v1_module_desc;
    }

    @Override
    public void handlerWayForItem(SSTypeModuleDescEntity item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        holder.setText(R.id.id_tv_tp_paper_module_desc, Html.fromHtml(item.title));
        // isReading chooses the reading colour over the default, so each new binding reflects the
        // current flag.
        holder.setTextColor(R.id.id_tv_tp_paper_module_desc, ContextCompat.getColor(holder.getItemView().getContext(), item.isReading ? R.color.colorMockExamReading : R.color.colorMockExamDefault));
    }
}
