/*
 * Binds a list of chapter entries into RecyclerView cells whose size is derived from a preview
 * width given at construction. Each cell's outer width comes from the chapter's own itemWidth or
 * the adapter default. Its height is shared by every cell. The inner card's size, both cards'
 * alpha and the text sizes are copied from per-chapter fields, which the adapter never computes
 * itself. Chapter names are split into two title lines and mirrored into a secondary card.
 * Chapters without a name keep their slot but render invisible.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.PreviewChapterBean;

import java.util.List;

public class PreviewRecyclerAdapter extends RecyclerView.Adapter<PreviewRecyclerAdapter.PreviewViewHolder> {
    private LayoutInflater inflater;

    private List<PreviewChapterBean.ChapterData.Chapter> chapters;

    /**
     * Shared by every cell, while width can vary per chapter; setters change these values but do
     * not trigger a rebind, so new values apply only to cells bound afterwards.
     */
    private int itemHeight;
    private int defaultItemWidth;

    public PreviewRecyclerAdapter(Context context, int previewWidth) {
        inflater = LayoutInflater.from(context);
        // Both sizes are fractions of the preview width and the casts truncate, e.g. previewWidth
        // 1001 gives width 430 (from 430.43) and height 350 (from 350.35).
        defaultItemWidth = (int) (previewWidth * 0.43);
        itemHeight = (int) (previewWidth * 0.35);
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getDefaultItemWidth() {
        return defaultItemWidth;
    }

    public List<PreviewChapterBean.ChapterData.Chapter> getDatas() {
        return chapters;
    }

    @Override
    public int getItemCount() {
        // Counts the list most recently passed to setDatas.
        return chapters.size();
    }

    public void setDatas(List<PreviewChapterBean.ChapterData.Chapter> chapters) {
        // The list is kept by reference, so later edits to it by the caller show only after
        // another notify call.
        this.chapters = chapters;
        // A full refresh rebinds every visible cell, so the per-chapter sizes and alphas are
        // re-applied.
        notifyDataSetChanged();
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setDefaultItemWidth(int defaultItemWidth) {
        this.defaultItemWidth = defaultItemWidth;
    }

    @NonNull
    @Override
    public PreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.v2_preview_recycler_item, parent, false);
        return new PreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewViewHolder holder, int position) {
        PreviewChapterBean.ChapterData.Chapter chapter = chapters.get(position);
        // The cast assumes the item root sits directly in the RecyclerView, which is how
        // onCreateViewHolder inflates it.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.chapterLayout.getLayoutParams();

        // An itemWidth of 0 means "not set": with previewWidth 1000 such a chapter gets the
        // default 430, while a chapter with itemWidth 500 keeps 500.
        layoutParams.width = chapter.itemWidth != 0 ? chapter.itemWidth : defaultItemWidth;
        layoutParams.height = itemHeight;
        holder.chapterLayout.setLayoutParams(layoutParams);

        // A nameless chapter becomes INVISIBLE rather than GONE, so it still occupies its width
        // and height and the neighbouring cells do not shift.
        if (chapter.getChapterName() != null) {
            holder.chapterLayout.setVisibility(View.VISIBLE);
            String title = chapter.getChapterName().trim();
            String title1 = "";
            String title2 = title;
            // The first space splits the name, e.g. "Unit1 Motion" gives "Unit1" and "Motion";
            // without any space title1 stays empty and the whole name goes to title2.
            int index = title.indexOf(' ');
            if (index != -1) {
                title1 = title.substring(0, index);
                title2 = title.substring(index + 1).trim();
            } else {
                // The full-width ideographic space is tried only when no ASCII space exists, so a
                // name containing both splits at the ASCII space.
                index = title.indexOf('　');
                if (index != -1) {
                    title1 = title.substring(0, index);
                    title2 = title.substring(index + 1).trim();
                }
            }

            holder.title1.setText(title1);
            holder.title2.setText(title2);
            // The secondary card gets identical texts, so the two cards differ only in size, alpha
            // and text size.
            holder.secondaryTitle1.setText(title1);
            holder.secondaryTitle2.setText(title2);
            String starText = chapter.getStarGet() + "/" + chapter.getStarTotal();
            holder.star.setText(starText);
            holder.secondaryStar.setText(starText);

            // The inner card takes the chapter's own pixel size, independent of the outer cell
            // size set above.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.chapterItemLayout.getLayoutParams();
            layoutParams1.width = chapter.width;
            layoutParams1.height = chapter.height;
            holder.chapterItemLayout.setLayoutParams(layoutParams1);
            holder.chapterItemLayout.setAlpha(chapter.alpha);
            // The two alphas are set independently from the chapter's alpha and alpha_0 fields, so
            // how much of each card shows is decided entirely by those values.
            holder.secondaryItemLayout.setAlpha(chapter.alpha_0);

            // Text scales with the inner card height, e.g. height 200 gives 22px titles and an
            // 18px star count; the secondary card's text sizes are not changed here.
            holder.title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, chapter.height * 0.11f);
            holder.title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, chapter.height * 0.11f);
            holder.star.setTextSize(TypedValue.COMPLEX_UNIT_PX, chapter.height * 0.09f);
        } else {
            holder.chapterLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Looks up both cards' views once per inflated item, so binding only reads these fields.
     */
    class PreviewViewHolder extends RecyclerView.ViewHolder {
        public View chapterLayout;
        public View chapterItemLayout;
        public TextView title1;
        public TextView title2;
        public TextView star;

        public View secondaryItemLayout;
        public TextView secondaryTitle1;
        public TextView secondaryTitle2;
        public TextView secondaryStar;

        public PreviewViewHolder(@NonNull View itemView) {
            super(itemView);
            chapterLayout = itemView.findViewById(R.id.layout_preview_chapter);
            chapterItemLayout = itemView.findViewById(R.id.layout_preview_chapter_item);
            title1 = itemView.findViewById(R.id.tv_preview_chapter_title1);
            title2 = itemView.findViewById(R.id.tv_preview_chapter_title2);
            star = itemView.findViewById(R.id.tv_preview_chapter_star);
            secondaryItemLayout = itemView.findViewById(R.id.layout_preview_chapter_item_0);
            secondaryTitle1 = itemView.findViewById(R.id.tv_preview_chapter_title1_0);
            secondaryTitle2 = itemView.findViewById(R.id.tv_preview_chapter_title2_0);
            secondaryStar = itemView.findViewById(R.id.tv_preview_chapter_star_0);
        }
    }
}
