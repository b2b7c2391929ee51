/*
 * Click listener for one list row. It captures the adapter, the row's view holder, a view group,
 * the row's RecordProgress and its VideoLetterEntity when it is created. On click it passes all of
 * them, plus the clicked view, to DubbingListAdapter.onEnType. The private constructor leaves
 * create as the only way to build one.
 */
package com.ixnevel.dubbing.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.example.ui.widget.RecordProgress;
import com.ixnevel.corelib.entity.dub.VideoLetterEntity;
import com.galnerex.library.adapter.base.BaseViewHolder;

final class ListItemSecondaryClickListener implements View.OnClickListener {
  private final DubbingListAdapter adapter;

  private final BaseViewHolder holder;

  private final ViewGroup group;

  private final RecordProgress progress;

  private final VideoLetterEntity entity;

  private ListItemSecondaryClickListener(DubbingListAdapter adapter,
      BaseViewHolder holder, ViewGroup group, RecordProgress progress,
      VideoLetterEntity entity) {
    this.adapter = adapter;
    this.holder = holder;
    this.group = group;
    this.progress = progress;
    this.entity = entity;
  }

  public static View.OnClickListener create(DubbingListAdapter adapter,
      BaseViewHolder holder, ViewGroup group, RecordProgress progress,
      VideoLetterEntity entity) {
    return new ListItemSecondaryClickListener(adapter, holder, group,
        progress, entity);
  }

  /**
   * The fields are final, so every click reports the same holder and entity captured by create.
   */
  @Override
  public void onClick(View view) {
    adapter.onEnType(holder, group, progress, entity, view);
  }
}
