/*
 * Shows each question of an answer-sheet group as a numbered option cell, like the board item list
 * but driven by a TaskListBean and its asPaperStatus. The background follows the question's answer
 * result. Only an unmarked question (result 1) on a task in status 1 consults the local answers,
 * where isUnanswered decides between grey and blue. Taps go to an AnswerSheetClickListener built
 * from the holder and the question.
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
import com.fenvolio.im.v3.answer.bean.BoardInfoBean;
import com.fenvolio.im.v3.bean.BlankAnswerBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.utils.TextValidator;

import java.util.List;

public class BoardItemNewAdapter extends SuperAdapterSimple<BoardInfoBean.DataBean.ParentQuestionListBean.QuestionListBean> {

    Context context;
    TaskListBean task;

    private List<LocalQuestionBean> localQuestions;

    long paperId;

    public BoardItemNewAdapter(Context context, TaskListBean assignmentBean, long paperId) {
        this.context = context;
        this.task = assignmentBean;
        this.paperId = paperId;

    }

    /**
     * Holds the list reference as given, so later changes to that list are seen at the next bind;
     * null turns off the local-answer check.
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

        final BoardItemNewAdapter adapter = BoardItemNewAdapter.this;

        private final LinearLayout rootLayout;
        private final TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = (LinearLayout) itemView;
            this.nameView = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bindPosition(int position) {
            BoardInfoBean.DataBean.ParentQuestionListBean.QuestionListBean bean = BoardItemNewAdapter.this.items.get(position);
            // A blank sign falls back to the order index, so a question with no sign and index 3
            // reads "3".
            nameView.setText(TextValidator.isBlank(bean.getQuestionSign()) ? String.valueOf(bean.getOrderIdx()) : bean.getQuestionSign());

            //设置选项背景
            applyOptionStyle(nameView, bean);

            //监听点击事件
            nameView.setOnClickListener(new AnswerSheetClickListener(this, bean));
        }
    }

    /**
     * 根据不同的批改结果，设置选项样式
     */
    public void applyOptionStyle(TextView tvNum, BoardInfoBean.DataBean.ParentQuestionListBean.QuestionListBean bean) {
        int answerResult = bean.getAnswerResult();
        tvNum.setTextColor(context.getResources().getColor(R.color.v3_g1));

        Drawable bg = null;

        // Result 1 is grey by default, and 2, 3 and 4 are red, green and blue. Any other value
        // leaves bg null, so the current background is kept.
        if (answerResult == 1) {
            bg = context.getResources().getDrawable(R.drawable.v3_datika_option);
            tvNum.setTextColor(context.getResources().getColor(R.color.v3_g7));
            if (task.getAsPaperStatus() == 1) {
                // A null local list keeps the grey look. Otherwise the first entry whose
                // questionId matches decides.
                if (localQuestions != null) {
                    bg = context.getResources().getDrawable(R.drawable.v3_datika_option);
                    tvNum.setTextColor(context.getResources().getColor(R.color.v3_g7));

                    for (LocalQuestionBean q : localQuestions) {
                        if (q.getQuestionId() == bean.getQuestionId()) {
                            // isUnanswered returns true when nothing is stored, so
                            // the true branch is the grey, not-yet-answered look.
                            if (isUnanswered(q)) {// 未暂存
                                bg = context.getResources().getDrawable(R.drawable.v3_datika_option);
                                tvNum.setTextColor(context.getResources().getColor(R.color.v3_g7));
                            } else {// 有本地暂存
                                bg = context.getResources().getDrawable(R.drawable.v3_datika_option_blue);
                                // 选项的内容颜色
                                if (bean.getAnswerResult() == 4) {
                                    tvNum.setTextColor(context.getResources().getColor(R.color.v3_g1));
                                } else
                                    tvNum.setTextColor(context.getResources().getColor(R.color.v3_g7));
                            }
                            // Stopping at the first match means a later entry with the same
                            // questionId is ignored.
                            break;
                        }
                    }
                }
            }
        } else if (answerResult == 2) {
            //批改错误
            bg = context.getResources().getDrawable(R.drawable.v3_datika_option_red);
        } else if (answerResult == 3) {
            bg = context.getResources().getDrawable(R.drawable.v3_datika_option_green);
        } else if (answerResult == 4) {
            bg = context.getResources().getDrawable(R.drawable.v3_datika_option_blue);
        }


        // The text colour is always reset at the start, but the background changes only when a
        // drawable was picked.
        if (bg != null) {
            tvNum.setBackground(bg);
        }

    }

    /**
     * 本地暂存的答案为空时返回 true
     */
    public boolean isUnanswered(LocalQuestionBean localQuestion) {
        if (localQuestion == null) {
            return true;
        }

        // For type 12, a null or empty completion list counts as unanswered. The record counts as
        // answered once any blank has text or a URL that is not isBlank. For example, if the first
        // blank has both blank and the second has text, the loop sets false at the second blank
        // and stops.
        if (localQuestion.getQuestType() == 12) {// 填空
            if (localQuestion.getCompletionList() == null) {
                return true;
            }
            boolean isUnanswered = true;
            for (BlankAnswerBean blank : localQuestion.getCompletionList()) {//sub question
                if (!(TextValidator.isBlank(blank.getAnswerContent()) && TextValidator.isBlank(blank.getAnswerContentUrl()))) {
                    isUnanswered = false;
                    break;
                }
            }
            return isUnanswered;
        } else {
            // Other types count as unanswered only when both the answer text and the attachment
            // URL are blank; either one alone counts as answered.
            return (TextValidator.isBlank(localQuestion.getAnswerContent()) && TextValidator.isBlank(localQuestion.getAttachUrl()));
        }

    }
}
