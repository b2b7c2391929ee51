/*
 * Gson mapping for a text-reading answer-detail payload, nested four levels deep. content holds
 * pian entries, and each pian holds duan entries with their own audio and evaluation values. Each
 * duan holds sentences, and each sentence holds snt_details entries keyed by a char value. A
 * caller walks content, then getDuan, then getSentence, then getSnt_details. Each of these lists
 * needs a null check, because Gson leaves a list field null whenever its key is missing. Each
 * level can also be parsed alone through its own objectFromData.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XSTextAnswerDetailEntity {

    /**
     * New Gson per call; null or empty input gives null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static XSTextAnswerDetailEntity objectFromData(String str) {

        return new Gson().fromJson(str, XSTextAnswerDetailEntity.class);
    }

    private String category;
    private List<ContentBean> content;
    /**
     * Wildcard list; Gson fills it with maps, Doubles and Strings for JSON objects, numbers and
     * text.
     */
    private List<?> pre_load;

    public String getCategory() {
        return category;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public List<?> getPre_load() {
        return pre_load;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setPre_load(List<?> pre_load) {
        this.pre_load = pre_load;
    }

    /**
     * One pian entry: its id, name and name audio are Strings, and its duan list carries the
     * scored parts.
     */
    public static class ContentBean {


        public static ContentBean objectFromData(String str) {

            return new Gson().fromJson(str, ContentBean.class);
        }

        /**
         * Null when absent; element order follows the JSON array.
         */
        private List<DuanBean> duan;
        private String pian_id;
        private String pian_name;
        private String pian_name_sound;

        public List<DuanBean> getDuan() {
            return duan;
        }

        public String getPian_id() {
            return pian_id;
        }

        public String getPian_name() {
            return pian_name;
        }

        public String getPian_name_sound() {
            return pian_name_sound;
        }

        public void setDuan(List<DuanBean> duan) {
            this.duan = duan;
        }

        public void setPian_id(String pian_id) {
            this.pian_id = pian_id;
        }

        public void setPian_name(String pian_name) {
            this.pian_name = pian_name;
        }

        public void setPian_name_sound(String pian_name_sound) {
            this.pian_name_sound = pian_name_sound;
        }

        /**
         * One duan: its own score, fluency, integrity and pron as ints, its own sound and
         * token_id, and the sentences inside it.
         */
        public static class DuanBean {

            public static DuanBean objectFromData(String str) {

                return new Gson().fromJson(str, DuanBean.class);
            }

            private int duan_id;
            private String duan_name;
            private String duan_sound;
            /**
             * These four values are ints, unlike the String fluency, integrity and pron of the
             * role-play sentences. A value like 80 arrives as 80, while 80.5 throws
             * JsonSyntaxException, and a missing key leaves 0.
             */
            private int fluency;
            private int integrity;
            private int pron;
            private int score;
            private List<SentenceBean> sentence;
            private String token_id;

            public int getDuan_id() {
                return duan_id;
            }

            public String getDuan_name() {
                return duan_name;
            }

            public String getDuan_sound() {
                return duan_sound;
            }

            public int getFluency() {
                return fluency;
            }

            public int getIntegrity() {
                return integrity;
            }

            public int getPron() {
                return pron;
            }

            public int getScore() {
                return score;
            }

            public List<SentenceBean> getSentence() {
                return sentence;
            }

            public String getToken_id() {
                return token_id;
            }

            public void setDuan_id(int duan_id) {
                this.duan_id = duan_id;
            }

            public void setDuan_name(String duan_name) {
                this.duan_name = duan_name;
            }

            public void setDuan_sound(String duan_sound) {
                this.duan_sound = duan_sound;
            }

            public void setFluency(int fluency) {
                this.fluency = fluency;
            }

            public void setIntegrity(int integrity) {
                this.integrity = integrity;
            }

            public void setPron(int pron) {
                this.pron = pron;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setSentence(List<SentenceBean> sentence) {
                this.sentence = sentence;
            }

            public void setToken_id(String token_id) {
                this.token_id = token_id;
            }

            /**
             * One sentence of a duan, with its text, sound, int score and snt_details list.
             */
            public static class SentenceBean {

                public static SentenceBean objectFromData(String str) {

                    return new Gson().fromJson(str, SentenceBean.class);
                }

                private int id;
                private int score;
                /**
                 * Details for the sentence's parts; null when the JSON omits the key.
                 */
                private List<SntDetailsBean> snt_details;
                private String sound;
                private String text;

                public int getId() {
                    return id;
                }

                public int getScore() {
                    return score;
                }

                public List<SntDetailsBean> getSnt_details() {
                    return snt_details;
                }

                public String getSound() {
                    return sound;
                }

                public String getText() {
                    return text;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public void setSnt_details(List<SntDetailsBean> snt_details) {
                    this.snt_details = snt_details;
                }

                public void setSound(String sound) {
                    this.sound = sound;
                }

                public void setText(String text) {
                    this.text = text;
                }

                /**
                 * One entry of snt_details: a char value, a dp_type int and a score int.
                 */
                public static class SntDetailsBean {

                    public static SntDetailsBean objectFromData(String str) {

                        return new Gson().fromJson(str, SntDetailsBean.class);
                    }

                    /**
                     * The JSON key is char, a reserved word in Java, so the field takes another
                     * name and the annotation maps the key to it; without the annotation, charX
                     * stays null for JSON that uses the char key.
                     */
                    @SerializedName("char")
                    private String charX;
                    /**
                     * A bare int; an absent key leaves 0, so 0 cannot be told from a missing
                     * value.
                     */
                    private int dp_type;
                    private int score;

                    public String getCharX() {
                        return charX;
                    }

                    public int getDp_type() {
                        return dp_type;
                    }

                    public int getScore() {
                        return score;
                    }

                    public void setCharX(String charX) {
                        this.charX = charX;
                    }

                    public void setDp_type(int dp_type) {
                        this.dp_type = dp_type;
                    }

                    public void setScore(int score) {
                        this.score = score;
                    }
                }
            }
        }
    }
}
