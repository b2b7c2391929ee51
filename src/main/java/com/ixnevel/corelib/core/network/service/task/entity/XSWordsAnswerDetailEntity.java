/*
 * Describes a word exercise with its answers as parsed by Gson: a category string, a list of
 * content items each carrying word fields and an optional nested answer, and an untyped preload
 * list. Every level offers a static objectFromData that parses a JSON string into that level alone
 * with a fresh default Gson. A caller can therefore parse the whole document or just one item or
 * answer. The fields are private and reached through plain getters and setters whose snake_case
 * names match the JSON keys.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import com.google.gson.Gson;

import java.util.List;

public class XSWordsAnswerDetailEntity {

    /**
     * A String here, while the unfinished-task detail entity holds category as an int.
     */
    private String category;
    private List<ContentBean> content;
    /**
     * With the wildcard type, Gson fills this with plain objects: a JSON number 5 comes back as
     * the Double 5.0, objects as maps and arrays as lists, so elements must be cast with care.
     */
    private List<?> pre_load;

    /**
     * Builds a new Gson on each call; a null string yields null and malformed JSON throws
     * JsonSyntaxException.
     */
    public static XSWordsAnswerDetailEntity objectFromData(String str) {

        return new Gson().fromJson(str, XSWordsAnswerDetailEntity.class);
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public List<?> getPre_load() {
        return pre_load;
    }

    public void setPre_load(List<?> pre_load) {
        this.pre_load = pre_load;
    }

    /**
     * Unlike XSUnFinishWordEntity, it has sense1 to sense4 but no plain sense field, and it relies
     * on field names matching the keys instead of SerializedName.
     */
    public static class ContentBean {
        /**
         * Null when the item carries no answer object, so check it before reading.
         */
        private AnswerBean answer;
        private String astring;
        private String category1;
        private String category2;
        private String category3;
        private String category4;
        /**
         * An int, while the ids inside AnswerBean are Strings; comparing them needs a conversion
         * such as String.valueOf(12) against "12".
         */
        private int id;
        private String pic;
        private String sense1;
        private String sense2;
        private String sense3;
        private String sense4;
        private String sound_eng_female_url;
        private String sound_eng_male_url;
        private String sound_eng_url;

        /**
         * Parses a single item, such as one element of content taken out on its own, with the same
         * default Gson rules.
         */
        public static ContentBean objectFromData(String str) {

            return new Gson().fromJson(str, ContentBean.class);
        }

        public AnswerBean getAnswer() {
            return answer;
        }

        public void setAnswer(AnswerBean answer) {
            this.answer = answer;
        }

        public String getAstring() {
            return astring;
        }

        public void setAstring(String astring) {
            this.astring = astring;
        }

        public String getCategory1() {
            return category1;
        }

        public void setCategory1(String category1) {
            this.category1 = category1;
        }

        public String getCategory2() {
            return category2;
        }

        public void setCategory2(String category2) {
            this.category2 = category2;
        }

        public String getCategory3() {
            return category3;
        }

        public void setCategory3(String category3) {
            this.category3 = category3;
        }

        public String getCategory4() {
            return category4;
        }

        public void setCategory4(String category4) {
            this.category4 = category4;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSense1() {
            return sense1;
        }

        public void setSense1(String sense1) {
            this.sense1 = sense1;
        }

        public String getSense2() {
            return sense2;
        }

        public void setSense2(String sense2) {
            this.sense2 = sense2;
        }

        public String getSense3() {
            return sense3;
        }

        public void setSense3(String sense3) {
            this.sense3 = sense3;
        }

        public String getSense4() {
            return sense4;
        }

        public void setSense4(String sense4) {
            this.sense4 = sense4;
        }

        public String getSound_eng_female_url() {
            return sound_eng_female_url;
        }

        public void setSound_eng_female_url(String sound_eng_female_url) {
            this.sound_eng_female_url = sound_eng_female_url;
        }

        public String getSound_eng_male_url() {
            return sound_eng_male_url;
        }

        public void setSound_eng_male_url(String sound_eng_male_url) {
            this.sound_eng_male_url = sound_eng_male_url;
        }

        public String getSound_eng_url() {
            return sound_eng_url;
        }

        public void setSound_eng_url(String sound_eng_url) {
            this.sound_eng_url = sound_eng_url;
        }

        /**
         * Every field is a String even where the JSON may send a number. Gson keeps the number's
         * text, so 85 arrives as "85" and 85.5 as "85.5", and callers parse it when they need
         * arithmetic.
         */
        public static class AnswerBean {
            private String atype;
            private String content_id;
            private String id;
            private String memo;
            private String quality;
            private String result;
            private String score;
            private String student_id;

            /**
             * Parses one answer object on its own; as with the outer parsers, null input gives
             * null.
             */
            public static AnswerBean objectFromData(String str) {

                return new Gson().fromJson(str, AnswerBean.class);
            }

            public String getAtype() {
                return atype;
            }

            public void setAtype(String atype) {
                this.atype = atype;
            }

            public String getContent_id() {
                return content_id;
            }

            public void setContent_id(String content_id) {
                this.content_id = content_id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getQuality() {
                return quality;
            }

            public void setQuality(String quality) {
                this.quality = quality;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getStudent_id() {
                return student_id;
            }

            public void setStudent_id(String student_id) {
                this.student_id = student_id;
            }
        }
    }
}
