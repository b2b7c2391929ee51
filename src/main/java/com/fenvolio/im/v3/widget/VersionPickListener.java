/*
 * Item click handler for the version list in SelectPopup. The row position picks the version at
 * that index; the activity first shows it and then loads its textbooks. Positions line up because
 * showVersions builds the names from this same list in order.
 */
package com.fenvolio.im.v3.widget;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v3.bean.MaterialVersionListBean;

import java.util.List;

/**
 * A picked textbook version is shown and its textbooks are loaded.
 */
class VersionPickListener implements AdapterView.OnItemClickListener {
    final SelectPopup popup;
    final List<MaterialVersionListBean.DataBean> versions;

    VersionPickListener(SelectPopup popup, List<MaterialVersionListBean.DataBean> versions) {
        this.popup = popup;
        this.versions = versions;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is closed before the activity changes the screen.
        popup.dismiss();
        popup.activity.showVersion(versions.get(position));
        popup.activity.loadMaterials(versions.get(position));
    }
}
