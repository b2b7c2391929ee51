/*
 * Binds an options row by turning each answer bean of the child into a QuestionItemEntity and
 * handing the set, under a title, to QuestionChooseView. Every option gets the same correct id
 * from the item and the learner's result id read straight from the child. This lets the view mark
 * which option is right and which was chosen.
 */
package com.galnerex.interactive.ui.adapter.answer.details.choice;

import android.text.TextUtils;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.widget.question.QuestionChooseView;
import com.example.ui.widget.question.QuestionEntity;
import com.example.ui.widget.question.QuestionItemEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.galnerex.interactive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项项目绑定
 */
public class OptionsItemBinder implements ItemDelegate<OptionsItem> {
    @Override
    public void handlerWayForItem(OptionsItem answer, BaseRecyclerAdapter.BaseViewHolder holder, int postion) {
        QuestionChooseView optionsView = (QuestionChooseView) holder.getView(R.id.id_interactive_answer_detail_options);

        XSAnswerDetailEntity.Children children = answer.children;

        ArrayList<QuestionItemEntity> questionItemEntities = new ArrayList<QuestionItemEntity>();

        List<XSAnswerDetailEntity.Children.AnswerBean> chooseList = children.getAnswer();
        XSAnswerDetailEntity.Children.MyAnswerBean myAnswer = children.getMy_answer();
        String correctId = answer.correctId;

        // Options keep the child's order.
        for (XSAnswerDetailEntity.Children.AnswerBean bean : chooseList) {
            String flag = bean.getFlag();

            // When the learner has no answer bean, an empty string is passed as the chosen id.
            QuestionItemEntity questionItemEntity = QuestionItemEntity.create(
                    bean.getId(),
                    flag,
                    bean.getTitle(),
                    bean.getPic(),
                    correctId,
                    myAnswer != null ? myAnswer.getResult() : "");
            questionItemEntities.add(questionItemEntity);

        }

        String flag = children.getFlag();
        String qname = children.getQname();

        // A missing question name becomes empty so the title does not contain "null"; the flag is
        // prefixed unchanged, e.g. flag "1." and name "Why?" give "1.Why?".
        if (TextUtils.isEmpty(qname)) {
            qname = "";
        }

        String title = flag + qname;

        QuestionEntity questionEntity = QuestionEntity.createWithTitle(title, questionItemEntities);
        optionsView.setQuestion(questionEntity);
    }

    @Override
    public int getItemType(List items, int postion) {
        return R.layout.item_layout_answer_detail_reading_options;
    }
}
