/*
 * Scrolls the person-show fragment back to the top when the view this is attached to is clicked.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

class PersonShowClickListener implements View.OnClickListener {

    final PersonShowFragment fragment;

    PersonShowClickListener(PersonShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.scrollToTop();
    }


}
