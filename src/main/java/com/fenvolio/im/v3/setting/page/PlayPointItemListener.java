/*
 * Handles a tap on a play point row. A row that is already chosen is ignored. Otherwise the choice
 * flag is cleared on every entry and set on the tapped one, the list is redrawn, and the new point
 * is sent to the server.
 */
package com.fenvolio.im.v3.setting.page;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.PlayPointBean;

import java.util.List;

class PlayPointItemListener implements AdapterView.OnItemClickListener {

    final PlayPointFragment fragment;

    PlayPointItemListener(PlayPointFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlayPointBean.PlayPointItem item = fragment.adapter.getItems().get(position);
        if(item.getIsChoice() == 0){
            // 未选中的情况下，去点击选中 即方案选择
            List<PlayPointBean.PlayPointItem> list = fragment.adapter.getItems();
            for(PlayPointBean.PlayPointItem item1 : list){
                item1.setIsChoice(0);
            }
            item.setIsChoice(1);
            fragment.adapter.notifyDataSetChanged();
            fragment.selectPoint(item.getPointId());
        }
    }
}
