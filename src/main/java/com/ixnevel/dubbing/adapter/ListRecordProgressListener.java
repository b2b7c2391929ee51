/*
 * RecordProgress listener that reacts to a click on the progress control. It passes the captured
 * progress widget, entity and view holder, plus the clicked view, to DubbingListAdapter.onResType.
 * Instances come only from create.
 */
package com.ixnevel.dubbing.adapter;

import android.view.View;

import com.example.ui.widget.RecordProgress;
import com.ixnevel.corelib.entity.dub.VideoLetterEntity;
import com.galnerex.library.adapter.base.BaseViewHolder;

final class ListRecordProgressListener
    implements RecordProgress.RecordProgressListener {
  private final DubbingListAdapter adapter;

  private final RecordProgress progress;

  private final VideoLetterEntity entity;

  private final BaseViewHolder holder;

  private ListRecordProgressListener(DubbingListAdapter adapter,
      RecordProgress progress, VideoLetterEntity entity,
      BaseViewHolder holder) {
    this.adapter = adapter;
    this.progress = progress;
    this.entity = entity;
    this.holder = holder;
  }

  public static RecordProgress.RecordProgressListener create(
      DubbingListAdapter adapter, RecordProgress progress,
      VideoLetterEntity entity, BaseViewHolder holder) {
    return new ListRecordProgressListener(adapter, progress, entity, holder);
  }

  /**
   * The arguments reach onResType in the order progress, entity, holder, view, and they stay fixed
   * for this listener's lifetime.
   */
  @Override
  public void onRecordClick(View view) {
    adapter.onResType(progress, entity, holder, view);
  }
}
