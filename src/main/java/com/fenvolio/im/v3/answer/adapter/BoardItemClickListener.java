/*
 * Opens the answer sheet for one question on the board: a click builds an intent carrying the
 * adapter's assignment, the question id, its order index and the adapter's paperId under the key
 * "time_second", then closes the board screen and starts the sheet.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v3.answer.BoardActivity;
import com.fenvolio.im.v3.answer.bean.BoardInfoBean;
import com.fenvolio.im.v3.answer.refactor.AnswerSheetActivity;

class BoardItemClickListener implements View.OnClickListener {
    final BoardItemAdapter.ViewHolder holder;
    final BoardInfoBean.DataBean.ParentQuestionListBean.QuestionListBean bean;

    BoardItemClickListener(BoardItemAdapter.ViewHolder holder, BoardInfoBean.DataBean.ParentQuestionListBean.QuestionListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context, AnswerSheetActivity.class);
        intent.putExtra("data", holder.adapter.assignment);
        intent.putExtra("questionId", bean.getQuestionId());
        intent.putExtra("orderId", bean.getOrderIdx());
        intent.putExtra("time_second", holder.adapter.paperId);


        ((BoardActivity)holder.adapter.context).finish();
        // The adapter's context must be a BoardActivity or the cast above throws; finishing it
        // first keeps the board off the back stack beneath the sheet.
        holder.adapter.context.startActivity(intent);
    }
}
