/*
 * Click listener that forwards each click to DubbingHistoryAdapter.onItemClick along with the
 * clicked view; the only way to build one is through create.
 */
package com.ixnevel.dubbing.adapter;

import android.view.View;

final class HistoryClickListener implements View.OnClickListener {
  private final DubbingHistoryAdapter adapter;

  private HistoryClickListener(DubbingHistoryAdapter adapter) {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(DubbingHistoryAdapter adapter) {
    return new HistoryClickListener(adapter);
  }

  @Override
  public void onClick(View view) {
    adapter.onItemClick(view);
  }
}
