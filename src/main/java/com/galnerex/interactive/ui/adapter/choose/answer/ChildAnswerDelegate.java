/*
 * Binds a child question to the options layout. Each of its answers becomes a QuestionItemEntity,
 * marked selected when its id equals the child's custom answer id. The title joins the flag and
 * question name with markup stripped. A ChildAnswerChooseListener is attached so the next choice
 * is saved on the same bean. Unlike AnswerGroupDelegate, it passes no picture and has no category
 * case.
 */
package com.galnerex.interactive.ui.adapter.choose.answer;

import android.text.TextUtils;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.widget.question.QuestionChooseView;
import com.example.ui.widget.question.QuestionEntity;
import com.example.ui.widget.question.QuestionItemEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.answer.details.cloze.ClozeHelper;

import java.util.ArrayList;
import java.util.List;

public class ChildAnswerDelegate
        implements ItemDelegate<XSFinishSentenceEntity.ChildrenBean> {


    /**
     * It uses the same layout as AnswerGroupDelegate, so both find the QuestionChooseView by the
     * same id.
     */
    @Override public int getItemType(List list, int position) {
        return R.layout.item_layout_choose_answer_options;
    }

    @Override public void handlerWayForItem(XSFinishSentenceEntity.ChildrenBean entity,
            BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        QuestionChooseView questionChooseView =
                holder.getView(R.id.id_interactive_choose_answer_qc);
        List<QuestionItemEntity> itemList = new ArrayList<>();
        // The answer list is iterated without a null check, so getAnswer() must return a list
        // here.
        for (XSFinishSentenceEntity.ChildrenBean.AnswerBean answerBean : entity.getAnswer()) {
            QuestionItemEntity itemEntity = new QuestionItemEntity();
            itemEntity.chooseNum = answerBean.getFlag();
            itemEntity.name = answerBean.getTitle();
            itemEntity.pic = answerBean.getPic();
            itemEntity.selectedAnswer = answerBean.getId();
            XSFinishSentenceEntity.ChildrenBean.AnswerBean customAnswer =
                    entity.getCustomAnswer();
            boolean selected =
                    (customAnswer != null) && TextUtils.equals(customAnswer.getId(), answerBean.getId());
            itemEntity.selected = selected;
            itemList.add(itemEntity);
        }
        String qname = entity.getQname();
        StringBuilder sb = new StringBuilder();
        QuestionEntity questionEntity;
        String flag = entity.getFlag();
        // The flag is normalised the same way as in the group delegate: "B" becomes "B.".
        if (!TextUtils.isEmpty(flag)) {
            if (!flag.endsWith(".")) {
                flag += ".";
            }
        }
        sb.append(flag).append(qname);
        // createWithTitle carries no picture, so the child question's image is not shown in this
        // row.
        questionEntity = QuestionEntity.createWithTitle(ClozeHelper.stripMarkup(sb.toString()), itemList);
        questionChooseView.setAnswer(false);
        questionChooseView.setQuestion(questionEntity);
        questionChooseView.setItemListener(ChildAnswerChooseListener.of(entity));
    }
}
