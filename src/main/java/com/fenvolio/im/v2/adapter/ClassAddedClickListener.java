/*
 * Click handler for rows of already-joined classes; its onClick does nothing.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

class ClassAddedClickListener implements View.OnClickListener {
    final ClassAdapter3 owner;

    ClassAddedClickListener(ClassAdapter3 owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
    }
}
