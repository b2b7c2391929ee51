/*
 * Click handler that opens Add2ClassActivity, using the activity that the given WorkFragment is
 * attached to both to build the intent and to start it.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.campus.activity.Add2ClassActivity;

class Add2ClassButtonListener implements View.OnClickListener {
   final WorkFragment workFragment;

   Add2ClassButtonListener(WorkFragment workFragment) {
      this.workFragment = workFragment;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(workFragment.getAttachedActivity(), Add2ClassActivity.class);
      workFragment.getAttachedActivity().startActivity(intent);
   }
}
