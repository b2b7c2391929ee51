/*
 * Binds a picture entity with an optional play button for its audio, for one row of the test paper
 * list. The row's picture is loaded at a fixed 120dp square and opens a preview of that single
 * picture when tapped. The audio button appears only for entries that are not auto-played and have
 * an audio URL. A tap plays the audio through the entity's shared presenter and blocks automatic
 * page turning until playback completes or fails.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.DensityUtil2;
import com.example.ui.util.ImageLoader;
import com.example.ui.widget.MockVoiceView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.utils.ImageLoaderUtils;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.presenter.TPCorePresenter;
import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;
import java.util.List;

public class SSTypeChildImages implements ItemDelegate<SSTypeChildImageEntity> {
    private boolean isMore;

    @Override
    public int getItemType(List list, int position) {
        isMore = list.size() > 1 ? true : false;
        // The layout resource is returned as the item type, so each row of this delegate gets the
        // child-images layout whatever the position.
        return R.layout.view_test_pager_v1_child_imgs;
    }

    @Override
    public void handlerWayForItem(final SSTypeChildImageEntity sSTypeChildImageEntity, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.id_tv_tp_paper_pic_content);
        final MockVoiceView audioView = (MockVoiceView) holder.getView(R.id.mockVoiceView);

        final Context context = holder.itemView.getContext();
        final String pic = sSTypeChildImageEntity.pic;
        // The picture is requested even when pic is empty; only the visibility below depends on
        // emptiness.
        ImageLoaderUtils.loadImage(imageView, pic);
        // An empty or null pic hides the image view entirely, so no blank 120dp box takes space in
        // the row.
        if (TextUtils.isEmpty(pic)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        //设置宽高
        ImageLoader.getInstance().loadResized(imageView, pic, DensityUtil2.dp2px(context , 120), DensityUtil2.dp2px(context , 120));
        // The preview is opened with a one-element list holding just this row's picture.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                list.add(pic);
                CoreRouter.getInstance().openPreview(list);
            }
        });

        final TPCorePresenter presenter = sSTypeChildImageEntity.presenter;
        final String audioUrl = sSTypeChildImageEntity.audioUrl;
        // The button shows only when both conditions hold; for example, isAuto true or a null
        // audioUrl sends the row to the GONE branch.
        if (!sSTypeChildImageEntity.isAuto && !TextUtils.isEmpty(audioUrl)) {
            audioView.setVisibility(View.VISIBLE);
            audioView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //播放的时候不响应点击
                    if (presenter.isPlaying()) {
                        return;
                    }
                    // Disabling clicks before playback starts keeps repeated taps from starting a
                    // second play before the callback arrives.
                    audioView.setClickable(false);
                    audioView.showStopState();
                    //禁止自动翻页
                    presenter.notifyUnScrollable();
                    presenter.doPlayAudioByUrlWithNoScroll(audioUrl, new AudioStateCallback() {
                        @Override
                        public void audioUrlDuration(long duration) {

                        }

                        @Override
                        public void audioPlayComplete() {
                            audioView.setClickable(true);
                            audioView.showPlayOriginalState();
                            //启动自动翻页
                            presenter.notifyCanScrollable();
                        }

                        @Override
                        public void audioPlayError() {
                            audioView.showPlayOriginalState();
                            audioView.setClickable(true);
                            //启动自动翻页
                            presenter.notifyCanScrollable();
                        }
                    });
                }
            });
        } else {
            // Hiding explicitly means a reused holder does not keep a button that was visible from
            // an earlier binding.
            audioView.setVisibility(View.GONE);
        }
    }
}
