/*
 * Shows the attachments of a reply as rows of text, a voice clip or images, chosen per row by the
 * reply type. Voice clips are downloaded into a local cache through DownloadTask. Running tasks
 * are tracked by URL in downloadTasks, and VoiceDownloadCallback clears them on success. Grid
 * image taps go to the ReplyListener callback, and formatTime turns a voice length in seconds into
 * mm:ss for the row.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.v2.task.SuperVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReplyAttachAdapter extends BaseAdapter {

    /**
     * Keyed by resource URL. An entry is removed on a successful download and kept on failure, and
     * loadVoice then checks that task's downloading flag before starting another.
     */
    HashMap<String, DownloadTask> downloadTasks = new HashMap<>();
    LayoutInflater inflater;
    ReplyListAdapter.ReplyListener callback;
    private List<ReplyData.AttachData> attachments;
    /**
     * Set only by the second constructor and null after the first.
     */
    SuperVideoPlayer player;


    public ReplyAttachAdapter(List<ReplyData.AttachData> attachments, Context context, ReplyListAdapter.ReplyListener listener) {
        inflater = LayoutInflater.from(context);
        callback = listener;
        this.attachments = new ArrayList<ReplyData.AttachData>();
        for (ReplyData.AttachData attachment : attachments) {
            this.attachments.add(attachment);
        }
    }



    /**
     * Same as the first constructor but also keeps the given video player.
     */
    public ReplyAttachAdapter(List<ReplyData.AttachData> attachments, Context context, ReplyListAdapter.ReplyListener listener,SuperVideoPlayer player) {
        this.player = player;
        inflater = LayoutInflater.from(context);
        callback = listener;
        this.attachments = new ArrayList<ReplyData.AttachData>();
        for (ReplyData.AttachData attachment : attachments) {
            this.attachments.add(attachment);
        }
    }


    @Override
    public int getCount() {
        if (attachments != null) {
            return attachments.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return attachments.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReplyViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.v2_item_list_reply_att, null);
            viewHolder = new ReplyViewHolder();
            viewHolder.txtTime = (TextView) view.findViewById(R.id.txt_time);
            viewHolder.txtContent = (TextView) view.findViewById(R.id.txt_content);
            viewHolder.tagAtt = (TextView) view.findViewById(R.id.tag_att);
            viewHolder.voiceView = view.findViewById(R.id.voice_view);
            viewHolder.voiceButton = view.findViewById(R.id.voice_bt);
            viewHolder.playImg = (ImageView) view.findViewById(R.id.play_img);
            viewHolder.voiceTime = (TextView) view.findViewById(R.id.txt_voice_time);
            viewHolder.firstLine = view.findViewById(R.id.first_line);
            viewHolder.replyImg = (ImageView) view.findViewById(R.id.reply_img);
            viewHolder.replyGrid = (GridView) view.findViewById(R.id.reply_gridview);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ReplyViewHolder) view.getTag();
        }
        // Only the first row shows the top line and the attachment tag, so the tag heads the whole
        // list once.
        if (i == 0) {
            viewHolder.firstLine.setVisibility(View.VISIBLE);
            viewHolder.tagAtt.setVisibility(View.VISIBLE);
        } else {
            viewHolder.firstLine.setVisibility(View.GONE);
            viewHolder.tagAtt.setVisibility(View.GONE);
        }
        // Every optional view is hidden first, then only the one for this row's type is shown, so
        // a recycled row cannot keep a previous row's voice or image views.
        viewHolder.voiceView.setVisibility(View.GONE);
        viewHolder.replyImg.setVisibility(View.GONE);
        viewHolder.replyGrid.setVisibility(View.GONE);

        ReplyData.AttachData data = attachments.get(i);
        viewHolder.txtContent.setText(data.getReplyContent());
        viewHolder.txtTime.setText(data.getReplyTime());
        // Cleared so a row that is not voice shows no leftover length from a recycled voice row.
        viewHolder.voiceTime.setText("");

        // Type 2 is voice and type 3 is images; type 1 and any other value leave only the text and
        // time.
        switch (data.getReplyType()) {
            case 1:
                break;
            case 2: {
                viewHolder.voiceView.setVisibility(View.VISIBLE);
                // Only the first resource is used and must exist. The raw seconds set here are
                // replaced at once by loadVoice with either the downloading label or the formatted
                // time.
                viewHolder.voiceTime.setText(String.valueOf(data.getResourceList().get(0).getVoiceTime()));
                String voiceKey = data.getResourceList().get(0).getResourceUrl();
                loadVoice(viewHolder, data.getResourceList().get(0));
                viewHolder.voiceButton.setOnClickListener(new VoicePlayClickListener(this, voiceKey, viewHolder, data));
            }
            break;
            case 3: {
                // With no resources nothing extra is shown, as all image views were already hidden
                // above.
                if (data.getResourceList() == null || data.getResourceList().size() == 0) {

                } else if (data.getResourceList().size() == 1) {
                    viewHolder.replyImg.setVisibility(View.VISIBLE);
                    viewHolder.replyGrid.setVisibility(View.GONE);
                    ImageLoaderHelper.displayWithSizes(data.getResourceList().get(0).getResourceUrl(), viewHolder.replyImg, R.drawable.base_frame_img_loading_icon_2, R.drawable.base_frame_img_loading_icon_2);
                    viewHolder.replyImg.setOnClickListener(new ResourceClickListener(this, viewHolder, data));
                } else if (data.getResourceList().size() > 0) {
                    viewHolder.replyGrid.setVisibility(View.VISIBLE);
                    viewHolder.replyImg.setVisibility(View.GONE);
                    AnswerGridAdapter adapter;
                    if (data.getResourceList().size() == 1) {
                        viewHolder.replyGrid.setNumColumns(1);
                        adapter = new AnswerGridAdapter(data.getResourceList(), inflater.getContext(), true);
                    } else if (data.getResourceList().size() < 5) {
                        viewHolder.replyGrid.setNumColumns(2);
                        adapter = new AnswerGridAdapter(data.getResourceList(), inflater.getContext());
                    } else {
                        viewHolder.replyGrid.setNumColumns(3);
                        adapter = new AnswerGridAdapter(data.getResourceList(), inflater.getContext());
                    }
                    viewHolder.replyGrid.setAdapter(adapter);
                    // Grid taps go to ReplyGridClickListener, which hands the tapped index and the
                    // whole resource list to the callback.
                    viewHolder.replyGrid.setOnItemClickListener(new ReplyGridClickListener(this, viewHolder, data));
                } else {
                    viewHolder.replyGrid.setVisibility(View.GONE);
                    viewHolder.replyImg.setVisibility(View.GONE);
                }
            }
            break;
        }
        return view;
    }

    /**
     * Replaces the rows with a copy of the given list and redraws.
     */
    public void setAttachments(List<ReplyData.AttachData> attachments) {
        this.attachments = new ArrayList<ReplyData.AttachData>();
        for (ReplyData.AttachData attachment : attachments) {
            this.attachments.add(attachment);
        }
        notifyDataSetChanged();
    }

    public List<ReplyData.AttachData> getAttachments() {
        return attachments;
    }


    /**
     * The cache file path is derived from the resource URL, so a clip that is already downloaded
     * is shown with its length and not fetched again.
     */
    final void loadVoice(ReplyViewHolder viewHolder, ResourcesData resourcesData) {
        String key = resourcesData.getResourceUrl();
        File file = new File(FileUtils.getCachePath(key, inflater.getContext()));
        // download only when the file is not cached and no download for it is running
        if (!file.exists() && (downloadTasks.get(key) == null || !downloadTasks.get(key).downloading)) {
            // The label stays until VoiceDownloadCallback writes the formatted length on success
            // or failure.
            viewHolder.voiceTime.setText("下载中...");
            DownloadTask task = new DownloadTask(inflater.getContext(), new VoiceDownloadCallback(this, key, viewHolder, resourcesData));
            // The task is stored after it starts so later binds of the same URL see it and skip a
            // second download while its downloading flag is set.
            task.execute(key);
            downloadTasks.put(key, task);
        } else {
            // Also reached when a download for this URL is still running, so such a row shows the
            // length instead of the downloading label.
            viewHolder.voiceTime.setText(formatTime(resourcesData.getVoiceTime()));
        }
    }

    /**
     * Splits seconds into minutes and seconds and pads each value below 10 with a zero: 125 gives
     * "02:05", and 6000 gives "100:00" since minutes are not capped.
     */
    String formatTime(int i) {
        int miao = i % 60;
        int fen = i / 60;
        String miaoString = String.valueOf(miao);
        String fenString = String.valueOf(fen);
        if (miao < 10) {
            miaoString = "0" + miaoString;
        }
        if (fen < 10) {
            fenString = "0" + fenString;
        }
        return fenString + ":" + miaoString;
    }


    class ReplyViewHolder {

        public TextView txtTime;
        public TextView txtContent;
        public TextView tagAtt;
        public View voiceView;
        public View voiceButton;
        public ImageView playImg;
        public TextView voiceTime;
        public View firstLine;
        public ImageView replyImg;
        public GridView replyGrid;
    }
}
