/*
 * List adapter whose rows each show a text, an answer header on the first row only, and a vertical
 * stack of images built from the bean's URL list, with large screens using a wider layout. Image
 * containers are filled by hand and remembered in layoutCache by position. A row rebound to the
 * same position it last showed therefore skips rebuilding its images. Tapping an image sends that
 * image's URL through AnalysisImageClickListener to the preview callback.
 */
package com.fenvolio.im.mvp.correcttask.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.media.ImagePreviewView;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.mvp.correcttask.bean.SingleAnalysisBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleAnalysisAdapter extends BaseAdapter {
    private Context context;
    private List<SingleAnalysisBean> beans;

    /**
     * Package-visible so AnalysisImageClickListener can reach it.
     */
    ImagePreviewView callback;

    public SingleAnalysisAdapter(Context context, List<SingleAnalysisBean> beans, ImagePreviewView callback) {
        this.context = context;
        this.beans = beans;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        SingleAnalysisHolder holder = null;
        if (convertView == null) {
            if(ScreenUtils.isLargeScreen(context)) {
                view = LayoutInflater.from(context).inflate(R.layout.item_single_answer_anaylsis_hor, null);
            }else {
                view = LayoutInflater.from(context).inflate(R.layout.item_single_answer_anaylsis, null);
            }
            holder = new SingleAnalysisHolder();
            holder.contentView = view.findViewById(R.id.tex_answer_content);
            holder.imageContainer = view.findViewById(R.id.lin_image_list);
            holder.answerView = view.findViewById(R.id.tex_answer);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SingleAnalysisHolder) view.getTag();
        }

        SingleAnalysisBean bean = beans.get(position);
        if (bean != null) {
            // Only position 0 shows the answer header; hiding it elsewhere matters because a
            // recycled row may come from position 0.
            if (position == 0) {
                holder.answerView.setVisibility(View.VISIBLE);
            } else {
                holder.answerView.setVisibility(View.GONE);
            }
            holder.contentView.setText(bean.getContent());
            List<String> urls = bean.getListUrl();
            // Reuse needs a non-empty URL list and a cache entry at this position that points to
            // this very container; e.g. position 3 rebound into the row that last drew position 3
            // hits, while the same row rebound to position 5 misses.
            boolean built = urls != null && urls.size() > 0 && layoutCache.get(position) == holder.imageContainer;
            if (!built) {
                // Removing the container from the map's values drops its stale mapping, so no
                // other position can later claim a container that now holds different images.
                layoutCache.values().remove(holder.imageContainer);
                holder.imageContainer.removeAllViews();
            }
            if (urls != null && urls.size() > 0) {
                // The cache is keyed by position and records which container holds that
                // position's images. A hit means this view's own container is already built;
                // otherwise the container was emptied above and is built again.
                if (built) {
                    holder.imageContainer = layoutCache.get(position);
                } else {
                    for (int i = 0; i < urls.size(); i++) {
                        ImageView child = new ImageView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The margin is in pixels, as LayoutParams margins are.
                        params.topMargin = 20;
                        child.setLayoutParams(params);
                        Glide.with(context).load(urls.get(i)).into(child);
                        holder.imageContainer.addView(child);

                        // Each listener captures the whole URL list and its own index, and
                        // resolves the URL only when tapped.
                        child.setOnClickListener(new AnalysisImageClickListener(this,urls, i));
                    }
                    layoutCache.put(position, holder.imageContainer);
                }
            }
        }
        return view;
    }

    /**
     * Lives for the whole life of the adapter and is never cleared as a whole, so replacing the bean list's
     * contents would leave old containers mapped to their positions.
     */
    private Map<Integer, LinearLayout> layoutCache = new HashMap<>();

    class SingleAnalysisHolder {
        private TextView contentView;
        private LinearLayout imageContainer;
        private TextView answerView;
    }
}
