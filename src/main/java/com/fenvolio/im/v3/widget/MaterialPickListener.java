/*
 * Item click handler for the textbook list in SelectPopup. The clicked row's position indexes
 * materials directly, because showMaterials builds the row names from this same list in the same
 * order.
 */
package com.fenvolio.im.v3.widget;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v3.bean.MaterialListBean;

import java.util.List;

/**
 * A picked textbook is shown.
 */
class MaterialPickListener implements AdapterView.OnItemClickListener {
    final SelectPopup popup;
    final List<MaterialListBean.DataBean> materials;

    MaterialPickListener(SelectPopup popup, List<MaterialListBean.DataBean> materials) {
        this.popup = popup;
        this.materials = materials;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        popup.activity.showMaterial(materials.get(position));
    }
}
