/*
 * Binds a choice-question row. It turns the answer detail's option list into QuestionItemEntity
 * rows, each carrying the option's id, flag, title and picture plus the correct option's id and
 * the user's result. These rows go into a QuestionEntity together with a title and picture, and
 * that entity is passed to the row's QuestionChooseView. getItemType returns the same layout id
 * for every position.
 */
package com.galnerex.interactive.ui.adapter.answer.details.question;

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

public class ChooseDelegate implements ItemDelegate<ChooseItem> {

    @Override
    public void handlerWayForItem(ChooseItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        QuestionChooseView chooseView = (QuestionChooseView) holder.getView(R.id.id_item_answer_detail_question);
        {
            XSAnswerDetailEntity entity = item.entity;
            List<QuestionItemEntity> chooses = new ArrayList<>();
            List<XSAnswerDetailEntity.AnswerBean> answerBeanList = entity.getAnswer();
            XSAnswerDetailEntity.MyAnswerBean myAnswerBean = entity.getMy_answer();
            String correctId = "";
            // Only the first option whose is_ok equals "1" is taken as correct; if none matches,
            // correctId keeps its initial value. The answer list must be non-null, or this loop
            // throws.
            for (XSAnswerDetailEntity.AnswerBean bean : answerBeanList) {
                if ( TextUtils.equals(bean.getIs_ok(), "1")){
                    correctId = bean.getId();
                    break;
                }
            }
            for (XSAnswerDetailEntity.AnswerBean answerBean : answerBeanList) {
                String flag = answerBean.getFlag();
                String id = answerBean.getId();
                String title = answerBean.getTitle();
                String pic = answerBean.getPic();
                // Every option gets the same correctId and the user's raw result, so the view can
                // compare them row by row. A missing my_answer passes null as the result.
                QuestionItemEntity itemEntity = QuestionItemEntity.create(id, flag, title, pic, correctId, myAnswerBean == null ? null : myAnswerBean.getResult());
                chooses.add(itemEntity);
            }
            QuestionEntity entity1;
            List<XSAnswerDetailEntity.AttributeBean> attribute = entity.getAttribute();
            // Only the first attribute is read. If its title is non-empty, that title and qname
            // are both passed. Otherwise, including when there are no attributes, qname alone
            // becomes the title.
            if (attribute != null && attribute.size() != 0){
                String attributeTitle = attribute.get(0).getTitle();
                if (TextUtils.isEmpty(attributeTitle)){
                    attributeTitle = entity.getQname();
                    entity1 = QuestionEntity.createWithTitleAndPic(attributeTitle, entity.getPic(), chooses);
                }else{
                    entity1 = QuestionEntity.createWithAll(attributeTitle, entity.getQname(),entity.getPic(), chooses);
                }
            }else{
                String name = entity.getQname();
                entity1 = QuestionEntity.createWithTitleAndPic(name, entity.getPic(), chooses);
            }
            chooseView.setQuestion(entity1);
        }
    }

    @Override
    public int getItemType(List items, int position) {
        return R.layout.item_layout_question_choose;
    }
}
