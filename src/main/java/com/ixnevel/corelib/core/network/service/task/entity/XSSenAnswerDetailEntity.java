/*
 * Gson mapping for a sentence answer-detail payload with the same top level as the role-play shape
 * (a category, a content list and an untyped pre_load). Here, though, each content element is a
 * flat record for one item, plus the student's answer as a nested object. Text fields are String
 * and counters and ids are int. Many fields are Object, wherever the value's JSON type is not
 * fixed. Every class parses itself through its own objectFromData, and every getter returns the
 * stored value with no conversion or defaulting.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import com.google.gson.Gson;

import java.util.List;

public class XSSenAnswerDetailEntity {

    /**
     * New Gson per call; a null or empty string yields null, and a JSON value that does not fit a
     * typed field, such as text in an int field, throws JsonSyntaxException.
     */
    public static XSSenAnswerDetailEntity objectFromData(String str) {
        return new Gson().fromJson(str, XSSenAnswerDetailEntity.class);
    }

    private String category;
    /**
     * Null when the key is missing, but an empty list when the JSON holds an empty array, so
     * callers must handle both cases.
     */
    private List<ContentBean> content;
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
     * One answered item: its text, role, picture and audio fields, the int ids that place it in a
     * lesson and its three section slots, and the nested answer record.
     */
    public static class ContentBean {

        public static ContentBean objectFromData(String str) {
            return new Gson().fromJson(str, ContentBean.class);
        }

        /**
         * Null when the JSON has no answer object or holds null for it, so check it before reading
         * the score.
         */
        private AnswerBean answer;
        private String astring;
        /**
         * Declared as Object, so Gson stores whatever type the JSON holds: a String for text, a
         * Double for any number (5 arrives as 5.0), a Boolean, a map for an object, a list for an
         * array, or null. The same holds for every Object field below; test with instanceof before
         * casting.
         */
        private Object category;
        private Object content_id;
        private Object create_id;
        private Object created;
        private Object evaluation;
        /**
         * int fields stay 0 when their key is absent or set to null in the JSON, and a fractional
         * value such as 1.5 throws, because Gson will not narrow it to an int.
         */
        private int flag;
        private int id;
        private Object is_del;
        private Object is_key;
        private Object is_show;
        private int lessons_id;
        private String pic;
        private String role;
        /**
         * section1, section2 and section3 are three separate int slots rather than an array, each
         * defaulting to 0 when absent, so code that walks them must name each one.
         */
        private int section1;
        private int section2;
        private int section3;
        private String sense;
        private Object sort;
        private String sound_eng;
        private String sound_eng_url;
        private Object sound_usa;
        private Object state;
        private Object update_id;
        private Object updated;

        public AnswerBean getAnswer() {
            return answer;
        }

        public String getAstring() {
            return astring;
        }

        public Object getCategory() {
            return category;
        }

        public Object getContent_id() {
            return content_id;
        }

        public Object getCreate_id() {
            return create_id;
        }

        public Object getCreated() {
            return created;
        }

        public Object getEvaluation() {
            return evaluation;
        }

        public int getFlag() {
            return flag;
        }

        public int getId() {
            return id;
        }

        public Object getIs_del() {
            return is_del;
        }

        public Object getIs_key() {
            return is_key;
        }

        public Object getIs_show() {
            return is_show;
        }

        public int getLessons_id() {
            return lessons_id;
        }

        public String getPic() {
            return pic;
        }

        public String getRole() {
            return role;
        }

        public int getSection1() {
            return section1;
        }

        public int getSection2() {
            return section2;
        }

        public int getSection3() {
            return section3;
        }

        public String getSense() {
            return sense;
        }

        public Object getSort() {
            return sort;
        }

        public String getSound_eng() {
            return sound_eng;
        }

        public String getSound_eng_url() {
            return sound_eng_url;
        }

        public Object getSound_usa() {
            return sound_usa;
        }

        public Object getState() {
            return state;
        }

        public Object getUpdate_id() {
            return update_id;
        }

        public Object getUpdated() {
            return updated;
        }

        public void setAnswer(AnswerBean answer) {
            this.answer = answer;
        }

        public void setAstring(String astring) {
            this.astring = astring;
        }

        public void setCategory(Object category) {
            this.category = category;
        }

        public void setContent_id(Object content_id) {
            this.content_id = content_id;
        }

        public void setCreate_id(Object create_id) {
            this.create_id = create_id;
        }

        public void setCreated(Object created) {
            this.created = created;
        }

        public void setEvaluation(Object evaluation) {
            this.evaluation = evaluation;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_del(Object is_del) {
            this.is_del = is_del;
        }

        public void setIs_key(Object is_key) {
            this.is_key = is_key;
        }

        public void setIs_show(Object is_show) {
            this.is_show = is_show;
        }

        public void setLessons_id(int lessons_id) {
            this.lessons_id = lessons_id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setSection1(int section1) {
            this.section1 = section1;
        }

        public void setSection2(int section2) {
            this.section2 = section2;
        }

        public void setSection3(int section3) {
            this.section3 = section3;
        }

        public void setSense(String sense) {
            this.sense = sense;
        }

        public void setSort(Object sort) {
            this.sort = sort;
        }

        public void setSound_eng(String sound_eng) {
            this.sound_eng = sound_eng;
        }

        public void setSound_eng_url(String sound_eng_url) {
            this.sound_eng_url = sound_eng_url;
        }

        public void setSound_usa(Object sound_usa) {
            this.sound_usa = sound_usa;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public void setUpdate_id(Object update_id) {
            this.update_id = update_id;
        }

        public void setUpdated(Object updated) {
            this.updated = updated;
        }

        /**
         * The stored answer for one item; every field is a String, so numeric JSON values arrive
         * as their text.
         */
        public static class AnswerBean {

            /**
             * Lets a lone answer object be parsed without its enclosing record.
             */
            public static AnswerBean objectFromData(String str) {
                return new Gson().fromJson(str, AnswerBean.class);
            }

            private String atype;
            private String content_id;
            private String id;
            private String memo;
            private String quality;
            private String result;
            /**
             * A JSON number such as 92.5 is kept as the text "92.5"; parse it before comparing,
             * since string order puts "100" before "92.5".
             */
            private String score;
            private String student_id;

            public String getAtype() {
                return atype;
            }

            public String getContent_id() {
                return content_id;
            }

            public String getId() {
                return id;
            }

            public String getMemo() {
                return memo;
            }

            public String getQuality() {
                return quality;
            }

            public String getResult() {
                return result;
            }

            public String getScore() {
                return score;
            }

            public String getStudent_id() {
                return student_id;
            }

            public void setAtype(String atype) {
                this.atype = atype;
            }

            public void setContent_id(String content_id) {
                this.content_id = content_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setQuality(String quality) {
                this.quality = quality;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setStudent_id(String student_id) {
                this.student_id = student_id;
            }
        }
    }
}
