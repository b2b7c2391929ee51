/*
 * Nested holder for a dictation result. content holds the word list. Each word carries its text,
 * its audio url and the user's answer with that answer's score. There are getters only, so values
 * come from the parsed answer.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import java.util.List;

/**
 * The answer detail of a dictation: each word with the user's answer and its score.
 */
public class XSDictationEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<WordBean> word;

        public List<WordBean> getWord() {
            return word;
        }

        public static class WordBean {
            private String astring;
            private String sound_eng_url;
            /**
             * One level deeper; both result and score are kept as strings.
             */
            private AnswerBean answer;

            public String getAstring() {
                return astring;
            }

            public String getSound_eng_url() {
                return sound_eng_url;
            }

            public AnswerBean getAnswer() {
                return answer;
            }

            public static class AnswerBean {
                private String result;
                private String score;

                public String getResult() {
                    return result;
                }

                public String getScore() {
                    return score;
                }
            }
        }
    }
}
