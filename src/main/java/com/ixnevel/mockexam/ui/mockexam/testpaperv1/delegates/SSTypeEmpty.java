/*
 * Binds an empty row whose only control is an audio button taken from its tag. When the tag is an
 * original-material entity that is not auto-played and has an audio URL, the button plays that
 * audio through the entity's presenter. Any other tag, including null, hides the button. Unlike
 * the picture rows, playback here sends no scroll-blocking notifications to the presenter.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

import android.text.TextUtils;
import android.view.View;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.widget.MockVoiceView;
import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.presenter.TPCorePresenter;

import java.util.List;

public class SSTypeEmpty implements ItemDelegate<SSTypeEmptyEntity> {


    @Override
    public int getItemType(List list, int position) {
        return R.layout.view_test_pager_v1_empty;
    }

    @Override
    public void handlerWayForItem(final SSTypeEmptyEntity sSTypeEmptyEntity, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        final MockVoiceView audioView = (MockVoiceView) holder.getView(R.id.mockVoiceView);
        // The tag is typed as Object, so the instanceof check below also covers a null tag, which
        // falls to the hidden branch.
        final Object tag = sSTypeEmptyEntity.tag;
        if (tag instanceof SSTypeOriginalEntity) {
            //原声素材
            final SSTypeOriginalEntity originalEntity = (SSTypeOriginalEntity) tag;
            final TPCorePresenter presenter = originalEntity.presenter;
            final String audioUrl = originalEntity.audioUrl;
            // Both the auto flag and the URL come from the tagged entity, not from this row's own
            // entity.
            if (!originalEntity.isAuto && !TextUtils.isEmpty(audioUrl)) {
                audioView.setVisibility(View.VISIBLE);
                audioView.setOnClickListener(view -> {
                    //播放的时候不响应点击
                    if (presenter.isPlaying()) {
                        return;
                    }
                    // The button stays unclickable until one of the two callbacks below restores
                    // it.
                    audioView.setClickable(false);
                    audioView.showStopState();

                    presenter.doPlayAudioByUrlWithNoScroll(audioUrl, new AudioStateCallback() {
                        @Override
                        public void audioUrlDuration(long duration) {

                        }

                        @Override
                        public void audioPlayComplete() {
                            audioView.setClickable(true);
                            audioView.showPlayOriginalState();
                        }

                        @Override
                        public void audioPlayError() {
                            audioView.showPlayOriginalState();
                            audioView.setClickable(true);
                        }
                    });
                });
            } else {
                audioView.setVisibility(View.GONE);
            }
        } else {
            // A tag that is not an original-material entity hides the button, since this row has
            // no other audio source.
            audioView.setVisibility(View.GONE);
        }
    }
}
