/*
 * Shows per-subject star-level statistics as pie charts in a long repeating RecyclerView.
 * getItemCount always reports MAX_ITEM_COUNT, while onBindViewHolder picks datas at the position
 * modulo its size, so three entries repeat as 0,1,2,0,1,2 across the 10000 rows. Item sizes come
 * from the width passed to the constructor, and circle sizes come from each entry's radius.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.view.canva.SolidPieChartView;
import com.fenvolio.im.frame.xhttp.bean.PreviewStatisticsBean;

import java.util.List;

public class PreviewStatisticsRecyclerAdapter extends RecyclerView.Adapter<PreviewStatisticsRecyclerAdapter.PreviewStatisticsViewHolder> {
    public static final int MAX_ITEM_COUNT = 10000;

    private LayoutInflater inflater;
    public int columnWidth;
    public int itemHeight;
    private List<PreviewStatisticsBean.StatisticsData.Statistics> datas;

    public PreviewStatisticsRecyclerAdapter(Context context, int width) {
        inflater = LayoutInflater.from(context);
        // Each item spans two quarter-width columns and is twice a column tall plus 35dp; e.g. a
        // width of 1080 gives columnWidth 270, items 540 px wide, and a height of 540 px plus
        // 35dp.
        columnWidth = width / 4;
        itemHeight = columnWidth * 2 + DensityUtil2.dpToPx(context, 35.0F);
    }

    class PreviewStatisticsViewHolder extends RecyclerView.ViewHolder {

        public ImageView nullImage;
        public SolidPieChartView pieChart;
        public TextView subjectText;
        public View contentView;
        public View frameView;

        public PreviewStatisticsViewHolder(View itemView) {
            super(itemView);
            frameView = itemView.findViewById(R.id.layout_preview_statistics_frame);
            contentView = itemView.findViewById(R.id.layout_preview_statistics_content);
            pieChart = (SolidPieChartView) itemView.findViewById(R.id.preview_statistics_pie);
            nullImage = (ImageView) itemView.findViewById(R.id.preview_statistics_null);
            subjectText = (TextView) itemView.findViewById(R.id.tv_preview_statistics_subject);
        }
    }

    @Override
    public PreviewStatisticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewStatisticsViewHolder(inflater.inflate(R.layout.v2_preview_statistics_recycler_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PreviewStatisticsViewHolder holder, int position) {
        // Any exception, for instance from a null datas or from the modulo when datas is empty, is
        // printed and the rest of this bind is skipped.
        try {
            PreviewStatisticsBean.StatisticsData.Statistics statistics = datas.get(position % datas.size());
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.frameView.getLayoutParams();
            layoutParams.width = columnWidth * 2;
            layoutParams.height = itemHeight;
            holder.frameView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams rootLp = (RelativeLayout.LayoutParams) holder.contentView.getLayoutParams();
            rootLp.width = statistics.getRadius() *2;
            holder.contentView.setLayoutParams(rootLp);
            holder.contentView.setAlpha(statistics.getAlpha());

            // A null subject name leaves the recycled row's text unchanged.
            if(statistics.getSubjectName() != null) {
                holder.subjectText.setText(statistics.getSubjectName());
            }

            RelativeLayout.LayoutParams ivlp = (RelativeLayout.LayoutParams) holder.nullImage.getLayoutParams();
            ivlp.width = ivlp.height = statistics.getRadius() * 2;
            // A top margin of columnWidth minus the radius puts the circle's centre columnWidth
            // below the top; e.g. columnWidth 270 and radius 100 give a 200 px square at margin
            // 170.
            ivlp.topMargin = columnWidth - statistics.getRadius();
            holder.nullImage.setLayoutParams(ivlp);

            RelativeLayout.LayoutParams svlp = (RelativeLayout.LayoutParams) holder.pieChart.getLayoutParams();
            svlp.width = svlp.height = statistics.getRadius() * 2;
            svlp.topMargin = columnWidth - statistics.getRadius();
            holder.pieChart.setLayoutParams(svlp);

            //扇形统计图
            int ones = statistics.getOneStarLevel();
            int twos = statistics.getTwoStarLevel();
            int threes = statistics.getThreeStarLevel();
            // total is a float, so ones / total is float division; with integer division every
            // share smaller than the whole would be 0.
            float total = ones + twos + threes;
            // With no ratings, the chart is made INVISIBLE so it keeps its space, and the
            // placeholder image is shown there instead.
            if (total == 0) {
                holder.pieChart.setVisibility(View.INVISIBLE);
                holder.nullImage.setVisibility(View.VISIBLE);
            } else {
                holder.pieChart.setVisibility(View.VISIBLE);
                holder.nullImage.setVisibility(View.INVISIBLE);

                float f1 = (ones / total) * 360;
                float f2 = (twos / total) * 360;

                // The third angle is the remainder, so the three add up to 360; e.g. counts 2, 1,
                // 1 give 180, 90 and 90.
                holder.pieChart.setAngle(new float[]{f1, f2, 360 - f1 - f2});
                // A level with no ratings gets an empty label instead of "0个".
                holder.pieChart.setValue(new String[]{ones == 0 ? "" : ones + "个", twos == 0 ? "" : twos + "个", threes == 0 ? "" : threes + "个"});
                holder.pieChart.setRadius(statistics.getRadius());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Fixed count regardless of datas, which is what makes onBindViewHolder wrap around.
        return MAX_ITEM_COUNT;
    }

    public List<PreviewStatisticsBean.StatisticsData.Statistics> getDatas() {
        return datas;
    }

    public void setDatas(List<PreviewStatisticsBean.StatisticsData.Statistics> datas) {
        // Keeps the caller's list itself and rebinds every visible row.
        this.datas = datas;
        this.notifyDataSetChanged();
    }

}
