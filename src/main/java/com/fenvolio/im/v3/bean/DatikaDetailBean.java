/*
 * Models a paper's detail response as nested data. DataBean holds the paper's ids, score and
 * switches, its attached files (AsContentBean) and its question groups (AsQuestionInfoBean). Each
 * group lists its small questions (AsQuestionClassBodyBean) with their options, correct blanks,
 * knowledge points and the student's answers (StudentAnswerBean). Most values are read-only. The
 * setters sit where an answer is built or changed on the device: setStudentAnswer on a question,
 * setAnswer on a blank, and the StudentAnswerBean setters.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import java.io.Serializable;
import java.util.List;

/**
 * Answer sheet (答题卡) paper detail: the paper, its question groups, questions and the student's answers.
 */
public class DatikaDetailBean extends SuperBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Every type reachable from DataBean implements Serializable, so the whole tree can go into an
     * Intent or Bundle. Adding a field of a type that does not would make Java serialization throw
     * NotSerializableException. The List fields serialize only when the list object itself is
     * serializable, as ArrayList is.
     */
    public static class DataBean implements Serializable {
        private long asId;
        private long taskId;
        /**
         * The paper score is a float, like the group, question and answer scores below; nothing
         * here adds them up, so the total is whatever the data carries.
         */
        private float score;
        private int analysisUploadType;
        /**
         * Reads false when unset.
         */
        private boolean showAnswer;
        /**
         * A list of plain strings, separate from each answer's own mistakeReason.
         */
        private List<String> wrongReason;
        /**
         * Both lists are null, not empty, when the data leaves them out, so they must be
         * null-checked before iterating.
         */
        private List<AsContentBean> asContent;
        private List<AsQuestionInfoBean> asQuestionInfo;

        public long getAsId() {
            return asId;
        }

        public long getTaskId() {
            return taskId;
        }

        public float getScore() {
            return score;
        }

        public int getAnalysisUploadType() {
            return analysisUploadType;
        }

        public boolean isShowAnswer() {
            return showAnswer;
        }

        public List<String> getWrongReason() {
            return wrongReason;
        }

        public List<AsContentBean> getAsContent() {
            return asContent;
        }

        public List<AsQuestionInfoBean> getAsQuestionInfo() {
            return asQuestionInfo;
        }

        /**
         * A file attached to the paper (audio, document).
         */
        public static class AsContentBean implements Serializable {
            private String contentName;
            /**
             * The suffix, file URL and view URL are stored side by side as given; no method here
             * derives one from another.
             */
            private String fileSuffix;
            private String fileUrl;
            private String viewUrl;

            public String getContentName() {
                return contentName;
            }

            public String getFileSuffix() {
                return fileSuffix;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getViewUrl() {
                return viewUrl;
            }
        }

        /**
         * A question group (big question) of the paper.
         */
        public static class AsQuestionInfoBean implements Serializable {
            private String asQuestionClassContent;
            /**
             * The group's score sits beside its body list; the class does not check it against its
             * questions' scores.
             */
            private float score;
            private List<AsQuestionClassBodyBean> asQuestionClassBody;

            public String getAsQuestionClassContent() {
                return asQuestionClassContent;
            }

            public float getScore() {
                return score;
            }

            public List<AsQuestionClassBodyBean> getAsQuestionClassBody() {
                return asQuestionClassBody;
            }

            /**
             * One small question of a question group.
             */
            public static class AsQuestionClassBodyBean implements Serializable {
                private long asSubQuestionId;
                private int asSubQuestionType;
                private int orderNum;
                private String questionSign;
                private float score;
                private int scoreStatus;
                /**
                 * Content and analysis each come as text and as a ...Url string, and all four are
                 * returned unchanged.
                 */
                private String asSubQuestionContent;
                private String asSubQuestionContentUrl;
                private String asSubQuestionAnalysis;
                private String asSubQuestionAnalysisUrl;
                private List<QuestionOptionBean> questionOption;
                /**
                 * fillInBlank lists the correct answer of each blank and fillInBlankNum is a
                 * separate count; nothing here keeps the two equal.
                 */
                private List<BlankCorrectAnswer> fillInBlank;
                private int fillInBlankNum;
                private List<KnowledgePointBean> knowledgePoint;
                /**
                 * setStudentAnswer stores the given list itself rather than a copy, so later
                 * changes made through the caller's reference show here too.
                 */
                private List<StudentAnswerBean> studentAnswer;

                public long getAsSubQuestionId() {
                    return asSubQuestionId;
                }

                public int getAsSubQuestionType() {
                    return asSubQuestionType;
                }

                public int getOrderNum() {
                    return orderNum;
                }

                public String getQuestionSign() {
                    return questionSign;
                }

                public float getScore() {
                    return score;
                }

                public int getScoreStatus() {
                    return scoreStatus;
                }

                public String getAsSubQuestionContent() {
                    return asSubQuestionContent;
                }

                public String getAsSubQuestionContentUrl() {
                    return asSubQuestionContentUrl;
                }

                public String getAsSubQuestionAnalysis() {
                    return asSubQuestionAnalysis;
                }

                public String getAsSubQuestionAnalysisUrl() {
                    return asSubQuestionAnalysisUrl;
                }

                public List<QuestionOptionBean> getQuestionOption() {
                    return questionOption;
                }

                public List<BlankCorrectAnswer> getFillInBlank() {
                    return fillInBlank;
                }

                public int getFillInBlankNum() {
                    return fillInBlankNum;
                }

                public List<KnowledgePointBean> getKnowledgePoint() {
                    return knowledgePoint;
                }

                public List<StudentAnswerBean> getStudentAnswer() {
                    return studentAnswer;
                }

                public void setStudentAnswer(List<StudentAnswerBean> studentAnswer) {
                    this.studentAnswer = studentAnswer;
                }

                /**
                 * Pairs a text answer with a list of answer URLs; setAnswer changes only the text.
                 */
                public static class BlankCorrectAnswer implements Serializable {
                    private String answer;
                    private List<String> answerUrl;

                    public String getAnswer() {
                        return answer;
                    }

                    public void setAnswer(String answer) {
                        this.answer = answer;
                    }

                    public List<String> getAnswerUrl() {
                        return answerUrl;
                    }
                }

                public static class KnowledgePointBean implements Serializable {
                    /**
                     * Here knowledgePoint is the point's long id, unlike the List of the same name
                     * on the question and answer types.
                     */
                    private long knowledgePoint;
                    private String knowledgeName;
                    private long materialId;
                    private long versionId;

                    public long getKnowledgePoint() {
                        return knowledgePoint;
                    }

                    public String getKnowledgeName() {
                        return knowledgeName;
                    }

                    public long getMaterialId() {
                        return materialId;
                    }

                    public long getVersionId() {
                        return versionId;
                    }
                }

                public static class QuestionOptionBean implements Serializable {
                    private String optionType;
                    /**
                     * isRight is kept as an int code, not a boolean.
                     */
                    private int isRight;

                    public String getOptionType() {
                        return optionType;
                    }

                    public int getIsRight() {
                        return isRight;
                    }
                }

                /**
                 * One answer of the student to a question; also stored locally (as JSON) until it is submitted.
                 */
                public static class StudentAnswerBean implements Serializable {
                    /**
                     * Only questionId, type, content, attachType, attachUrl, voiceDuration,
                     * fillInBlankType, stuFillInBlank, stuFillInBlankAnswer2Url and time have
                     * setters. The remaining fields have none, so outside code can only read the
                     * values the object already holds.
                     */
                    private long questionId;
                    private int type;
                    private String content;
                    /**
                     * attachType and attachUrl have separate setters; nothing here checks that one
                     * is set together with the other.
                     */
                    private String attachType;
                    private String attachUrl;
                    private String attach2Url;
                    /**
                     * A float, so fractional durations are kept; this class fixes no unit for it.
                     */
                    private float voiceDuration;
                    private int fillInBlankType;
                    /**
                     * The BlankItemBean items must be Serializable as well for this answer to
                     * serialize.
                     */
                    private List<BlankItemBean> stuFillInBlank;
                    /**
                     * stuFillInBlankAnswerUrl is read-only here, while stuFillInBlankAnswer2Url
                     * has a setter that stores the given list itself.
                     */
                    private List<String> stuFillInBlankAnswerUrl;
                    private List<String> stuFillInBlankAnswer2Url;
                    private int isMarking;
                    private int isRight;
                    /**
                     * Boxed Integer items can be null, and unboxing one into an int without a
                     * check throws NullPointerException.
                     */
                    private List<Integer> rightList;
                    private float score;
                    private String mistakeReason;
                    private List<KnowledgePointBean> knowledgePoint;
                    /**
                     * time can be set while lastTime can only be read; both are longs that read 0
                     * when unset.
                     */
                    private long time;
                    private long lastTime;

                    public long getQuestionId() {
                        return questionId;
                    }

                    public void setQuestionId(long questionId) {
                        this.questionId = questionId;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getAttachType() {
                        return attachType;
                    }

                    public void setAttachType(String attachType) {
                        this.attachType = attachType;
                    }

                    public String getAttachUrl() {
                        return attachUrl;
                    }

                    public void setAttachUrl(String attachUrl) {
                        this.attachUrl = attachUrl;
                    }

                    public String getAttach2Url() {
                        return attach2Url;
                    }

                    public float getVoiceDuration() {
                        return voiceDuration;
                    }

                    public void setVoiceDuration(float voiceDuration) {
                        this.voiceDuration = voiceDuration;
                    }

                    public int getFillInBlankType() {
                        return fillInBlankType;
                    }

                    public void setFillInBlankType(int fillInBlankType) {
                        this.fillInBlankType = fillInBlankType;
                    }

                    public List<BlankItemBean> getStuFillInBlank() {
                        return stuFillInBlank;
                    }

                    public void setStuFillInBlank(List<BlankItemBean> stuFillInBlank) {
                        this.stuFillInBlank = stuFillInBlank;
                    }

                    public List<String> getStuFillInBlankAnswerUrl() {
                        return stuFillInBlankAnswerUrl;
                    }

                    public List<String> getStuFillInBlankAnswer2Url() {
                        return stuFillInBlankAnswer2Url;
                    }

                    public void setStuFillInBlankAnswer2Url(List<String> stuFillInBlankAnswer2Url) {
                        this.stuFillInBlankAnswer2Url = stuFillInBlankAnswer2Url;
                    }

                    public int getIsMarking() {
                        return isMarking;
                    }

                    public int getIsRight() {
                        return isRight;
                    }

                    public List<Integer> getRightList() {
                        return rightList;
                    }

                    public float getScore() {
                        return score;
                    }

                    public String getMistakeReason() {
                        return mistakeReason;
                    }

                    public List<KnowledgePointBean> getKnowledgePoint() {
                        return knowledgePoint;
                    }

                    public long getTime() {
                        return time;
                    }

                    public void setTime(long time) {
                        this.time = time;
                    }

                    public long getLastTime() {
                        return lastTime;
                    }
                }
            }
        }
    }
}
