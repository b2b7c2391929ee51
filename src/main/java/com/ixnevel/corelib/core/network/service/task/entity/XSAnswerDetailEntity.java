/*
 * Models one question's detailed answer data as a tree of plain beans. The top level holds the
 * question's attributes, AnswerBean entries, one MyAnswerBean, AttributeBean entries and a list of
 * Children, each child being a full question record with its own answer data. Children declares
 * its own answer classes, and only the child answer record carries a per-item answer_detail list.
 * If Gson builds these objects, which the SerializedName annotation is written for, it sets fields
 * through reflection rather than calling setters, so logic added to a setter would not run on
 * parsed data. Unset fields stay null, or 0 for the one int.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XSAnswerDetailEntity {

    /**
     * Top-level entries of the outer AnswerBean type; the children's answer lists use
     * Children.AnswerBean instead, and the two types cannot be assigned to each other even though
     * their fields match.
     */
    private List<AnswerBean> answer;
    /**
     * Outer MyAnswerBean, which has no answer_detail field; with Gson, an answer_detail key inside
     * this object is skipped, since unknown keys are ignored by default.
     */
    private MyAnswerBean my_answer;
    private String is_important;
    private String state;
    /**
     * Declared as Object, so under Gson's default Object handling a JSON number arrives as a
     * Double, text as a String, an object as a Map and an array as a List. For example, path_id: 7
     * reads back as 7.0, so check the type before casting.
     */
    private Object path_id;
    private String pic;
    private String qname;
    private String category;

    /**
     * Kept as String; with Gson a JSON number here is stored as its text, so difficulty: 3 becomes
     * "3", and readers must parse it themselves.
     */
    private String difficulty;
    private String explained;
    private String display;

    private String id;
    private String stitle_type;
    /**
     * Typed as String, so with Gson the JSON value here must be a string, number or boolean; a
     * JSON array or object for this key makes the Gson parse throw.
     */
    private String order_auxiliary;
    private String order_time;
    private String pager_id;
    /**
     * Optional list of AttributeBean entries; it is null, not empty, when the key is missing, so
     * iterate only after a null check.
     */
    private List<AttributeBean> attribute;
    /**
     * Nested question records; each Children element repeats most question fields and brings its
     * own answer list and answer record.
     */
    private List<Children> children;

    /**
     * Returns the stored list, not a copy, so edits made through it change this object's data for
     * every holder.
     */
    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public List<AttributeBean> getAttribute() {
        return attribute;
    }

    public String getCategory() {
        return category;
    }

    public List<Children> getChildren() {
        return children;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getDisplay() {
        return display;
    }

    public String getExplained() {
        return explained;
    }

    public String getId() {
        return id;
    }

    public String getIs_important() {
        return is_important;
    }

    public MyAnswerBean getMy_answer() {
        return my_answer;
    }

    public String getOrder_auxiliary() {
        return order_auxiliary;
    }

    public String getOrder_time() {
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

    public String getQname() {
        return qname;
    }

    public String getState() {
        return state;
    }

    public String getStitle_type() {
        return stitle_type;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are seen
     * here.
     */
    public void setAnswer(List<AnswerBean> answer) {
        this.answer = answer;
    }

    public void setAttribute(List<AttributeBean> attribute) {
        this.attribute = attribute;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setExplained(String explained) {
        this.explained = explained;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_important(String is_important) {
        this.is_important = is_important;
    }

    public void setMy_answer(MyAnswerBean my_answer) {
        this.my_answer = my_answer;
    }

    public void setOrder_auxiliary(String order_auxiliary) {
        this.order_auxiliary = order_auxiliary;
    }

    public void setOrder_time(String order_time) {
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

    public void setQname(String qname) {
        this.qname = qname;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStitle_type(String stitle_type) {
        this.stitle_type = stitle_type;
    }

    /**
     * One answer entry at the top level. Children.AnswerBean below has the same fields but is a
     * different class, so code handling both must treat them as separate types; Java will not
     * convert between them.
     */
    public static class AnswerBean {

        private String id;
        /**
         * Stored as text, so a check on it must compare strings rather than test a boolean; with
         * Gson, a JSON true arrives as "true".
         */
        private String is_ok;
        private String title;
        private String flag;
        private String q_id;
        private String type;
        private String pic;
        private String playnumber;
        private String audio_url;

        public String getAudio_url() {
            return audio_url;
        }

        public String getFlag() {
            return flag;
        }

        public String getId() {
            return id;
        }

        public String getIs_ok() {
            return is_ok;
        }

        public String getPic() {
            return pic;
        }

        public String getPlaynumber() {
            return playnumber;
        }

        public String getQ_id() {
            return q_id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_ok(String is_ok) {
            this.is_ok = is_ok;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPlaynumber(String playnumber) {
            this.playnumber = playnumber;
        }

        public void setQ_id(String q_id) {
            this.q_id = q_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Answer record for the top-level question. It has the same scalar fields as
     * Children.MyAnswerBean but no answer_detail, so per-item detail is only reachable through a
     * child.
     */
    public static class MyAnswerBean {

        private String id;
        private String atype;
        /**
         * Score kept as text; with Gson, score: 8 becomes "8", so arithmetic needs a parse that
         * copes with null.
         */
        private String score;
        private String quality;
        private String result;

        private String content_id;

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

        /**
         * Declared last, after the methods that use it; a field's position in the class has no
         * effect on those methods.
         */
        private String memo;


    }

    /**
     * Extra entry attached to the top-level question, read only through attribute. All its fields
     * are strings, including position, so ordering by position needs a numeric parse: compared as
     * strings, "10" sorts before "9".
     */
    public static class AttributeBean {

        private String answer_time;
        private String audio_url;
        private String display;
        private String id;
        private String order_time;
        private String pic;
        private String playnumber;
        private String playtime;
        private String position;
        private String q_id;
        private String stitle_type;
        private String title;
        private String wait_time;

        public String getAnswer_time() {
            return answer_time;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public String getDisplay() {
            return display;
        }

        public String getId() {
            return id;
        }

        public String getOrder_time() {
            return order_time;
        }

        public String getPic() {
            return pic;
        }

        public String getPlaynumber() {
            return playnumber;
        }

        public String getPlaytime() {
            return playtime;
        }

        public String getPosition() {
            return position;
        }

        public String getQ_id() {
            return q_id;
        }

        public String getStitle_type() {
            return stitle_type;
        }

        public String getTitle() {
            return title;
        }

        public String getWait_time() {
            return wait_time;
        }

        public void setAnswer_time(String answer_time) {
            this.answer_time = answer_time;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPlaynumber(String playnumber) {
            this.playnumber = playnumber;
        }

        public void setPlaytime(String playtime) {
            this.playtime = playtime;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setQ_id(String q_id) {
            this.q_id = q_id;
        }

        public void setStitle_type(String stitle_type) {
            this.stitle_type = stitle_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWait_time(String wait_time) {
            this.wait_time = wait_time;
        }
    }

    /**
     * A sub-question with its own copy of the question fields. Its member classes MyAnswerBean and
     * AnswerBean shadow the outer ones of the same names, so any use of those simple names inside
     * this class means the nested versions.
     */
    public static class Children {
        private String pid;

        private String id;
        private String q_type;
        private String stitle_type;
        private String engine_text;
        private String template_id;

        private String answer_time;
        private String order_time;
        /**
         * Also a String here, so with Gson a JSON array for this key makes the parse throw.
         */
        private String order_auxiliary;
        private String display;
        private String explained;
        private String category;
        private String pro_source;
        private String pro_type;
        private String is_important;
        private String year;
        private String month;
        private String pic;
        private String audio_url;
        private String playnumber;
        private String qname;
        private String state;
        private String created;
        private String difficulty;

        private String pager_id;


        /**
         * Resolves to Children.MyAnswerBean, the version with answer_detail, because the nested
         * class shadows the outer one of the same name.
         */
        private MyAnswerBean my_answer;
        /**
         * Resolves to Children.AnswerBean, so a list of the outer AnswerBean cannot be passed to
         * setAnswer here.
         */
        private List<AnswerBean> answer;


        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public String getAnswer_time() {
            return answer_time;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public String getCategory() {
            return category;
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

        public MyAnswerBean getMy_answer() {
            return my_answer;
        }

        public String getOrder_auxiliary() {
            return order_auxiliary;
        }

        public String getOrder_time() {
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

        public String getTemplate_id() {
            return template_id;
        }

        public String getWait_time() {
            return wait_time;
        }

        public String getYear() {
            return year;
        }

        /**
         * Fields declared after the getters that read them, which Java permits; wait_time,
         * playtime and skey_point have getters and setters like the rest.
         */
        private String wait_time;
        private String playtime;
        private String skey_point;
        /**
         * An Object like the top-level path_id, so under Gson a number arrives as a Double; check
         * the type before casting.
         */
        private Object path_id;
        private String flag;

        public void setAnswer(List<AnswerBean> answer) {
            this.answer = answer;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setMy_answer(MyAnswerBean my_answer) {
            this.my_answer = my_answer;
        }

        public void setPager_id(String pager_id) {
            this.pager_id = pager_id;
        }

        public void setPath_id(Object path_id) {
            this.path_id = path_id;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPlaynumber(String playnumber) {
            this.playnumber = playnumber;
        }

        public void setWait_time(String wait_time) {
            this.wait_time = wait_time;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setAnswer_time(String answer_time) {
            this.answer_time = answer_time;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public void setCategory(String category) {
            this.category = category;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_important(String is_important) {
            this.is_important = is_important;
        }

        public void setOrder_auxiliary(String order_auxiliary) {
            this.order_auxiliary = order_auxiliary;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public void setPic(String pic) {
            this.pic = pic;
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

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        /**
         * Child answer record. It adds answer_detail to the fields of the outer MyAnswerBean; Gson
         * leaves that list null when the key is missing, so test it before iterating.
         */
        public static class MyAnswerBean {
            private String atype; private String id;
            private String score;
            private String quality;
            private String result;
            private String content_id;
            private String memo;
            /**
             * A list of AnswerDetailBean entries, returned by its getter as the stored reference
             * rather than a copy.
             */
            private List<AnswerDetailBean> answer_detail; public String getAtype() {
                return atype;
            }
            public String getContent_id() {
                return content_id;
            }
            public List<AnswerDetailBean> getAnswer_detail() {
                return answer_detail;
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

            public void setAtype(String atype) {
                this.atype = atype;
            }

            public void setAnswer_detail(List<AnswerDetailBean> answer_detail) {
                this.answer_detail = answer_detail;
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

            /**
             * One entry of answer_detail: two string values and an int score. Nothing here
             * compares the strings or derives the score, so any such check is left to callers.
             */
            public static class AnswerDetailBean {

                private String mine;
                private String right;
                /**
                 * Binds the JSON key "score" to the Java field scoreX, so the field can be renamed
                 * freely, but the annotation value must match the key. With Gson, score: 5 and
                 * score: "5" both read as 5, while score: 2.5 makes the parse throw because it is
                 * not a whole int.
                 */
                @SerializedName("score")
                private int scoreX;

                public String getMine() {
                    return mine;
                }

                public String getRight() {
                    return right;
                }

                /**
                 * Returns 0 when the key was absent or null, the same as a real score of 0, since
                 * the field is a primitive int.
                 */
                public int getScoreX() {
                    return scoreX;
                }

                public void setMine(String mine) {
                    this.mine = mine;
                }

                public void setRight(String right) {
                    this.right = right;
                }

                /**
                 * Sets the field directly; its name differs from the JSON key, and only the
                 * annotation on scoreX decides that key.
                 */
                public void setScoreX(int scoreX) {
                    this.scoreX = scoreX;
                }
            }
        }

        /**
         * Child-level answer entry, the type behind Children.answer; it has identical fields to
         * the outer AnswerBean but is a separate class.
         */
        public static class AnswerBean {

            private String id;
            private String is_ok;
            private String title;
            private String flag;
            private String q_id;
            private String type;
            private String pic;
            private String playnumber;
            private String audio_url;

            public String getAudio_url() {
                return audio_url;
            }

            public String getFlag() {
                return flag;
            }

            public String getId() {
                return id;
            }

            public String getIs_ok() {
                return is_ok;
            }

            public String getPic() {
                return pic;
            }

            public String getPlaynumber() {
                return playnumber;
            }

            public String getQ_id() {
                return q_id;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public void setAudio_url(String audio_url) {
                this.audio_url = audio_url;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_ok(String is_ok) {
                this.is_ok = is_ok;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setPlaynumber(String playnumber) {
                this.playnumber = playnumber;
            }

            public void setQ_id(String q_id) {
                this.q_id = q_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
