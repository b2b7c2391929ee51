/*
 * Click handler for one class-member row: each tap flips the row's check box and stores the new
 * checked state as that member's choice.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ClassGroupBean;

class ClassUserCheckListener implements View.OnClickListener {
    final ClassGroupUserAdapter.ViewHolder2 holder;
    final ClassGroupBean.ClassGroupUser user;
    final ClassGroupUserAdapter adapter;

    ClassUserCheckListener(ClassGroupUserAdapter adapter, ClassGroupUserAdapter.ViewHolder2 holder, ClassGroupBean.ClassGroupUser user) {
        this.adapter = adapter;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        // Reads the box after the flip, so the stored choice always matches what the row now
        // shows.
        user.setChoice(holder.checkBox.isChecked());
    }
}
