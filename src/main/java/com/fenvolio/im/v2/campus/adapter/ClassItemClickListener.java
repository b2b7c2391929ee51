/*
 * Click handler for a row's add area in AddClassAdapter; it opens the join reminder only for a
 * class not yet joined, so taps on joined rows do nothing.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.view.View;

import com.fenvolio.im.v2.campus.bean.ClassmatesBean;

class ClassItemClickListener implements View.OnClickListener {

    final AddClassAdapter adapter;
    final ClassmatesBean bean;
    final int position;

    ClassItemClickListener(AddClassAdapter adapter, ClassmatesBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!bean.isJoinClass()) {
            adapter.showReminderDialog(position);
        }
    }
}
