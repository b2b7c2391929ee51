/*
 * Runnable that replaces WorkFragment's list adapter with a ClassAdapter2 over a new empty list;
 * it touches a view, so it has to run on the UI thread.
 */
package com.fenvolio.im.v2.campus.fragment;

import com.fenvolio.im.v2.adapter.ClassAdapter2;

import java.util.ArrayList;

class SetAdapterTask implements Runnable {
   final WorkFragment workFragment;

   SetAdapterTask(WorkFragment workFragment) {
      this.workFragment = workFragment;
   }

   @Override
   public void run() {
      workFragment.listView.setAdapter(new ClassAdapter2(new ArrayList<>(),
            workFragment.getAttachedActivity()));
   }
}
