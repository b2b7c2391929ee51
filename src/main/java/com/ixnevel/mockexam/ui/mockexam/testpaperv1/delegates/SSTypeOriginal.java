/*
 * Binds a row for the original question: an optional picture, the question text and an optional
 * audio button. The picture shows only for a non-empty URL. It is then sized against the display
 * width minus 40dp, turns the row background white and opens a one-picture preview on tap. The
 * question name is parsed as HTML and coloured by isReading. The audio button appears only for
 * entries that are not auto-played and have a URL. It plays through the entity's shared presenter,
 * and unlike the child-images row it does not block page turning during playback.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.DensityUtil2;
import com.example.ui.util.DeviceUtil;
import com.example.ui.widget.MockVoiceView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.utils.ImageLoaderUtils;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.ui.mockexam.testpaper.TPViewController;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.presenter.TPCorePresenter;
import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;
import java.util.List;

public class SSTypeOriginal implements ItemDelegate<SSTypeOriginalEntity> {

    @Override
    public int getItemType(List list, int position) {
        return R.layout.view_test_pager_v1_question_original;
    }

    @Override
    public void handlerWayForItem(SSTypeOriginalEntity item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        final String imageUrl = item.pic;
        SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.id_tv_tp_question_original_pic);
        // An empty or null pic skips loading, sizing and the click listener, and hides the image
        // view.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            // White is applied only in the picture branch, so a text-only row keeps its existing
            // background.
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            ImageLoaderUtils.loadImage(imageView, imageUrl);
            // The available width is the display width less 40dp; for example, if 40dp comes to
            // 80px on a 1080px screen, 1000px is passed.
            TPViewController.setControllerListener(imageView, imageUrl, DeviceUtil.getDisplayWidth(context) - DensityUtil2.dp2px(context , 40));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(imageUrl);
                    CoreRouter.getInstance().openPreview(list);
                }
            });
        } else {
            imageView.setVisibility(View.GONE);
        }

        //原问
        holder.setText(R.id.id_tv_tp_question_original, Html.fromHtml(item.qName));
        holder.setTextColor(R.id.id_tv_tp_question_original, ContextCompat.getColor(context, item.isReading ? R.color.colorMockExamReading : R.color.colorMockExamDefault));

        //音频的处理
        final MockVoiceView audioView = (MockVoiceView) holder.getView(R.id.mockVoiceView);
        final TPCorePresenter presenter = item.presenter;
        final String audioUrl = item.audioUrl;
        // The button shows only when isAuto is false and audioUrl is non-empty; either condition
        // alone hides it.
        if (!item.isAuto && !TextUtils.isEmpty(audioUrl)) {
            audioView.setVisibility(View.VISIBLE);
            audioView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //播放的时候不响应点击
                    if (presenter.isPlaying()) {
                        return;
                    }
                    // Clicks are disabled and the stop state is shown before playback starts, so
                    // the button reflects playback at once.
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
                }
            });
        } else {
            // Hiding explicitly means a reused holder does not keep a button shown by an earlier
            // binding.
            audioView.setVisibility(View.GONE);
        }
    }
}
