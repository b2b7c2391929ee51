/*
 * Fills one list row per subject from a HashMap keyed by small integers. Key 2 is the name and 3
 * the finished tasks, keys 4 to 11 feed the pie chart, and 12 and 13 feed the line chart. Keys 14
 * to 16 drive the objective bars, 17 to 20 the subjective bars, and 21 and 22 the score and rank.
 * getView reuses recycled rows through ViewHolder2, so every branch must set or hide each view it
 * touches. Otherwise a recycled row keeps values from the item it last showed. Bar widths are
 * scaled against maxBarWidth in proportion to each count's total.
 */
package com.fenvolio.im.v3.statistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.view.canva.LineChartView;
import com.fenvolio.im.frame.view.canva.PieChartView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatisticsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The outer list belongs to the adapter, but each map is the caller's own object, shared
     * rather than copied.
     */
    private List<HashMap<Integer, Object>> items;
    /**
     * Pixel width of a bar whose count equals its total, because it is assigned straight to
     * LayoutParams.width.
     */
    private int maxBarWidth;

    /**
     * ts must not be null, as the for-each loop dereferences it. Its maps are copied into a fresh
     * list, so later changes to ts itself do not reach the adapter.
     */
    public StatisticsAdapter(List<HashMap<Integer, Object>> ts,
                             Context context, int maxBarWidth) {
        this.inflater = LayoutInflater.from(context);
        this.maxBarWidth = maxBarWidth;
        items = new ArrayList<HashMap<Integer, Object>>();
        for (HashMap<Integer, Object> t : ts) {
            items.add(t);
        }
    }

    /**
     * Replaces the rows with a fresh copy of ts, then notifies the list view so it redraws.
     */
    public void setData(List<HashMap<Integer, Object>> ts) {
        items = new ArrayList<HashMap<Integer, Object>>();
        for (HashMap<Integer, Object> t : ts) {
            items.add(t);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself. Edits made through it only show after the adapter is
     * notified.
     */
    public List<HashMap<Integer, Object>> getData() {
        return items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData or clear.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        // Views are inflated and looked up only for a new row. Recycled rows take the cached
        // holder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_child_study,
                    null);
            holder = new ViewHolder2();
            holder.pieChart = (PieChartView2) convertView
                    .findViewById(R.id.pieView);
            holder.subjectNameText = (TextView) convertView.findViewById(R.id.txt_sub);
            holder.finishedTaskText = (TextView) convertView.findViewById(R.id.txt_fintask);
            holder.mapView = convertView.findViewById(R.id.map_view);
            holder.lineChart = (LineChartView) convertView.findViewById(R.id.draw_view);
            holder.objectiveTotalText = (TextView) convertView.findViewById(R.id.txt_obj_tol);
            holder.objectiveFinishedText = (TextView) convertView.findViewById(R.id.txt_obj_fin);
            holder.objectiveTotalBar = convertView.findViewById(R.id.view_obj_tol);
            holder.objectiveFinishedBar = convertView.findViewById(R.id.view_obj_fin);
            holder.objectiveScoreText = (TextView) convertView.findViewById(R.id.txt_obj_sca);
            holder.subjectiveTotalText = (TextView) convertView.findViewById(R.id.txt_sub_tol);
            holder.subjectiveFinishedText = (TextView) convertView.findViewById(R.id.txt_sub_fin);
            holder.subjectiveUnreviewedText = (TextView) convertView.findViewById(R.id.txt_sub_unr);
            holder.subjectiveScoreText = (TextView) convertView.findViewById(R.id.txt_sub_sca);
            holder.subjectiveTotalBar = convertView.findViewById(R.id.view_sub_tol);
            holder.subjectiveFinishedBar = convertView.findViewById(R.id.view_sub_fin);
            holder.subjectiveUnreviewedBar = convertView.findViewById(R.id.view_sub_unr);
            holder.testTotalView = convertView.findViewById(R.id.view_test_total);
            holder.objectiveTestView = convertView.findViewById(R.id.view_test_obj);
            holder.subjectiveTestView = convertView.findViewById(R.id.view_test_sub);
            holder.scoreText = (TextView) convertView.findViewById(R.id.txt_score);
            holder.rankText = (TextView) convertView.findViewById(R.id.txt_rank);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder2) convertView.getTag();
        }

        HashMap<Integer, Object> child1 = items.get(position);
        // A missing key becomes the text "null", because String.valueOf turns a null Object into
        // that word.
        String name = String.valueOf(child1.get(2));
        holder.subjectNameText.setText(name);
        holder.finishedTaskText.setText(String.valueOf(child1.get(3)));
        // Pie size and divider are given in dp and converted to pixels for the screen density on
        // every bind.
        holder.pieChart.setWidth(DensityUtil2.dpToPx(inflater.getContext(), 125.0F));
        holder.pieChart.setDividerHeight(DensityUtil2.dpToPx(inflater.getContext(), 50.0F));
        try {
            // Keys are read in the order 4 to 9, then 11 before 10, and setAngle1 receives them in
            // that order. If any value fails to parse, the catch skips setAngle1 and the chart
            // keeps the angles it already had.
            int[] angles = new int[]{
                    Integer.parseInt(String.valueOf(child1.get(4))),
                    Integer.parseInt(String.valueOf(child1.get(5))),
                    Integer.parseInt(String.valueOf(child1.get(6))),
                    Integer.parseInt(String.valueOf(child1.get(7))),
                    Integer.parseInt(String.valueOf(child1.get(8))),
                    Integer.parseInt(String.valueOf(child1.get(9))),
                    Integer.parseInt(String.valueOf(child1.get(11))),
                    Integer.parseInt(String.valueOf(child1.get(10)))
            };

            holder.pieChart.setAngle1(angles);
        }catch (Exception e){

        }

        holder.pieChart.invalidate();

        String total = String.valueOf(child1.get(12));
        // Compared as text, so only the exact string "0" hides the chart. A missing key gives
        // "null" and shows it.
        if (total.equals("0")) {

            holder.mapView.setVisibility(View.GONE);
        } else {
            holder.mapView.setVisibility(View.VISIBLE);
            // Cleared first because a recycled row's chart would still hold the previous item's
            // lines. Key 13 is added before key 12.
            holder.lineChart.clear();
            holder.lineChart.addLineFromString(String.valueOf(child1.get(13)));
            holder.lineChart.addLineFromString(String.valueOf(child1.get(12)));
            holder.lineChart.invalidate();
        }

        // This value is parsed outside any try, so a missing or non-numeric key 14 throws out of
        // getView.
        int tot = Integer
                .parseInt(String.valueOf(child1.get(14)));

        // A zero total hides the objective block and avoids dividing by zero below.
        if (tot != 0) {
            holder.objectiveTestView.setVisibility(View.VISIBLE);
            int fin = Integer.parseInt(String.valueOf(child1.get(15)));
            holder.objectiveTotalText.setText(String.valueOf(tot));
            holder.objectiveFinishedText.setText(String.valueOf(fin));
            holder.objectiveTotalText.measure(-2, -2);
            ViewGroup.LayoutParams params = holder.objectiveFinishedBar
                    .getLayoutParams();
            // Multiplying before dividing keeps precision. With maxBarWidth 300, fin 3 and tot 4,
            // the width is 900 / 4 = 225, whereas 3 / 4 first would give 0.
            params.width = maxBarWidth * fin / tot;
            holder.objectiveFinishedBar.setLayoutParams(params);
            holder.objectiveScoreText.setText(String.valueOf(child1.get(16)));

        } else {
            holder.objectiveTestView.setVisibility(View.GONE);
        }

        int stot = Integer.parseInt(String.valueOf(child1.get(17)));

        // The subjective block follows the same rules, with two bars sharing the total stot.
        if (stot != 0) {
            holder.subjectiveTestView.setVisibility(View.VISIBLE);
            int sfin = Integer.parseInt(String.valueOf(child1.get(18)));
            int sunr = Integer.parseInt(String.valueOf(child1.get(19)));

            holder.subjectiveTotalText.setText(String.valueOf(stot));
            holder.subjectiveFinishedText.setText(String.valueOf(sfin));
            holder.subjectiveUnreviewedText.setText(String.valueOf(sunr));
            holder.subjectiveTotalText.measure(-2, -2);

            ViewGroup.LayoutParams params = holder.subjectiveFinishedBar
                    .getLayoutParams();
            // With maxBarWidth 300, stot 10, sfin 6 and sunr 2, the finished bar is 1800 / 10 =
            // 180 and the unreviewed bar below is 600 / 10 = 60.
            params.width = maxBarWidth * sfin / stot;
            holder.subjectiveFinishedBar.setLayoutParams(params);

            ViewGroup.LayoutParams params1 = holder.subjectiveUnreviewedBar
                    .getLayoutParams();
            params1.width = maxBarWidth * sunr / stot;
            holder.subjectiveUnreviewedBar.setLayoutParams(params1);

            holder.subjectiveScoreText.setText(String.valueOf(child1.get(20)));
        } else {
            holder.subjectiveTestView.setVisibility(View.GONE);
        }

        // The whole test section is hidden only when both blocks above were hidden for this item.
        if (holder.subjectiveTestView.getVisibility() == View.GONE
                && holder.objectiveTestView.getVisibility() == View.GONE) {
            holder.testTotalView.setVisibility(View.GONE);
        } else {
            holder.testTotalView.setVisibility(View.VISIBLE);
        }
        holder.scoreText.setText(String.valueOf(child1.get(21)));
        holder.rankText.setText(String.valueOf(child1.get(22)));
        return convertView;
    }

    /**
     * Drops all rows by swapping in an empty list, which leaves the caller's maps untouched.
     */
    public void clear() {
        items = new ArrayList<HashMap<Integer, Object>>();
        notifyDataSetChanged();
    }

    /**
     * Caches one row's subviews so getView avoids repeated findViewById calls on recycled rows.
     */
    class ViewHolder2 {
        public TextView subjectNameText;
        public TextView finishedTaskText;
        public TextView scoreText;
        public TextView rankText;
        public TextView objectiveTotalText;
        public TextView objectiveFinishedText;
        public TextView objectiveScoreText;
        public TextView subjectiveTotalText;
        public TextView subjectiveFinishedText;
        public TextView subjectiveUnreviewedText;
        public TextView subjectiveScoreText;
        public View testTotalView;
        public View objectiveTestView;
        public View subjectiveTestView;
        public View objectiveTotalBar;
        public View objectiveFinishedBar;
        public View subjectiveTotalBar;
        public View subjectiveFinishedBar;
        public View subjectiveUnreviewedBar;
        public View mapView;
        public LineChartView lineChart;
        public PieChartView2 pieChart;
    }
}
