/*
 * Pull-back handler for the parent home view: it shows the loading image, sets and starts its
 * frame animation, and then reloads the parent data.
 */
package com.fenvolio.im.v2.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.view.sroll.HeadSelfLinearLayout;

class LoadingBackListener implements HeadSelfLinearLayout.HeadBackListener {
    final ParentFragment fragment;

    LoadingBackListener(ParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
        fragment.loadingImage.setVisibility(View.VISIBLE);
        // Setting the resource first gives the image the AnimationDrawable that the cast below and
        // ParentHomeCallback rely on.
        fragment.loadingImage.setImageResource(R.drawable.anim_loading_style1);
        ((AnimationDrawable) fragment.loadingImage.getDrawable()).start();
        fragment.loadParentData();
    }
}
