/*
 * RecordProgress listener that reacts to a click on the progress control. It passes the captured
 * progress widget, entity and view holder, plus the clicked view, to
 * DubbingListAdapter.onPlayType. Instances come only from create.
 */
package com.ixnevel.dubbing.adapter;

import android.view.View;

import com.example.ui.widget.RecordProgress;
import com.ixnevel.corelib.entity.dub.VideoLetterEntity;
import com.galnerex.library.adapter.base.BaseViewHolder;

final class ListPlaybackProgressListener
    implements RecordProgress.RecordProgressListener {
  private final DubbingListAdapter adapter;

  private final RecordProgress progress;

  private final VideoLetterEntity entity;

  private final BaseViewHolder holder;

  private ListPlaybackProgressListener(DubbingListAdapter adapter,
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
    return new ListPlaybackProgressListener(adapter, progress, entity, holder);
  }

  /**
   * The arguments reach onPlayType in the order progress, entity, holder, view, which differs from
   * the order create takes them.
   */
  @Override
  public void onRecordClick(View view) {
    adapter.onPlayType(progress, entity, holder, view);
  }
}
