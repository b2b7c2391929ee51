package com.fenvolio.im.mvp.correcttask.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Per-question answer state. Like all state in this class, it is plain fields with no cross-checks
 * between them.
 */
public class AnswerInfoBean implements Serializable {

    //是否已纠错0未纠错，1已纠错
    private int isMarking;
    //问题描述
    private String msg;
    //问题序号
    private String questionOrderNo;
    //学生得分
    private float studentPoint;
    //是否老师自动纠错后批阅
    private boolean teacherCorrect;
    //老师自动批改的结果
    private Long[] teacherCorrectQuestionIds;
    //问题id
    private long questionId;
    //标题数量
    private int pyCount;

    /**
     * The answer text. It is null until set, and it is independent of attachUrl.
     */
    private String answerContent;

    /**
     * Attachment URLs. The getter returns this same list, not a copy.
     */
    private List<String> attachUrl;

    /**
     * A String label for the attachments; no value is checked here.
     */
    private String attachType;

    /**
     * An int correctness code for the whole answer. PartStuAnswerList has an isRight field of its
     * own for each blank.
     */
    private int isRight;

    //记录大题下有几个小题
    private int questionCount;

    //小题未回复
    private boolean noRespondence;

    /**
     * An int that defaults to 0 when never set.
     */
    private int voiceDuration;

    private int questionType;

    /**
     * An int code kept separately from isMarking. Both setters accept any int without range
     * checks.
     */
    private int markingStatus;

    private FillInBlankAnswer fillInBlankAnswer;

    /**
     * Like studentPoint, this is a float. Half points such as 2.5 are stored exactly, but decimal
     * tenths such as 0.1 are only approximated.
     */
    private float questionPoint;

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public List<String> getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(List<String> attachUrl) {
        this.attachUrl = attachUrl;
    }

    public String getAttachType() {
        return attachType;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getQuestionOrderNo() {
        return questionOrderNo;
    }

    public void setQuestionOrderNo(String questionOrderNo) {
        this.questionOrderNo = questionOrderNo;
    }

    public int getPyCount() {
        return pyCount;
    }

    public void setPyCount(int pyCount) {
        this.pyCount = pyCount;
    }

    public int getIsMarking() {
        return isMarking;
    }

    public void setIsMarking(int isMarking) {
        this.isMarking = isMarking;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public boolean isNoRespondence() {
        return noRespondence;
    }

    public void setNoRespondence(boolean noRespondence) {
        this.noRespondence = noRespondence;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public float getStudentPoint() {
        return studentPoint;
    }

    public void setStudentPoint(float studentPoint) {
        this.studentPoint = studentPoint;
    }

    public boolean isTeacherCorrect() {
        return teacherCorrect;
    }

    public void setTeacherCorrect(boolean teacherCorrect) {
        this.teacherCorrect = teacherCorrect;
    }

    /**
     * Returns the stored array itself. Its elements are boxed Long values, so comparing one with
     * the long questionId, as in ids[i] == questionId, unboxes it and throws NullPointerException
     * if that element is null.
     */
    public Long[] getTeacherCorrectQuestionIds() {
        return teacherCorrectQuestionIds;
    }

    public void setTeacherCorrectQuestionIds(Long[] teacherCorrectQuestionIds) {
        this.teacherCorrectQuestionIds = teacherCorrectQuestionIds;
    }

    public int getMarkingStatus() {
        return markingStatus;
    }

    public void setMarkingStatus(int markingStatus) {
        this.markingStatus = markingStatus;
    }

    public FillInBlankAnswer getFillInBlankAnswer() {
        return fillInBlankAnswer;
    }

    public void setFillInBlankAnswer(FillInBlankAnswer fillInBlankAnswer) {
        this.fillInBlankAnswer = fillInBlankAnswer;
    }

    public float getQuestionPoint() {
        return questionPoint;
    }

    public void setQuestionPoint(float questionPoint) {
        this.questionPoint = questionPoint;
    }

    /**
     * Fill-in-blank detail for the answer. Its fields are not checked against one another.
     */
    public static class FillInBlankAnswer implements Serializable {

        /**
         * The blank count. Nothing checks it against the sizes of partStuAnswerList or rightList.
         */
        private int fillInBlankNum;
        private int fillInBlankAnswerType;
        private String stuAnswerContent;
        private List<PartStuAnswerList> partStuAnswerList;
        /**
         * Holds boxed Integer values, so unboxing a null entry to int throws NullPointerException.
         */
        private List<Integer> rightList;
        private List<String> stuFillInBlankAnswerUrl;

        /**
         * A second URL list kept beside stuFillInBlankAnswerUrl. Nothing here enforces that
         * entries at the same index correspond.
         */
        private List<String> relaStuFillInBlankAnswerUrl;

        public int getFillInBlankNum() {
            return fillInBlankNum;
        }

        public void setFillInBlankNum(int fillInBlankNum) {
            this.fillInBlankNum = fillInBlankNum;
        }

        public int getFillInBlankAnswerType() {
            return fillInBlankAnswerType;
        }

        public void setFillInBlankAnswerType(int fillInBlankAnswerType) {
            this.fillInBlankAnswerType = fillInBlankAnswerType;
        }

        public String getStuAnswerContent() {
            return stuAnswerContent;
        }

        public void setStuAnswerContent(String stuAnswerContent) {
            this.stuAnswerContent = stuAnswerContent;
        }

        public List<PartStuAnswerList> getPartStuAnswerList() {
            return partStuAnswerList;
        }

        public void setPartStuAnswerList(List<PartStuAnswerList> partStuAnswerList) {
            this.partStuAnswerList = partStuAnswerList;
        }

        public List<Integer> getRightList() {
            return rightList;
        }

        public void setRightList(List<Integer> rightList) {
            this.rightList = rightList;
        }

        public List<String> getStuFillInBlankAnswerUrl() {
            return stuFillInBlankAnswerUrl;
        }

        public void setStuFillInBlankAnswerUrl(List<String> stuFillInBlankAnswerUrl) {
            this.stuFillInBlankAnswerUrl = stuFillInBlankAnswerUrl;
        }

        public List<String> getRelaStuFillInBlankAnswerUrl() {
            return relaStuFillInBlankAnswerUrl;
        }

        public void setRelaStuFillInBlankAnswerUrl(List<String> relaStuFillInBlankAnswerUrl) {
            this.relaStuFillInBlankAnswerUrl = relaStuFillInBlankAnswerUrl;
        }

        /**
         * Despite the List in its name, each instance describes a single blank.
         */
        public static class PartStuAnswerList implements Serializable {

            /**
             * An int blank number. It defaults to 0 if unset, which cannot be told apart from a
             * real blank numbered 0.
             */
            private int number;
            private String stuAnswer;

            private List<String> stuAnswerUrl;

            /**
             * Stored in parallel with stuAnswerUrl, with no pairing enforced.
             */
            private List<String> relativeStuAnswerUrl;

            /**
             * The correctness code for this blank alone, separate from the outer isRight.
             */
            private int isRight;

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getStuAnswer() {
                return stuAnswer;
            }

            public void setStuAnswer(String stuAnswer) {
                this.stuAnswer = stuAnswer;
            }

            public List<String> getStuAnswerUrl() {
                return stuAnswerUrl;
            }

            public void setStuAnswerUrl(List<String> stuAnswerUrl) {
                this.stuAnswerUrl = stuAnswerUrl;
            }

            public List<String> getRelativeStuAnswerUrl() {
                return relativeStuAnswerUrl;
            }

            public void setRelativeStuAnswerUrl(List<String> relativeStuAnswerUrl) {
                this.relativeStuAnswerUrl = relativeStuAnswerUrl;
            }

            public int getIsRight() {
                return isRight;
            }

            public void setIsRight(int isRight) {
                this.isRight = isRight;
            }
        }
    }

}
