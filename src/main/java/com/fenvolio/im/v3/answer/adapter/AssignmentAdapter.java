/*
 * Binds each assignment entry to a homework row. The row shows the paper name with an answer-card
 * prefix, the course name when the paper is tied to a course, a coloured status badge, and a
 * remaining-time or late label. It also shows a rank icon for ranks 1 to 3, and either a
 * script-font score or a full-score mark once the paper is in a corrected status. Every row uses
 * one layout, whose resource id doubles as the view type. Row clicks go to an
 * AssignmentClickListener built from the holder and the bound item.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.v3.adapter.supers.SuperAdapterSimple;
import com.fenvolio.im.v3.adapter.supers.SuperHolder;
import com.fenvolio.im.v3.answer.bean.AssignmentBean;
import com.fenvolio.im.v3.utils.CommonUtils;

public class AssignmentAdapter extends SuperAdapterSimple<AssignmentBean.DataBean.ListBean> {

    private final Context context;

    private String filterText;

    OnItemClickListener clickListener;

    public AssignmentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SuperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it can be inflated
        // directly.
        View v = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new ViewHolder(v);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class ViewHolder extends SuperHolder {

        final AssignmentAdapter adapter = AssignmentAdapter.this;

        View rootView;
        LinearLayout llContainer;
        RelativeLayout rlContainer;
        private TextView taskNameView;
        private TextView courseNameView;
        private TextView timeRemainView;
        private TextView scoreView;
        private TextView surplusTimeView;
        private TextView fullMarkView;
        private ImageView rankIcon;
        private TextView fullScoreView;


        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            llContainer = itemView.findViewById(R.id.ll);
            rlContainer = itemView.findViewById(R.id.rl);
            taskNameView = itemView.findViewById(R.id.tv_task_name);
            courseNameView = itemView.findViewById(R.id.tv_courser_name);
            timeRemainView = itemView.findViewById(R.id.tv_time_remain);
            scoreView = itemView.findViewById(R.id.tv_score);
            surplusTimeView = itemView.findViewById(R.id.tv_surplus_time);
            fullMarkView = itemView.findViewById(R.id.tv_full_mark);
            rankIcon = itemView.findViewById(R.id.iv_rank);
            fullScoreView = itemView.findViewById(R.id.tv_full_score);
        }

        @Override
        public void bindPosition(int position) {
            AssignmentBean.DataBean.ListBean bean = AssignmentAdapter.this.items.get(position);
            rootView.setBackgroundResource(R.drawable.v3_color_border_gray);
            // The prefix is always added, so a null paper name shows as the prefix followed by
            // "null".
            taskNameView.setText("【答题卡】" + bean.getPaperName());
            // The course name appears only when getRelevanceCourse is 1; any other value clears
            // the view so a recycled row shows no stale course.
            if (bean.getRelevanceCourse() == 1) {
                courseNameView.setText(bean.getCourseName());
            } else courseNameView.setText("");

            // The three optional views are hidden first so a recycled row never keeps the label,
            // icon or score of the item it showed before. The branches below switch back on only
            // what this item needs.
            this.surplusTimeView.setVisibility(View.INVISIBLE);
            this.rankIcon.setVisibility(View.INVISIBLE);
            this.rlContainer.setVisibility(View.INVISIBLE);

            // Status 4 gets no style here, so the status view is cleared of whatever the recycled
            // row last showed.
            if (bean.getPaperStatus() == 1) {
                applyStatusStyle(timeRemainView, R.drawable.v31_shape_rect_corner_16_c19, "进行中", R.color.v3_c19);
            } else if (bean.getPaperStatus() == 2) {
                applyStatusStyle(timeRemainView, R.drawable.v31_shpe_rect_corner_16_c17, "待批改", R.color.v3_c2);
            } else if (bean.getPaperStatus() == 3) {
                applyStatusStyle(timeRemainView, R.drawable.v31_shpe_rect_corner_16_c17, "待改错", R.color.v3_c2);
            } else if (bean.getPaperStatus() == 5) {
                applyStatusStyle(timeRemainView, R.drawable.v31_shape_rect_corner_16_g4, "已改错", R.color.v3_g4);
            } else if (bean.getPaperStatus() == 6) {
                applyStatusStyle(timeRemainView, R.drawable.v31_shape_rect_corner_16_g4, "已批改", R.color.v3_g4);
            } else {
                timeRemainView.setText("");
                timeRemainView.setBackground(null);
            }

            // A non-empty remaining-time string wins over the late flag, so an item with both
            // shows only the remaining time.
            if (!StringUtils.isEmpty(bean.getSurplusTime())) {
                this.surplusTimeView.setVisibility(View.VISIBLE);
                //有剩余时间
                String surplusTime = "剩余" + bean.getSurplusTime();
                surplusTimeView.setText(surplusTime);
                surplusTimeView.setTextColor(context.getResources().getColor(R.color.v3_g5));
            }else if(bean.isLaterFlag()){
                this.surplusTimeView.setVisibility(View.VISIBLE);
                String surplusTime = "迟交";
                surplusTimeView.setText(surplusTime);
                surplusTimeView.setTextColor(context.getResources().getColor(R.color.v3_c2));
            } else this.surplusTimeView.setVisibility(View.INVISIBLE);

            if (bean.getScoreRank() == 1) {
                setRankIcon(rankIcon, R.drawable.v31_label1_zy);
            } else if (bean.getScoreRank() == 2) {
                setRankIcon(rankIcon, R.drawable.v31_label2_by);
            } else if (bean.getScoreRank() == 3) {
                setRankIcon(rankIcon, R.drawable.v31_label3_th);
            } else rankIcon.setVisibility(View.INVISIBLE);

            // Statuses 3 to 6 show a score area. A point value equal to the full score shows only
            // the full-score view; anything else hides it and shows the number instead.
            if (isCorrectedStatus(bean.getPaperStatus())) {
                if (bean.getPaperPoint() == bean.getFullScore()) {
                    rlContainer.setVisibility(View.INVISIBLE);
                    fullScoreView.setVisibility(View.VISIBLE);
                } else {
                    rlContainer.setVisibility(View.VISIBLE);
                    fullScoreView.setVisibility(View.INVISIBLE);
                    String value = String.valueOf(bean.getPaperPoint());
                    // Drops a trailing .0 from the number's text. For example, 85.0 becomes "85 "
                    // while 85.5 stays "85.5 "; the trailing space is added in both cases.
                    if (value.substring(value.indexOf(".")).equals(".0")) {
                        String temp = value.substring(0, value.indexOf("."));
                        scoreView.setText(temp + " ");
                    } else {
                        scoreView.setText(value + " ");
                    }
                    //设置字体
                    Typeface fontFace = Typeface.createFromAsset(context.getAssets(),
                            "fonts/brushscriptstd.ttf");
                    scoreView.setTypeface(fontFace);
                }
            } else {
                rlContainer.setVisibility(View.INVISIBLE);
                fullScoreView.setVisibility(View.INVISIBLE);
            }

            // A new listener is attached on every bind so a click always refers to the item now
            // shown in this row.
            rootView.setOnClickListener(new AssignmentClickListener(this, bean));
        }
    }

    /**
     * Sets the badge background, text and text colour together so no part of a recycled badge's
     * look survives.
     */
    private void applyStatusStyle(TextView timeView, int bgRes, String statusText, int colorRes) {
        timeView.setBackground(context.getResources().getDrawable(bgRes));
        timeView.setText(statusText);
        timeView.setTextColor(context.getResources().getColor(colorRes));
    }

    /**
     * Makes the icon visible before setting its image, undoing the INVISIBLE set at the start of
     * each bind.
     */
    private void setRankIcon(ImageView icon, int resId) {
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(resId);
    }

    /**
     * 是否已批改和已批错
     *
     * @param statusId 作业状态
     * @return true 已批改或已批错
     */
    private boolean isCorrectedStatus(int statusId) {
        return statusId == 3 || statusId == 4 || statusId == 5 || statusId == 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the layout id itself as the view type, so every row is of one type and
        // onCreateViewHolder can inflate it without a lookup.
        return R.layout.v3_student_homework_item;
    }

    public interface OnItemClickListener {
        void onItemClick(AssignmentBean.DataBean.ListBean assignmentBean);

    }

    public void setFilterText(String filterText) {
        this.filterText = CommonUtils.escapeRegex(filterText);
    }

}
