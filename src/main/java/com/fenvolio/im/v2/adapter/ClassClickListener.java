/*
 * Handles a click on an unjoined class row by passing that row's class id, captured at bind time,
 * to the owning adapter's ClassAddListener.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ClassData;

class ClassClickListener implements View.OnClickListener {
    final ClassAdapter3 owner;
    final ClassData classData;

    ClassClickListener(ClassAdapter3 owner, ClassData classData) {
        this.owner = owner;
        this.classData = classData;
    }

    public void onClick(View view) {
        owner.listener.onAddClass(classData.getClassId());
    }
}
