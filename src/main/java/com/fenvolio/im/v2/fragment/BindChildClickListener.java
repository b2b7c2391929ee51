/*
 * Click handler that starts BindChildActivity from the parent fragment with a plain intent
 * carrying no extras.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.mine.BindChildActivity;

class BindChildClickListener implements View.OnClickListener {
    final ParentFragment fragment;

    BindChildClickListener(ParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), BindChildActivity.class));
    }
}
