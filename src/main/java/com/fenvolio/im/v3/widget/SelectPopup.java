/*
 * Builds a WheelView of names from a list of version or textbook beans and checks the entry whose
 * id matches selectedId. It shows the list in a centered PopupWindow. The item listener gets the
 * same bean list, so a clicked row's position picks the bean that row was named from. dismiss
 * closes the window and forgets it.
 */
package com.fenvolio.im.v3.widget;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvolio.im.v3.answer.refactor.MaterialActivity;
import com.fenvolio.im.v3.bean.MaterialListBean;
import com.fenvolio.im.v3.bean.MaterialVersionListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the student pick a textbook version or a textbook of the material screen; the current one
 * is checked, and a pick is shown on the screen (a new version also loads its textbooks).
 */
public class SelectPopup {

    final MaterialActivity activity;
    private PopupWindow popup;

    public SelectPopup(MaterialActivity activity) {
        this.activity = activity;
    }

    public void showVersions(List<MaterialVersionListBean.DataBean> versions, long selectedId) {
        // A null list shows nothing, while an empty list still shows an empty popup.
        if (versions == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        // Stays -1 when no id matches, so nothing is checked. The loop does not stop at a match,
        // so with duplicate ids the last one is checked.
        int selected = -1;
        for (int i = 0; i < versions.size(); i++) {
            names.add(versions.get(i).getAbbreviation());
            if (versions.get(i).getVersionId() == selectedId) {
                selected = i;
            }
        }
        show(names, selected, new VersionPickListener(this, versions));
    }

    public void showMaterials(List<MaterialListBean.DataBean> materials, long selectedId) {
        if (materials == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        int selected = -1;
        for (int i = 0; i < materials.size(); i++) {
            names.add(materials.get(i).getMaterialName());
            if (materials.get(i).getMaterialId() == selectedId) {
                selected = i;
            }
        }
        show(names, selected, new MaterialPickListener(this, materials));
    }

    private void show(List<String> names, int selected, WheelView.OnItemClickListener listener) {
        WheelView wheel = new WheelView(activity);
        wheel.setItems(names, selected);
        wheel.setOnItemClickListener(listener);
        // The last argument makes the popup focusable, so it takes key input such as back.
        popup = new PopupWindow(wheel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
            // Cleared so that a second dismiss does nothing.
            popup = null;
        }
    }
}
