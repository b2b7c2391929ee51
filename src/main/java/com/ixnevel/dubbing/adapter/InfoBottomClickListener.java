/*
 * Click listener that forwards each click to DubbingInfoBottomAdapter.onItemClick along with the
 * clicked view; the only way to build one is through create.
 */
package com.ixnevel.dubbing.adapter;

import android.view.View;

final class InfoBottomClickListener implements View.OnClickListener {
  private final DubbingInfoBottomAdapter adapter;

  private InfoBottomClickListener(DubbingInfoBottomAdapter adapter) {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(DubbingInfoBottomAdapter adapter) {
    return new InfoBottomClickListener(adapter);
  }

  @Override
  public void onClick(View view) {
    adapter.onItemClick(view);
  }
}
