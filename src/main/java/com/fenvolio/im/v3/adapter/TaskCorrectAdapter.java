/*
 * Shows tasks awaiting correction, one TaskListBean per row, with the paper name, publish time,
 * answer publication state, teacher name and up to two correction buttons. The buttons are driven
 * by the bean's CorrectInfo. A forced-mark flag shows one plain button. Otherwise the number of
 * correction records decides between one button, two per-student buttons or none. Both buttons get
 * click listeners carrying the bean on every bind, and only their visibility controls whether they
 * can be seen.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.adapter.supers.SuperAdapterSimple;
import com.fenvolio.im.v3.adapter.supers.SuperHolder;
import com.fenvolio.im.v3.bean.CorrectInfo;
import com.fenvolio.im.v3.bean.TaskListBean;

import java.util.List;

public class TaskCorrectAdapter extends SuperAdapterSimple<TaskListBean> {

    private final Context context;
    CorrectClickListener listener;

    public TaskCorrectAdapter(Context context) {
        this.context = context;
    }

    public void setListener(CorrectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SuperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_mark_task, since getItemViewType returns that layout id and it is
        // inflated directly.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_mark_task;
    }

    public interface CorrectClickListener {
        void onCorrectClicked(TaskListBean bean, int position);
    }

    public class ViewHolder extends SuperHolder {

        final TaskCorrectAdapter adapter = TaskCorrectAdapter.this;
        private TextView taskNameView;//作业名称
        private TextView teacherNameView;//教师名称
        private TextView answerStatusView;//答案状态[已公布，待公布]
        private TextView taskTimeView;//作业时间

        private View mark1Layout;//第一个批改
        private View mark2Layout;//第二个批改

        private TextView mark1Text;//第一个批改文字
        private TextView mark2Text;//第二个批改文字

        private ImageView mark1Icon;//第一个批改组图标
        private ImageView mark2Icon;//第二个批改组图标

        public ViewHolder(View view) {
            super(view);
            taskNameView = (TextView) view.findViewById(R.id.tex_task_name);
            teacherNameView = (TextView) view.findViewById(R.id.tex_teacher_name);
            answerStatusView = (TextView) view.findViewById(R.id.tex_is_answer);
            taskTimeView = (TextView) view.findViewById(R.id.tex_task_time);
            mark1Layout = view.findViewById(R.id.lin_mark1);
            mark2Layout = view.findViewById(R.id.lin_mark2);
            mark1Text = (TextView) view.findViewById(R.id.tex_mark1);
            mark2Text = (TextView) view.findViewById(R.id.tex_mark2);
            mark1Icon = (ImageView) view.findViewById(R.id.img_mark1);
            mark2Icon = (ImageView) view.findViewById(R.id.img_mark2);
        }

        @Override
        public void bindPosition(int position) {
            //数据类[TaskListBean]
            TaskListBean taskBean = items.get(position);
            // A null bean skips all binding and leaves the views as they were last set.
            if (taskBean != null) {
                //作业名称
                taskNameView.setText(taskBean.getAsPaperName());
                //作业发布时间[显示发布时间]
                taskTimeView.setText(taskBean.getBeginTimeStr() + "  " + "发布");
                //是否公布答案
                if (taskBean.isAsShowPublishFlag()) {
                    answerStatusView.setText("答案已公布");
                } else {
                    answerStatusView.setText("答案待公布");
                }
                CorrectInfo correctInfo = taskBean.getCorrectInfo();
                // Without correct info, the teacher name is cleared and both mark buttons are
                // hidden.
                if (correctInfo != null) {
                    //老师名称
                    teacherNameView.setText(correctInfo.getTeacherName());
                    List<CorrectInfo.CorrectData> correctInfoList = correctInfo.getCorrectInfoList();
                    // Listeners are attached before visibility is decided, so a hidden button
                    // still holds this bean's listener. An INVISIBLE view keeps its space but
                    // receives no taps while hidden.
                    mark1Layout.setOnClickListener(new TaskCorrectFirstClickListener(this, taskBean));
                    mark2Layout.setOnClickListener(new TaskCorrectSecondClickListener(this, taskBean));
                    // The forced-mark flag overrides the record list: only the first button shows,
                    // labeled 批改, with its icon hidden and blue styling. The second icon's
                    // visibility is not touched in this branch.
                    if (correctInfo.isShowMark()) {
                        //必须要批改[显示一个批改按钮]
                        mark1Layout.setVisibility(View.VISIBLE);
                        mark2Layout.setVisibility(View.INVISIBLE);
                        mark1Icon.setVisibility(View.GONE);
                        mark1Text.setText("批改");
                        mark1Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                        mark1Layout.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                    } else {
                        //按批改记录数显示批改按钮
                        if (correctInfoList != null && correctInfoList.size() > 0) {
                            //只批改一次的显示
                            if (correctInfoList.size() == 1) {//显示一个批改[ 第一个按钮显示]
                                mark1Layout.setVisibility(View.VISIBLE);
                                mark2Layout.setVisibility(View.INVISIBLE);
                                mark1Text.setText("批改");
                                mark1Icon.setVisibility(View.GONE);
                                mark2Icon.setVisibility(View.GONE);
                                // Status 0 and any status other than 1 both apply the blue text
                                // and frame. Status 1 leaves the text color and background as the
                                // view already had them.
                                int correctStatus = correctInfoList.get(0).getCorrectStatus();
                                if (correctStatus == 0) {
                                    mark1Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                                    mark1Layout.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                                } else if (correctStatus == 1) {//保持原样式
                                } else {
                                    mark1Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                                    mark1Layout.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                                }
                            } else if (correctInfoList.size() > 1) {//显示两个批改[第一个按钮显示"批改学生1",第二个按钮显示"批改学生2"]
                                // Each record index drives one button: index 0 styles the first
                                // button and every later index styles the second. With three
                                // records, the third record's status decides the second button;
                                // for example, statuses 0, 1, 0 end with the second button's icon
                                // hidden.
                                mark1Layout.setVisibility(View.VISIBLE);
                                mark2Layout.setVisibility(View.VISIBLE);
                                mark1Text.setText("批改学生1");
                                mark2Text.setText("批改学生2");
                                for (int i = 0; i < correctInfoList.size(); i++) {
                                    int correctStatus = correctInfoList.get(i).getCorrectStatus();
                                    if (i == 0) {//第一个批改按钮显示
                                        // Every status gives the same blue text and frame, and
                                        // only status 1 shows the button's icon.
                                        if (correctStatus == 0) {
                                            mark1Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                                            mark1Layout.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                                            mark1Icon.setVisibility(View.GONE);
                                        } else if (correctStatus == 1) {
                                            mark1Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                                            mark1Layout.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                                            mark1Icon.setVisibility(View.VISIBLE);
                                        } else {
                                            mark1Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                                            mark1Layout.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                                            mark1Icon.setVisibility(View.GONE);
                                        }
                                    } else {//第二个批改按钮显示
                                        // Runs once for each index from 1 upward, so later records
                                        // overwrite what earlier ones set on the second button.
                                        if (correctStatus == 0) {
                                            mark2Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                                            mark2Layout.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                                            mark2Icon.setVisibility(View.GONE);
                                        } else if (correctStatus == 1) {
                                            mark2Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                                            mark2Layout.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                                            mark2Icon.setVisibility(View.VISIBLE);
                                        } else {
                                            mark2Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                                            mark2Layout.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                                            mark2Icon.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        } else {
                            //不显示批改按钮
                            mark1Layout.setVisibility(View.INVISIBLE);
                            mark2Layout.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // Clearing the name stops a recycled row from showing the previous task's
                    // teacher.
                    teacherNameView.setText("");
                    mark1Layout.setVisibility(View.INVISIBLE);
                    mark2Layout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
