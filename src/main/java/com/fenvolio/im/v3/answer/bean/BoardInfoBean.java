/*
 * Models the answer-board response. A DataBean carries the time spent, the paper and user scores,
 * a score status, the upload type and a list of question groups. Each group has its text and its
 * questions' ids, order, sign and answer result. All values are read-only through getters, and
 * list fields are null unless set.
 */
package com.fenvolio.im.v3.answer.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import java.util.List;

/**
 * The answer board of a paper: question groups with the state of each answer, cost time and scores.
 */
public class BoardInfoBean extends SuperBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long costTime;
        /**
         * The two scores are boxed Float, so they can be null when the data lacks them; unboxing
         * either into a float without a null check throws NullPointerException.
         */
        private Float paperScore;
        private Float userScore;
        private int scoreStatus;
        private int analysisUploadType;
        private List<ParentQuestionListBean> parentQuestionList;

        public long getCostTime() {
            return costTime;
        }

        public Float getPaperScore() {
            return paperScore;
        }

        public Float getUserScore() {
            return userScore;
        }

        public int getScoreStatus() {
            return scoreStatus;
        }

        public int getAnalysisUploadType() {
            return analysisUploadType;
        }

        public List<ParentQuestionListBean> getParentQuestionList() {
            return parentQuestionList;
        }

        public static class ParentQuestionListBean {
            private String content;
            private List<QuestionListBean> questionList;

            public String getContent() {
                return content;
            }

            public List<QuestionListBean> getQuestionList() {
                return questionList;
            }

            /**
             * One question of the board: its number, sign and answer state.
             */
            public static class QuestionListBean {
                private long questionId;
                private int orderIdx;
                private String questionSign;
                /**
                 * answerResult is a plain int code; the getter does not interpret it.
                 */
                private int answerResult;

                public long getQuestionId() {
                    return questionId;
                }

                public int getOrderIdx() {
                    return orderIdx;
                }

                public String getQuestionSign() {
                    return questionSign;
                }

                public int getAnswerResult() {
                    return answerResult;
                }
            }
        }
    }
}
