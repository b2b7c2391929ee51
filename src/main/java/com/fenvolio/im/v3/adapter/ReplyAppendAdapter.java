/*
 * Lists follow-up replies to an answer, one row per ReplyData.AttachData, showing the reply time
 * with a suffix, the reply text, and either a voice bar or an image grid chosen by the reply type.
 * Each row's ViewHolder reads the adapter's items. For an image reply, the row builds its own
 * ReplyImgAdapter inside its nested RecyclerView. The adapter also holds voice-playback state
 * shared by all rows, and stopVoice halts and releases the current VoicePlayer.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.v3.adapter.supers.SuperAdapterSimple;
import com.fenvolio.im.v3.adapter.supers.SuperHolder;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.SpaceItemDecoration;
import com.fenvolio.im.v3.utils.VoicePlayer;

import java.util.List;

/**
 * 追答列表适配器
 */
public class ReplyAppendAdapter extends SuperAdapterSimple<ReplyData.AttachData> {

    ReplyAppendListener listener;
    final Context context;

    public ReplyAppendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_item_reply_append, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(ReplyAppendListener listener) {
        this.listener = listener;
    }

    //录音相关
    public String currentVoicePath;
    VoicePlayer voicePlayer;
    AnimationDrawable voiceAnimation;

    /**
     * Stops playback, detaches the animation binding and drops the player reference, so a second
     * call finds null and does nothing.
     */
    public void stopVoice() {
        if (voicePlayer != null) {
            voicePlayer.stop();
            voicePlayer.bindAnimation(null, null);
            voicePlayer = null;
        }
    }

    public class ViewHolder extends SuperHolder {

        /**
         * Explicit reference to the enclosing adapter, reachable by code that only holds the
         * holder.
         */
        final ReplyAppendAdapter adapter = ReplyAppendAdapter.this;

        public View rootView;
        public TextView timeView;
        public TextView contentView;
        public RecyclerView imageList;

        LinearLayout voiceLayout;
        ImageView voiceIcon;
        TextView voiceDuration;

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.timeView = view.findViewById(R.id.tv_time);
            this.contentView = view.findViewById(R.id.tv_answer_content);
            this.imageList = view.findViewById(R.id.rv_img);

            this.voiceLayout = view.findViewById(R.id.ll_answer_voice);
            this.voiceIcon = view.findViewById(R.id.iv_answer_voice);
            this.voiceDuration = view.findViewById(R.id.tv_answer_voice);
        }

        @Override
        public void bindPosition(int position) {
            ReplyData.AttachData data = items.get(position);
            timeView.setText(data.getReplyTime() + "追答");
            contentView.setText(data.getReplyContent());
            // Type 2 is a voice reply and type 3 an image reply; any other type shows text only.
            // Every branch sets both visibilities because holders are reused across rows of
            // different types.
            if (data.getReplyType() == 2) {
                voiceLayout.setVisibility(View.VISIBLE);
                imageList.setVisibility(View.GONE);
                // Only the first resource is read, so a type 2 reply needs a non-null, non-empty
                // resource list.
                ResourcesData voice = data.getResourceList().get(0);
                voiceDuration.setText(CommonUtils.formatDuration(voice.getVoiceTime()));
                // A new listener is built on every bind so it carries this row's data rather than
                // the data of the row the holder showed before.
                voiceLayout.setOnClickListener(new ReplyVoiceClickListener(this, data));
            } else if (data.getReplyType() == 3) {
                voiceLayout.setVisibility(View.GONE);
                imageList.setVisibility(View.VISIBLE);
                showImages(data.getResourceList());
            } else {
                voiceLayout.setVisibility(View.GONE);
                imageList.setVisibility(View.GONE);
            }
        }

        /**
         * Starts a DownloadTask for the given path, with a callback built from this holder and the
         * same path.
         */
        void loadVoice(String path) {
            DownloadTask task = new DownloadTask(context, new VoiceDownloadCallback(this, path));
            task.execute(path);
        }

        private void showImages(List<ResourcesData> images) {
            if (images != null && images.size() > 0) {
                imageList.setVisibility(View.VISIBLE);
                // Four images lay out as a 2 by 2 grid, and any other count uses three columns;
                // for example, five images give a row of 3 and a row of 2.
                GridLayoutManager layoutManager = new GridLayoutManager(context,
                        images.size() == 4 ? 2 : 3);
                imageList.setLayoutManager(layoutManager);
                SuperAdapterSimple<ResourcesData> adapter = new ReplyImgAdapter(context);
                adapter.setItems(images);
                imageList.setAdapter(adapter);
                // Passed to SpaceItemDecoration along with the fixed 10, this value always equals
                // the column count chosen above.
                int space = images.size() == 4 ? 2 : 3;
                //复用时先移除旧的间距，避免间距叠加
                while (imageList.getItemDecorationCount() > 0) {
                    imageList.removeItemDecorationAt(0);
                }
                imageList.addItemDecoration(new SpaceItemDecoration(10, space));
            } else {
                // A null or empty image list hides the grid.
                imageList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row action callbacks; the implementation is stored by setListener and stays null until then.
     */
    public interface ReplyAppendListener {
        void onReplyAppendAction();

        void onVoiceClick();
    }

    public interface ReplyTaskSelectListener {
        void onTaskSelected(TaskListBean task);
    }
}
