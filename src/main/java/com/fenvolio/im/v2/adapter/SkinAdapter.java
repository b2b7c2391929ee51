/*
 * Lists skins in a grid; each cell has a preview, a name and an action button. The button's state
 * is chosen per row from the stored "skin_tag" preference and from whether the skin archive is
 * already on disk. State 2 attaches SkinItemClickListener. SkinDownloadCallback, created by
 * startDownload, moves the cell to state 4 on success, where SkinUseClickListener unpacks and
 * applies the skin and sets state 1. The tasks map, keyed by skin URL, is shared with
 * SkinDownloadCallback, so a download still running for a URL is not started again.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.SkinBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SkinAdapter extends BaseAdapter {
    private List<SkinBean.SkinListData.SkinData> skins;
    SkinListener listener;
    LayoutInflater inflater;
    /**
     * Download tasks keyed by skin URL. SkinDownloadCallback removes an entry only on success;
     * otherwise startDownload replaces it once its downloading flag is false.
     */
    HashMap<String, DownloadTask> tasks = new HashMap<>();

    public interface SkinListener {
        void onSkinChanged();
    }

    public SkinAdapter(List<SkinBean.SkinListData.SkinData> list, Context context, SkinListener listener) {
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        // Copies the items into a new list, so later changes to the caller's list do not reach the
        // grid; list must be non-null.
        this.skins = new ArrayList();
        for (SkinBean.SkinListData.SkinData data : list) {
            this.skins.add(data);
        }
    }

    public int getCount() {
        return this.skins != null ? this.skins.size() : 0;
    }

    public Object getItem(int i) {
        return this.skins.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    class SkinViewHolder {
        public ImageView image;
        public TextView name;
        public Button button;

        SkinViewHolder() {
        }
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        SkinViewHolder holder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.v2_item_grid_skin, null);
            holder = new SkinViewHolder();
            holder.name = (TextView) view.findViewById(R.id.txt_name);
            holder.image = (ImageView) view.findViewById(R.id.img_view);
            holder.button = (Button) view.findViewById(R.id.btn_down);
            view.setTag(holder);
        } else {
            holder = (SkinViewHolder) view.getTag();
        }
        SkinBean.SkinListData.SkinData item = this.skins.get(i);
        holder.name.setText(item.getSkinName());
        if (i == getCount() - 1) {
            ImageLoaderHelper.displayCached(item.getSkinPic(), holder.image);
        } else {
            ImageLoaderHelper.displayCached(item.getSkinPic(), holder.image);
        }
        // Read for each row: null means the default skin is in use; otherwise it holds the name of
        // the applied skin.
        String skinTag = PreferenceUtils.getString2(this.inflater.getContext(), "skin_tag", (String) null);
        // Examples: a non-default skin whose name equals skin_tag gets state 1. One that is not
        // applied gets 4 if its file exists at FileUtils.getSkinPath, else 2. The default skin
        // gets 1 when skin_tag is null and 4 otherwise.
        if (!item.isDefault()) {
            if (skinTag == null || !skinTag.equals(item.getSkinName())) {
                File skinFile = new File(FileUtils.getSkinPath(item.getSkinUrl(), this.inflater.getContext()));
                if (skinFile.exists()) {
                    applyButtonState(holder, item, 4);
                } else {
                    applyButtonState(holder, item, 2);
                }
            } else {
                applyButtonState(holder, item, 1);
            }
        } else if (skinTag == null) {
            applyButtonState(holder, item, 1);
        } else {
            applyButtonState(holder, item, 4);
        }
        return view;
    }

    public void replaceSkins(List<SkinBean.SkinListData.SkinData> list) {
        // Copies the items like the constructor, so the grid keeps its own list.
        this.skins = new ArrayList();
        for (SkinBean.SkinListData.SkinData data : list) {
            this.skins.add(data);
        }
        notifyDataSetChanged();
    }

    public List<SkinBean.SkinListData.SkinData> getSkins() {
        return this.skins;
    }

    // state: 1 in use, 2 needs download, 3 disabled, 4 downloaded and ready to use
    final void applyButtonState(final SkinViewHolder holder, SkinBean.SkinListData.SkinData data, int state) {
        // The colour is reset first because cells are recycled and state 1 changes it to f3.
        // States 2 and 4 each attach a new click listener. States 1 and 3 only disable the button,
        // and state 3 keeps the previous text. Any other value changes only the colour.
        holder.button.setTextColor(this.inflater.getContext().getResources().getColor(R.color.c0));
        switch (state) {
            case 1:
                holder.button.setText(this.inflater.getContext().getResources().getText(R.string.tag_skin_using));
                holder.button.setTextColor(this.inflater.getContext().getResources().getColor(R.color.f3));
                holder.button.setEnabled(false);
                return;
            case 2:
                holder.button.setText(this.inflater.getContext().getResources().getText(R.string.tag_skin_use));
                holder.button.setEnabled(true);
                holder.button.setOnClickListener(new SkinItemClickListener(this, holder, data));
                return;
            case 3:
                holder.button.setEnabled(false);
                return;
            case 4:
                holder.button.setText(this.inflater.getContext().getResources().getText(R.string.tag_skin_use));
                holder.button.setEnabled(true);
                holder.button.setOnClickListener(new SkinUseClickListener(this, data, holder));
                return;
            default:
                return;
        }
    }

    final void startDownload(SkinViewHolder holder, SkinBean.SkinListData.SkinData data) {
        String skinUrl = data.getSkinUrl();
        // Starts a task only if none is recorded for this URL or the recorded one is no longer
        // downloading; the new task then replaces the entry.
        if (tasks.get(skinUrl) == null || !tasks.get(skinUrl).downloading) {
            SkinDownloadCallback skinDownloadCallback = new SkinDownloadCallback(this, skinUrl, holder, data);
            DownloadTask task = new DownloadTask(this.inflater.getContext(), 2, skinDownloadCallback);
            task.execute(new String[]{skinUrl});
            this.tasks.put(skinUrl, task);
        }
    }
}
