/*
 * Smoothly scrolls a RecyclerView to its last row when run. ChooseAnswerDelegate posts it after
 * filling the adapter for items of category 183.
 */
package com.galnerex.interactive.ui.adapter.choose.answer;

import androidx.recyclerview.widget.RecyclerView;
import com.example.ui.adapterv1.MultiItemAdapter;

class ScrollToBottomRunnable implements Runnable {
   final ChooseAnswerDelegate delegate;
   final RecyclerView recyclerView;
   final MultiItemAdapter adapter;

   ScrollToBottomRunnable(ChooseAnswerDelegate delegate, RecyclerView recyclerView, MultiItemAdapter adapter) {
      this.delegate = delegate;
      this.recyclerView = recyclerView;
      this.adapter = adapter;
   }

   public void run() {
      // The item count is read when the runnable executes, not when it was posted.
      this.recyclerView.smoothScrollToPosition(this.adapter.getItemCount() - 1);
   }
}
