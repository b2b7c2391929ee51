/*
 * Models one sentence with blanks. fromSentence copies a server sentence into per-child lists of
 * names, statuses, typed answers and prompts, all indexed in child order. updateChildAnswer keeps
 * those lists and the child's own custom answer in step as the user types. isAllAnswered reads the
 * statuses to tell whether every blank is filled. The item crosses a Parcel with the sentence as
 * JSON, and children is rebuilt from that sentence on read.
 */
package com.galnerex.interactive.ui.adapter.finish.sentence;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;
import com.ixnevel.corelib.utils.LogUtils;
import com.galnerex.interactive.ui.adapter.answer.details.cloze.ClozeHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description: 完成句子Item
 */

public class XSInteractiveItemCompleteSentenceEntity implements Parcelable {
    /**
     * Both fromSentence and the Parcel constructor take children from this sentence's
     * getChildren().
     */
    public XSFinishSentenceEntity sentence;
    public String questionName;
    public int status;
    public List<String> childNames;
    public List<XSFinishSentenceEntity.ChildrenBean> children;

    public int position = -1;
    /**
     * 输入框自定义答案，顺序与children一致
     */
    public ArrayList<String> customAnswers;
    /**
     * 填空的提示值
     */
    public ArrayList<String> prompts;
    /**
     * One status per child, in child order; isAllAnswered reads only these.
     */
    public List<XSInteractiveItemStatusEntity> statuses;

    public XSInteractiveItemCompleteSentenceEntity() {
    }

    /**
     * The sentence and its children must be non-null, since both are dereferenced without a check.
     */
    public static XSInteractiveItemCompleteSentenceEntity fromSentence(XSFinishSentenceEntity sentence) {
        XSInteractiveItemCompleteSentenceEntity finishSentenceEntity = new XSInteractiveItemCompleteSentenceEntity();
        //剥离标记
        finishSentenceEntity.questionName = ClozeHelper.stripMarkup(sentence.getQname());
        List<XSFinishSentenceEntity.ChildrenBean> children = sentence.getChildren();
        // Child names are kept as given, without stripMarkup.
        List<String> childNames = new ArrayList<>();
        for (XSFinishSentenceEntity.ChildrenBean child : children) {
            childNames.add(child.getQname());
        }
        finishSentenceEntity.childNames = childNames;
        finishSentenceEntity.sentence = sentence;

        //子项
        finishSentenceEntity.children = sentence.getChildren();
        List<XSInteractiveItemStatusEntity> statusEntities = new ArrayList<>();
        for (XSFinishSentenceEntity.ChildrenBean child : finishSentenceEntity.children) {
            statusEntities.add(XSInteractiveItemStatusEntity.fromChild(child));
        }
        finishSentenceEntity.statuses = statusEntities;


        // Both lists get one entry per child, so a blank index addresses the same child here and
        // in statuses. For example, a child with custom answer "went" and first prompt "go" adds
        // "went" and "go", while a child with neither adds empty strings.
        ArrayList<String> customAnswers = new ArrayList<>();
        ArrayList<String> prompts = new ArrayList<>();
        List<XSFinishSentenceEntity.ChildrenBean> children1 = finishSentenceEntity.children;
        for (XSFinishSentenceEntity.ChildrenBean bean : children1) {
            XSFinishSentenceEntity.ChildrenBean.AnswerBean customAnswer = bean.getCustomAnswer();
            if (customAnswer != null) {
                customAnswers.add(customAnswer.getTitle());
            } else {
                customAnswers.add("");
            }
            Iterator<XSFinishSentenceEntity.ChildrenBean.AnswerBean> answers = bean.getAnswer().iterator();
            String prompt;//只取第一个答案的提示，为空时用空字符串代替
            if (answers.hasNext()) {
                prompt = answers.next().getPrompt();
            } else {
                prompt = null;
            }
            // A null or empty prompt becomes an empty string, so prompts never holds null.
            if (TextUtils.isEmpty(prompt)) {
                prompt = "";
            }
            prompts.add(prompt);
        }
        finishSentenceEntity.customAnswers = customAnswers;
        finishSentenceEntity.prompts = prompts;
        return finishSentenceEntity;
    }


    /**
     * Reads in writeToParcel's order. position is not read, so it stays -1. A null sentence leaves
     * children null, and updateChildAnswer then stops inside its catch.
     */
    protected XSInteractiveItemCompleteSentenceEntity(Parcel in) {
        questionName = in.readString();
        status = in.readInt();
        childNames = in.createStringArrayList();
        statuses=in.createTypedArrayList(XSInteractiveItemStatusEntity.CREATOR);
        customAnswers = in.createStringArrayList();
        prompts = in.createStringArrayList();
        sentence = new Gson().fromJson(in.readString(), XSFinishSentenceEntity.class);
        children = sentence == null ? null : sentence.getChildren();
    }

    public static final Creator<XSInteractiveItemCompleteSentenceEntity> CREATOR = new XSInteractiveItemCompleteSentenceEntityCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionName);
        dest.writeInt(status);
        dest.writeStringList(childNames);
        dest.writeTypedList(statuses);
        dest.writeStringList(customAnswers);
        dest.writeStringList(prompts);
        // The sentence is not Parcelable, so it goes as its JSON; children are its children, as
        // fromSentence sets them.
        dest.writeString(new Gson().toJson(sentence));
    }

    /**
     * Applies the text typed into a blank. On the first edit it attaches a new custom answer
     * carrying the child's id and pid, then writes the text to customAnswers, the status and that
     * answer. For example, typing "went" in blank 1 sets customAnswers[1] and statuses[1].answer,
     * sets answered to true and sets position to 1; clearing the blank sets answered to false.
     */
    public void updateChildAnswer(int position, String title) {
        // Any exception, such as a position past a list's end, is swallowed, and steps done before
        // it stay applied.
        try {
            LogUtils.error("updateChildrenAnswer() called with: position = [" + position + "], text = [" + title + "]");
            boolean b = TextUtils.isEmpty(title);
            XSFinishSentenceEntity.ChildrenBean childrenBean = children.get(position);
            XSFinishSentenceEntity.ChildrenBean.AnswerBean customAnswer = childrenBean.getCustomAnswer();
            // Created only on the first edit, so later edits update the same bean.
            if (customAnswer == null) {
                customAnswer = new XSFinishSentenceEntity.ChildrenBean.AnswerBean();
                customAnswer.setId(childrenBean.getId());
                customAnswer.setQ_id(childrenBean.getPid());
                childrenBean.setCustomAnswer(customAnswer);
            }

            //更新展示
            customAnswers.set(position, title);
            XSInteractiveItemStatusEntity statusEntity = statuses.get(position);
            statusEntity.position = position;
            statusEntity.answer = title;
            statusEntity.answered = !b;
            statuses.set(position, statusEntity);


            //更新数据
            customAnswer.setTitle(title);
        } catch (Exception e) {
            //忽略
        }


    }

    /**
     * Returns true when every status is answered, and also when there are no children.
     */
    public boolean isAllAnswered() {
        for (XSInteractiveItemStatusEntity statusEntity : statuses) {
            if (!statusEntity.answered) {
                return false;
            }
        }
        return true;
    }


    /**
     * Per-blank state: whether it has text, that text, the child's id and the blank's position.
     */
    public static class XSInteractiveItemStatusEntity implements Parcelable {
        public boolean answered;//是否回答，true回答
        public String answer;//自定义答案
        public String childId;//id
        public int position;

        public XSInteractiveItemStatusEntity() {
        }

        /**
         * Reads in writeToParcel's order; answered travels as a byte, 1 for true.
         */
        protected XSInteractiveItemStatusEntity(Parcel in) {
            answered = in.readByte() != 0;
            answer = in.readString();
            childId = in.readString();
            position = in.readInt();
        }

        public static final Creator<XSInteractiveItemStatusEntity> CREATOR = new XSInteractiveItemStatusEntityCreator();

        /**
         * Starts unanswered when there is no custom answer or its title is empty; position stays 0
         * until updateChildAnswer sets it.
         */
        public static XSInteractiveItemStatusEntity fromChild(XSFinishSentenceEntity.ChildrenBean
                                                                      child) {
            XSInteractiveItemStatusEntity statusEntity = new XSInteractiveItemStatusEntity();
            statusEntity.childId = child.getId();
            XSFinishSentenceEntity.ChildrenBean.AnswerBean customAnswer = child.getCustomAnswer();
            if (customAnswer != null) {
                statusEntity.answer = customAnswer.getTitle();
                statusEntity.answered = !TextUtils.isEmpty(statusEntity.answer);
            }
            return statusEntity;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (answered ? 1 : 0));
            dest.writeString(answer);
            dest.writeString(childId);
            dest.writeInt(position);
        }
    }
}
