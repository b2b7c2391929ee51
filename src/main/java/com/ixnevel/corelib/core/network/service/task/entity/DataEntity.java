/*
 * Holds one block of question data: a category label, a three-level nested list of ContentBean
 * question records and an untyped preload list. Each ContentBean keeps its attributes mostly as
 * strings, with a few lists and an untyped path value, plus an optional nested AnswerBean with
 * answer data for that record. No method computes anything: every getter returns the stored
 * reference and every setter overwrites it. The object therefore carries only what its filler put
 * in, and fields never set stay null, or 0 for the one int. Numeric-looking values such as year or
 * difficulty stay text, and any parsing is up to the reader.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import java.util.List;

public class DataEntity {

    private String category;
    /**
     * Three list levels, outer to inner, end in ContentBean records, so one record is reached with
     * content.get(i).get(j).get(k). Any level may be null or empty, so check before indexing. For
     * example, with content = [[[a, b]], []] the second outer entry is empty, and a and b sit at
     * (0,0,0) and (0,0,1).
     */
    private List<List<List<ContentBean>>> content;
    /**
     * Elements have no declared type and come out as Object, so a reader must check and cast each
     * one; the field itself stays null until setPre_load is called.
     */
    private List<?> pre_load;

    public String getCategory() {
        return category;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the result are
     * seen by every other holder of this object.
     */
    public List<List<List<ContentBean>>> getContent() {
        return content;
    }

    public List<?> getPre_load() {
        return pre_load;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Stores the given list as is, so later changes the caller makes to that list show up here
     * too.
     */
    public void setContent(List<List<List<ContentBean>>> content) {
        this.content = content;
    }

    public void setPre_load(List<?> pre_load) {
        this.pre_load = pre_load;
    }

    /**
     * One question record inside content. Its fields sit in two groups, one at the top and one
     * after the getters; Java lets methods refer to fields declared further down, so the split
     * does not change behaviour. Being a static nested class, an instance holds no reference to a
     * DataEntity and can be built on its own.
     */
    public static class ContentBean {

        private AnswerBean answer;
        private String wait_time;
        private String q_type;
        private String id;
        private String qname;
        private String engine_text;
        private String template_id;
        private String copy_source_qid;
        private String audio_url;
        private String category;
        /**
         * Kept as String, like year; a reader that needs a number must parse it and handle null or
         * non-numeric text, since for example Integer.parseInt(null) throws NumberFormatException.
         */
        private String month;
        private String is_important;
        private String display;
        private String flag;
        private String pager_id;
        private String year;
        private String playnumber;
        private String pro_type;
        private String stitle_type;
        private String pro_source;
        private String pic;
        private String explained;
        private String difficulty;
        private String answer_time;
        private String sub_category;
        private String created;
        private String state;
        private String title;
        /**
         * Declared as Object so it can hold a value of any type; readers must test it with
         * instanceof before casting, since nothing here fixes what it holds.
         */
        private Object path_id;

        private String playtime;
        private String skey_point;

        public AnswerBean getAnswer() {
            return answer;
        }

        public String getAnswer_time() {
            return answer_time;
        }

        public List<String> getAnswer_type() {
            return answer_type;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public String getCategory() {
            return category;
        }

        public String getCopy_source_qid() {
            return copy_source_qid;
        }

        public String getCopy_type() {
            return copy_type;
        }

        public String getCreated() {
            return created;
        }

        public String getDifficulty() {
            return difficulty;
        }

        public String getDisplay() {
            return display;
        }

        public String getEngine_text() {
            return engine_text;
        }

        public String getExplained() {
            return explained;
        }

        public String getFlag() {
            return flag;
        }

        public String getId() {
            return id;
        }

        public String getIs_important() {
            return is_important;
        }

        public String getMonth() {
            return month;
        }

        /**
         * Wildcard element type, like pre_load: elements come back as Object and need a checked
         * cast.
         */
        public List<?> getOrder_auxiliary() {
            return order_auxiliary;
        }

        public List<String> getOrder_time() {
            return order_time;
        }

        public String getPager_id() {
            return pager_id;
        }

        public Object getPath_id() {
            return path_id;
        }

        public String getPic() {
            return pic;
        }

        public String getPid() {
            return pid;
        }

        public String getPlaynumber() {
            return playnumber;
        }

        public String getPlaytime() {
            return playtime;
        }

        public String getPro_source() {
            return pro_source;
        }

        public String getPro_type() {
            return pro_type;
        }

        public String getQ_type() {
            return q_type;
        }

        public String getQname() {
            return qname;
        }

        public String getSkey_point() {
            return skey_point;
        }

        public String getState() {
            return state;
        }

        public String getStitle_type() {
            return stitle_type;
        }

        public String getSub_category() {
            return sub_category;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public String getTitle() {
            return title;
        }

        public String getWait_time() {
            return wait_time;
        }

        public String getYear() {
            return year;
        }

        /**
         * Second group of fields; they are ordinary members like those at the top and are read by
         * getters declared above them.
         */
        private String copy_type;
        private String pid;
        private List<?> order_auxiliary;
        /**
         * Unlike order_auxiliary, its elements are typed as String, so they can be read without a
         * cast.
         */
        private List<String> order_time;
        private List<String> answer_type;

        /**
         * Replaces the whole AnswerBean reference; passing null detaches any answer data from this
         * record.
         */
        public void setAnswer(AnswerBean answer) {
            this.answer = answer;
        }

        public void setAnswer_time(String answer_time) {
            this.answer_time = answer_time;
        }

        public void setAnswer_type(List<String> answer_type) {
            this.answer_type = answer_type;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCopy_source_qid(String copy_source_qid) {
            this.copy_source_qid = copy_source_qid;
        }

        public void setCopy_type(String copy_type) {
            this.copy_type = copy_type;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setDifficulty(String difficulty) {
            this.difficulty = difficulty;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public void setEngine_text(String engine_text) {
            this.engine_text = engine_text;
        }

        public void setExplained(String explained) {
            this.explained = explained;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_important(String is_important) {
            this.is_important = is_important;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setOrder_auxiliary(List<?> order_auxiliary) {
            this.order_auxiliary = order_auxiliary;
        }

        public void setOrder_time(List<String> order_time) {
            this.order_time = order_time;
        }

        public void setPager_id(String pager_id) {
            this.pager_id = pager_id;
        }

        public void setPath_id(Object path_id) {
            this.path_id = path_id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPlaynumber(String playnumber) {
            this.playnumber = playnumber;
        }

        public void setPlaytime(String playtime) {
            this.playtime = playtime;
        }

        public void setPro_source(String pro_source) {
            this.pro_source = pro_source;
        }

        public void setPro_type(String pro_type) {
            this.pro_type = pro_type;
        }

        public void setQ_type(String q_type) {
            this.q_type = q_type;
        }

        public void setQname(String qname) {
            this.qname = qname;
        }

        public void setSkey_point(String skey_point) {
            this.skey_point = skey_point;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStitle_type(String stitle_type) {
            this.stitle_type = stitle_type;
        }

        public void setSub_category(String sub_category) {
            this.sub_category = sub_category;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWait_time(String wait_time) {
            this.wait_time = wait_time;
        }

        public void setYear(String year) {
            this.year = year;
        }

        /**
         * Answer data tied to one ContentBean through its answer field, which stays null if none
         * was set. Like the outer record, it keeps scores and results as strings, so a score must
         * be parsed before any arithmetic.
         */
        public static class AnswerBean {

            private String quality;
            private String score;
            private String atype;
            private String result;
            private String memo;
            private String id;
            private String content_id;
            /**
             * A primitive int, so it reads 0 both when it was set to 0 and when it was never set;
             * code that needs to know whether a status arrived cannot tell from this field alone.
             */
            private int correct_status;
            private String student_id;

            public String getAtype() {
                return atype;
            }

            public String getContent_id() {
                return content_id;
            }

            public int getCorrect_status() {
                return correct_status;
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

            public void setCorrect_status(int correct_status) {
                this.correct_status = correct_status;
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
