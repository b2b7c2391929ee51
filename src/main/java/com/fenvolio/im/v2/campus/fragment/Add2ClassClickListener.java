/*
 * Click handler that starts Add2ClassActivity from the activity attached to the given
 * WorkFragment; it reads nothing from the clicked view, so it can be set on any view.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.campus.activity.Add2ClassActivity;

/**
 * Add2Class按钮监听
 */
class Add2ClassClickListener implements View.OnClickListener {
   final WorkFragment workFragment;

   Add2ClassClickListener(WorkFragment workFragment) {
      this.workFragment = workFragment;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(workFragment.getAttachedActivity(), Add2ClassActivity.class);
      workFragment.getAttachedActivity().startActivity(intent);
   }
}
