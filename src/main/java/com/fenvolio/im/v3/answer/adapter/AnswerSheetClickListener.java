/*
 * Handles a tap on one question in the board list. It builds an intent for AnswerSheetNewActivity
 * carrying the adapter's task as "data", the question's id and order index, and the adapter's
 * paperId under the key "time_second", then closes the board screen and opens the answer sheet
 * from the same context.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v3.answer.BoardNewActivity;
import com.fenvolio.im.v3.answer.bean.BoardInfoBean;
import com.fenvolio.im.v3.answer.refactor.AnswerSheetNewActivity;

class AnswerSheetClickListener implements View.OnClickListener {
    final BoardItemNewAdapter.ViewHolder holder;
    final BoardInfoBean.DataBean.ParentQuestionListBean.QuestionListBean bean;

    AnswerSheetClickListener(BoardItemNewAdapter.ViewHolder holder, BoardInfoBean.DataBean.ParentQuestionListBean.QuestionListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context, AnswerSheetNewActivity.class);
        intent.putExtra("data", holder.adapter.task);
        intent.putExtra("questionId", bean.getQuestionId());
        intent.putExtra("orderId", bean.getOrderIdx());
        intent.putExtra("time_second", holder.adapter.paperId);
        ((BoardNewActivity) holder.adapter.context).finish();
        holder.adapter.context.startActivity(intent);
    }
}
