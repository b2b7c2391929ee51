/*
 * Binds TaskListBean items to one of two row layouts. Tasks of type 14 get the homework layout
 * with a status label, remaining time, rank badge and score. All other tasks get the finished-task
 * layout with title, description, course, hint text and a date label. getItemViewType returns the
 * layout resource id as the view type and also records itemType, which the ViewHolder constructor
 * reads to pick which views to look up. So a holder must be built right after the view type of its
 * position is computed.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.v3.adapter.supers.SuperAdapterSimple;
import com.fenvolio.im.v3.adapter.supers.SuperHolder;
import com.fenvolio.im.v3.bean.TaskListBean;

public class TaskFinishedAdapter extends SuperAdapterSimple<TaskListBean> {
    private final Context context;
    /**
     * Set to 1 for the finished-task layout and 2 for the type 14 layout. It is written by
     * getItemViewType and read by the ViewHolder constructor, so it only reflects the most
     * recently queried position.
     */
    private int itemType;
    /**
     * Holds the callback passed to setOnTaskClickListener.
     */
    OnTaskClickListener listener;


    public TaskFinishedAdapter(Context context){
        super();
        this.context=context;
    }

    /**
     * Returns a layout resource id rather than a small index. For example, a task of type 14
     * yields R.layout.v3_student_homework_item, which onCreateViewHolder inflates unchanged. The
     * call also overwrites itemType for the next holder constructed.
     */
    @Override
    public int getItemViewType(int position) {
        int layout;
        TaskListBean task = items.get(position);
        if(task.getTaskType()!=14){
            this.itemType=1;
            layout=R.layout.v3_home_task_finished_item;
        }else{
            this.itemType=2;
            layout= R.layout.v3_student_homework_item;
        }
        return layout;
    }

    @Override
    public SuperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType. The parent is passed only for layout
        // params, with attachToRoot false, so the holder's row is not added to the parent here.
        return new ViewHolder(LayoutInflater.from(context).inflate(viewType,parent,false));
    }

    /**
     * Callers implement this to be told which task was chosen.
     */
    public interface OnTaskClickListener {
        void onTaskSelected(TaskListBean task);
    }

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends SuperHolder {

        /**
         * Explicit reference to the enclosing adapter instance, kept with the holder.
         */
        final TaskFinishedAdapter adapter = TaskFinishedAdapter.this;


        LinearLayout llContainer;
        RelativeLayout rlContainer;
        private Drawable drawable;
        View itemView;
        private TextView taskName;
        private TextView courseName;
        ImageView icon;
        TextView timeRemain;
        private TextView score;
        private TextView surplusTime;
        private ImageView rank;
        private TextView fullScore;
        TextView deal;
        TextView title;
        TextView describe;
        TextView lesson;
        TextView statistics;



        /**
         * Only the views of the layout chosen by itemType are looked up, and fields belonging to
         * the other layout stay null. bindPosition therefore must take the matching branch, which
         * it does by repeating the task type 14 test that getItemViewType used.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            if(itemType==1){
                this.itemView=itemView;
                icon=itemView.findViewById(R.id.iv_icon);
                title= itemView.findViewById(R.id.tv_title);
                describe= itemView.findViewById(R.id.tv_describe);
                lesson= itemView.findViewById(R.id.tv_lesson);
                timeRemain= itemView.findViewById(R.id.tv_time_remain);
                statistics= itemView.findViewById(R.id.tv_statistics);
            }else {
                this.itemView=itemView;
                llContainer = (LinearLayout) itemView.findViewById(R.id.ll);
                rlContainer = (RelativeLayout) itemView.findViewById(R.id.rl);
                icon = itemView.findViewById(R.id.iv_icon);
                taskName = itemView.findViewById(R.id.tv_task_name);
                courseName = itemView.findViewById(R.id.tv_courser_name);
                timeRemain = itemView.findViewById(R.id.tv_time_remain);
                score = itemView.findViewById(R.id.tv_score);
                surplusTime = itemView.findViewById(R.id.tv_surplus_time);
                rank = itemView.findViewById(R.id.iv_rank);
                fullScore = itemView.findViewById(R.id.tv_full_score);
                deal = itemView.findViewById(R.id.tv_deal);
                describe = itemView.findViewById(R.id.tv_describe);
            }


        }

        @Override
        public void bindPosition(int position) {
            // The bound item is read fresh from items on each bind, so the holder keeps no task
            // between binds.
            final TaskListBean childItem = items.get(position);
            if(childItem.getTaskType()!=14){
                // Both the fixed drawable and the Glide load target the same icon view.
                icon.setImageResource(R.drawable.v3_task_chengjuanceshi);
                title.setText(childItem.getTaskName());
                // A null or empty description uses GONE, so the row collapses instead of leaving a
                // blank gap.
                if(!TextUtils.isEmpty(childItem.getTaskDescribe())){
                    describe.setVisibility(View.VISIBLE);
                    describe.setText(childItem.getTaskDescribe());
                }else{
                    describe.setVisibility(View.GONE);
                }
                lesson.setText(childItem.getCourseName());
                statistics.setText(childItem.getScaleHint());
                Glide.with(context).load(childItem.getTaskIcon()).into(icon);
                itemView.setOnClickListener(new TaskFinishedClickListener(this, childItem));
                timeRemain.setText(childItem.getDateHint());
                timeRemain.setTextColor(context.getResources().getColor(R.color.v3_g1));
                timeRemain.setText(childItem.getDateHint());
                timeRemain.setBackgroundResource(R.drawable.v3_shape_rect_corner_4_c2);

                // An isDone of "2" switches the label to v3_g5 text on the g3 background. Any
                // other value keeps the v3_g1 and c2 styling.
                if(childItem.getIsDone().equals("2")){
                    timeRemain.setTextColor(ContextCompat.getColor(context, R.color.v3_g5));
                    timeRemain.setBackgroundResource(R.drawable.v3_shape_rect_corner_4_g3);
                }else{
                    timeRemain.setTextColor(ContextCompat.getColor(context,R.color.v3_g1));
                    timeRemain.setBackgroundResource(R.drawable.v3_shape_rect_corner_4_c2);
                }
            }else {
                    // The paper name is shown with a fixed bracketed prefix.
                    taskName.setText("【答题卡】" + childItem.getAsPaperName());
                    // The course name appears only when relevanceCourse is 1. Otherwise it is
                    // cleared so text from an earlier item does not remain.
                    if (childItem.getRelevanceCourse() == 1) {
                        courseName.setText(childItem.getCourseName());
                    } else {
                        courseName.setText("");
                    }
                    if(!TextUtils.isEmpty(childItem.getTaskDescribe())){
                        describe.setVisibility(View.VISIBLE);
                        describe.setText(childItem.getTaskDescribe());
                    }else{
                        describe.setVisibility(View.GONE);
                    }
                    // The deal marker is shown only when isHandling is 1.
                    if (childItem.getIsHandling() == 1) {
                        deal.setVisibility(View.VISIBLE);
                    } else {
                        deal.setVisibility(View.GONE);
                    }
                    // These start hidden on each bind and are shown again only by the checks
                    // below. INVISIBLE keeps their space, so the row layout does not shift.
                    surplusTime.setVisibility(View.INVISIBLE);
                    rank.setVisibility(View.INVISIBLE);
                    rlContainer.setVisibility(View.INVISIBLE);
                    // Status 4 has no label case; the default branch clears the status text and
                    // background, though isScoredStatus still treats 4 as scored.
                    switch (childItem.getAsPaperStatus()) {
                        case 1:// 进行中
                            // Only the in-progress status keeps the icon fully opaque. Every other
                            // case, including the default, dims it to half.
                            icon.setAlpha(1f);
                            applyStatusStyle(timeRemain, R.drawable.v31_shape_rect_corner_16_c19,
                                    "进行中", R.color.v3_c19);
                            break;
                        case 2:// 待批改
                            icon.setAlpha(0.5f);
                            applyStatusStyle(timeRemain, R.drawable.v31_shpe_rect_corner_16_c17,
                                    "待批改", R.color.v3_c2);
                            break;
                        case 3:// 待改错
                            icon.setAlpha(0.5f);
                            applyStatusStyle(timeRemain, R.drawable.v31_shpe_rect_corner_16_c17,
                                    "待改错", R.color.v3_c2);
                            break;
                        case 5:// 已改错
                            icon.setAlpha(0.5f);
                            applyStatusStyle(timeRemain, R.drawable.v31_shape_rect_corner_16_g4,
                                    "已改错", R.color.v3_g4);
                            break;
                        case 6:// 已批改
                            icon.setAlpha(0.5f);
                            applyStatusStyle(timeRemain, R.drawable.v31_shape_rect_corner_16_g4,
                                    "已批改", R.color.v3_g4);
                            break;
                        default:
                            icon.setAlpha(0.5f);
                            timeRemain.setText("");
                            timeRemain.setBackground(null);
                            break;
                    }

                    // A nonblank surplus time takes priority over the late flag. For example, "3h"
                    // displays "剩余3h" in v3_g5. Only when it is blank and the late flag is set
                    // does "迟交" show in v3_c2.
                    if (!StringUtils.isEmpty((CharSequence) childItem.getAsSurplusTime())) {
                        surplusTime.setVisibility(View.VISIBLE);
                        surplusTime.setText("剩余" + childItem.getAsSurplusTime());
                        surplusTime.setTextColor(context.getResources().getColor(R.color.v3_g5));
                    } else if (childItem.isAsLaterFlag()) {
                        surplusTime.setVisibility(View.VISIBLE);
                        surplusTime.setText("迟交");
                        surplusTime.setTextColor(context.getResources().getColor(R.color.v3_c2));
                    } else {
                        surplusTime.setVisibility(View.INVISIBLE);
                    }

                    // 判断显示的角标
                    if (childItem.getAsScoreRank() == 1) {
                        // Rank values 1, 2 and 3 each map to their own badge drawable. Any other
                        // value leaves the badge hidden.
                        showImage(rank, R.drawable.v31_label1_zy);
                    } else if (childItem.getAsScoreRank() == 2) {
                        showImage(rank, R.drawable.v31_label2_by);
                    } else if (childItem.getAsScoreRank() == 3) {
                        showImage(rank, R.drawable.v31_label3_th);
                    } else {
                        rank.setVisibility(View.INVISIBLE);
                    }



                    // For scored statuses, a full score shows only the fullScore view. Otherwise
                    // the score container shows the numeric point. Unscored statuses hide both.
                    if (isScoredStatus(childItem.getAsPaperStatus())) {
                        if (childItem.isAsFullScore()) {
                            rlContainer.setVisibility(View.INVISIBLE);
                            fullScore.setVisibility(View.VISIBLE);
                        } else {
                            rlContainer.setVisibility(View.VISIBLE);
                            fullScore.setVisibility(View.INVISIBLE);
                            // A whole value drops its fraction: 85.0 becomes "85 " and 85.5 stays
                            // "85.5 ". Both keep a trailing space.
                            String point = String.valueOf(childItem.getAsPaperPoint());
                            if (point.substring(point.indexOf(".")).equals(".0")) {
                                String s = point.substring(0, point.indexOf("."));
                                score.setText(s + " ");
                            } else {
                                score.setText(point + " ");
                            }
                            // The font is loaded from the app assets at this path on every bind
                            // that shows a numeric score.
                            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/brushscriptstd.ttf");
                            score.setTypeface(typeFace);
                        }
                    } else {
                        rlContainer.setVisibility(View.INVISIBLE);
                        fullScore.setVisibility(View.INVISIBLE);
                    }

                    // A new listener object is created per bind from this holder and the current
                    // item, replacing the one set for any earlier item.
                    itemView.setOnClickListener(new TaskFinishedItemClickListener(this, childItem));
                }
            }


    }
    /**
     * Background, text and color are always set together, so each status case fully replaces the
     * label left by a previous bind. Resource ids are resolved through the adapter's context.
     */
    private void applyStatusStyle(TextView view, int backgroundRes, String text, int textColorRes) {
        view.setBackground(context.getResources().getDrawable(backgroundRes));
        view.setText(text);
        view.setTextColor(context.getResources().getColor(textColorRes));
    }
    /**
     * Makes the view visible before setting the image, since the rank view was hidden at the start
     * of the bind.
     */
    private void showImage(ImageView view, int resId) {
        view.setVisibility(View.VISIBLE);
        view.setImageResource(resId);
    }
    /**
     * Statuses 3, 4, 5 and 6 count as scored. For example, status 2 returns false and status 5
     * returns true.
     */
    private boolean isScoredStatus(int status) {
        return status == 3 || status == 4 || status == 5 || status == 6;
    }
}
