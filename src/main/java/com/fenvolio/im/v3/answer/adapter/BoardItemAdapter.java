/*
 * Shows each question of one board group as a numbered option cell and colours it by marking
 * state. applyOptionStyle picks the background from three inputs: the assignment's paper status,
 * the question's answer result and, while the paper is in status 1, any matching locally saved
 * answer. Taps go to a BoardItemClickListener built from the holder and the question.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.adapter.supers.SuperAdapterSimple;
import com.fenvolio.im.v3.adapter.supers.SuperHolder;
import com.fenvolio.im.v3.answer.bean.AssignmentBean;
import com.fenvolio.im.v3.answer.bean.BoardInfoBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.TextValidator;

import java.util.List;

public class BoardItemAdapter extends SuperAdapterSimple<BoardInfoBean.DataBean.ParentQuestionListBean.QuestionListBean> {

    Context context;
    AssignmentBean.DataBean.ListBean assignment;

    private List<LocalQuestionBean> localQuestions;

    long paperId;

    public BoardItemAdapter(Context context, AssignmentBean.DataBean.ListBean assignmentBean, long paperId) {
        this.context = context;
        this.assignment = assignmentBean;
        this.paperId = paperId;

    }

    /**
     * Stores the list reference as given, so changes made to that same list are seen at the next
     * bind.
     */
    public void setLocalQuestions(List<LocalQuestionBean> localQuestions) {
        this.localQuestions = localQuestions;
    }


    public List<LocalQuestionBean> getLocalQuestions() {
        return localQuestions;
    }

    @Override
    public SuperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_datika_select_option, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends SuperHolder {

        final BoardItemAdapter adapter = BoardItemAdapter.this;

        private final LinearLayout rootLayout;
        private final TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated layout's root must be a LinearLayout, or this cast throws.
            this.rootLayout = (LinearLayout) itemView;
            this.nameView = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bindPosition(int position) {
            BoardInfoBean.DataBean.ParentQuestionListBean.QuestionListBean bean = BoardItemAdapter.this.items.get(position);
            // A blank question sign falls back to the order index; for example, a blank sign with
            // index 7 shows "7".
            nameView.setText(TextValidator.isBlank(bean.getQuestionSign()) ? String.valueOf(bean.getOrderIdx()) : bean.getQuestionSign());

            //设置选项背景
            applyOptionStyle(nameView, bean);

            //监听点击事件
            nameView.setOnClickListener(new BoardItemClickListener(this, bean));
        }
    }

    /**
     * 根据不同的批改结果，设置选项样式
     */
    public void applyOptionStyle(TextView tvNum, BoardInfoBean.DataBean.ParentQuestionListBean.QuestionListBean bean) {
        int answerResult = bean.getAnswerResult();
        // The text starts in the default colour, and only the grey not-yet-marked cases below
        // switch it to v3_g7.
        tvNum.setTextColor(context.getResources().getColor(R.color.v3_g1));

        Drawable bg = null;

        // In status 2 every option is blue, whatever its answer result or local answer.
        if (assignment.getPaperStatus() == 2) {//状态2是批改中的状态
            bg = context.getResources().getDrawable(R.drawable.v3_datika_option_blue);
        } else {
            // Results 1 to 4 map to grey, red, green and blue. Any other value leaves bg null, so
            // the cell keeps whatever background it already had.
            if (answerResult == 1) {
                //没批改
                bg = context.getResources().getDrawable(R.drawable.v3_datika_option);
                tvNum.setTextColor(context.getResources().getColor(R.color.v3_g7));

            } else if (answerResult == 2) {
                //批改错误
                bg = context.getResources().getDrawable(R.drawable.v3_datika_option_red);
            } else if (answerResult == 3) {
                bg = context.getResources().getDrawable(R.drawable.v3_datika_option_green);
            } else if (answerResult == 4) {
                bg = context.getResources().getDrawable(R.drawable.v3_datika_option_blue);
            }

            //设置为蓝色
            if (assignment.getPaperStatus() == 1) {//代表没有批改，但此时有答案，显示为蓝色
                // With no local answers, the result-based background from above stands. Otherwise
                // every entry whose questionId matches is checked, and because the loop does not
                // stop at a match, the last matching entry decides.
                if (!CommonUtils.isListEmpty(localQuestions)) {


                    for (int i = 0; i < localQuestions.size(); i++) {
                        if (localQuestions.get(i) != null && localQuestions.get(i).getQuestionId() == bean.getQuestionId()) {
                            //如果有选涂或者有图片，就蓝色
                            if (localQuestions.get(i).getAnswerContent() != null) {
                                if (!localQuestions.get(i).getAnswerContent().equals("")) {
                                    bg = context.getResources().getDrawable(R.drawable.v3_datika_option_blue);
                                } else {
                                    if (localQuestions.get(i).getAttachUrl() != null) {
                                        if (!localQuestions.get(i).getAttachUrl().equals("")) {
                                            bg = context.getResources().getDrawable(R.drawable.v3_datika_option_blue);
                                        }
                                    } else {
                                        bg = context.getResources().getDrawable(R.drawable.v3_datika_option);
                                        tvNum.setTextColor(context.getResources().getColor(R.color.v3_g7));
                                    }
                                }

                            } else {
                                if (localQuestions.get(i).getAttachUrl() != null) {
                                    if (!localQuestions.get(i).getAttachUrl().equals("")) {
                                        bg = context.getResources().getDrawable(R.drawable.v3_datika_option_blue);
                                    } else {
                                        bg = context.getResources().getDrawable(R.drawable.v3_datika_option);
                                        tvNum.setTextColor(context.getResources().getColor(R.color.v3_g7));
                                    }
                                } else {
                                    bg = context.getResources().getDrawable(R.drawable.v3_datika_option);
                                    tvNum.setTextColor(context.getResources().getColor(R.color.v3_g7));
                                }

                            }
                            //如果流程是有没批改的，判断是否有填空题的答案
                            if (localQuestions.get(i).getCompletionList() != null) {
                                // A non-empty fill-in list overrides the checks above. For
                                // example, a null text and null URL with one blank entry ends blue
                                // with the default text colour.
                                if (localQuestions.get(i).getCompletionList().size() > 0) {
                                    bg = context.getResources().getDrawable(R.drawable.v3_datika_option_blue);
                                    tvNum.setTextColor(context.getResources().getColor(R.color.v3_g1));
                                }
                            }

                        }
                    }
                }
            }


        }

        // Only an assigned drawable is applied, whereas the text colour is always reset at the top
        // of the method.
        if (bg != null) {
            tvNum.setBackground(bg);
        }

    }
}
