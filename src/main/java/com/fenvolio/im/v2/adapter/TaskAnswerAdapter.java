/*
 * Shows answer images in a grid, loading each image from its path with Glide. An item whose ready
 * flag is set is drawn instead as a fixed picture on a transparent background, rather than loaded
 * from a path. The adapter keeps its own copy of the list, which setAnswers replaces as a whole.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageCompressor.ImageInfo2;

import java.util.ArrayList;
import java.util.List;

public class TaskAnswerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ImageInfo2> answers;

    public TaskAnswerAdapter(List<ImageInfo2> answers, Context context) {
        inflater = LayoutInflater.from(context);
        this.answers = new ArrayList<ImageInfo2>();
        for (ImageInfo2 answer : answers) {
            this.answers.add(answer);
        }
    }

    public void setAnswers(List<ImageInfo2> answers) {
        this.answers = new ArrayList<ImageInfo2>();
        for (ImageInfo2 answer : answers) {
            this.answers.add(answer);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (answers != null) {
            return answers.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return answers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AnswerViewHolder viewHolder;
        // Rows for ready items are always inflated fresh, so the fixed picture never lands on a
        // view that Glide has loaded into; other rows reuse the recycled view and its holder.
        if (view == null || answers.get(i).ready) {
            view = inflater.inflate(R.layout.v2_item_grid_task_answer, null);
            viewHolder = new AnswerViewHolder();
            viewHolder.frameView = view.findViewById(R.id.frame_view);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.img_view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AnswerViewHolder) view.getTag();
        }
        ImageInfo2 imageInfo = answers.get(i);
        if (imageInfo.ready) {
            // Ready items get a transparent frame, while loaded images get a colored frame behind
            // them.
            viewHolder.frameView.setBackgroundColor(inflater.getContext().getResources().getColor(R.color.transparent));
            viewHolder.imageView.setImageResource(R.drawable.banji_tianjiatupian);
        } else {
            viewHolder.frameView.setBackgroundColor(inflater.getContext().getResources().getColor(R.color.v2_line_d9));
            // Glide loads the path asynchronously into the cached image view.
            Glide.with(inflater.getContext()).load(imageInfo.path).into(viewHolder.imageView);
        }

        return view;
    }


    /**
     * Returns the internal list itself, not a copy.
     */
    public List<ImageInfo2> getAnswers() {
        return answers;
    }


    class AnswerViewHolder {

        public View frameView;
        public ImageView imageView;
    }
}
