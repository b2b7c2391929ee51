/*
 * Holds one parsed sentence-completion record as plain data: a parent item, its attribute entries,
 * its child items and their answer options. Each is reached through a getter and setter pair or,
 * for a few fields, by public access. Apart from AnswerBean.isFinish, which derives a completion
 * flag from the answer title, no method computes anything; every other accessor reads or writes
 * one field. ChildrenBean repeats almost every scalar field of the parent and adds my_answer,
 * customAnswer and isFinish, so a change to a shared field name usually has to be made in both
 * classes. Answers at the parent and child level share the AnswerBean type nested inside
 * ChildrenBean.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import android.text.TextUtils;

import java.util.List;

public class XSFinishSentenceEntity {

    /**
     * Public and without accessors, so callers read and assign it directly; it starts null and
     * uses the same AnswerBean type as the answer lists.
     */
    public ChildrenBean.AnswerBean customAnswer;

    /**
     * Every scalar field here except path_id is a String, so values such as ids, times and counts
     * stay unparsed and callers must convert them and allow for null.
     */
    private String answer_time;
    private String audio_url;
    private String category;
    private String created;
    private String difficulty;
    private String display;
    private String engine_text;
    private String explained;
    private String flag;
    private String id;
    private String is_important;
    private String month;
    private String order_auxiliary;
    private String order_time;
    private String pager_id;
    /**
     * Declared as Object, so it can hold a value of any type; getPath_id returns it as stored and
     * callers must check its runtime type before casting.
     */
    private Object path_id;
    private String pic;
    private String pid;
    private String playnumber;
    private String playtime;
    private String pro_source;
    private String pro_type;
    private String q_type;
    private String qname;
    private String skey_point;
    private String state;
    private String stitle_type;
    private String template_id;
    private String wait_time;
    private String year;
    /**
     * Uses ChildrenBean.AnswerBean, the same element type as each child's answer list, so the same
     * answer objects can sit in the parent's list and a child's list without conversion.
     */
    private List<ChildrenBean.AnswerBean> answer;
    /**
     * Entries of the nested AttributeBean type; null until assigned.
     */
    private List<AttributeBean> attribute;
    /**
     * Child items, each a ChildrenBean with its own answer list and completion state, held apart
     * from the parent's answer list.
     */
    private List<ChildrenBean> children;

    /**
     * Returns the stored list itself, not a copy, so edits through the result change this entity;
     * the result is null if the list was never assigned.
     */
    public List<ChildrenBean.AnswerBean> getAnswer() {
        return answer;
    }

    public String getAnswer_time() {
        return answer_time;
    }

    public List<AttributeBean> getAttribute() {
        return attribute;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Like getAnswer, hands back the live list or null, so callers iterating the children should
     * null-check first.
     */
    public List<ChildrenBean> getChildren() {
        return children;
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

    /**
     * Returns the id text exactly as stored, with no parsing or trimming.
     */
    public String getId() {
        return id;
    }

    public String getIs_important() {
        return is_important;
    }

    public String getMonth() {
        return month;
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

    /**
     * Returns the untyped path_id value unchanged; callers decide how to interpret it.
     */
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
     * Keeps the caller's list reference, so later changes to that list remain visible through
     * getAnswer.
     */
    public void setAnswer(List<ChildrenBean.AnswerBean> answer) {
        this.answer = answer;
    }

    public void setAnswer_time(String answer_time) {
        this.answer_time = answer_time;
    }

    public void setAttribute(List<AttributeBean> attribute) {
        this.attribute = attribute;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Stores the given list reference directly; passing null clears the children.
     */
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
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

    public void setOrder_auxiliary(String order_auxiliary) {
        this.order_auxiliary = order_auxiliary;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setPager_id(String pager_id) {
        this.pager_id = pager_id;
    }

    /**
     * Accepts any object, including null, because path_id is untyped.
     */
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

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * One attribute entry of the parent item, made of media links, timing fields, a title and a
     * position, all held as strings with plain accessors and no derived values.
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
        /**
         * Stored as a String, so any ordering by position has to parse it first; a text comparison
         * would put "10" before "9".
         */
        private String position;
        /**
         * Refers to a question by id, kept as text like the other ids.
         */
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
     * One child item of the parent. It mirrors the parent's scalar fields and adds the state
     * fields my_answer, customAnswer and isFinish; its answer options use the nested AnswerBean
     * type.
     */
    public static class ChildrenBean {

        private String answer_time;
        private String audio_url;
        private String category;
        private String created;
        private String difficulty;
        private String display;
        private String engine_text;
        private String explained;
        private String flag;
        private String id;
        private String is_important;
        private String month;
        private String order_auxiliary;
        private String order_time;
        private String pager_id;
        /**
         * Untyped like the parent's path_id, so the same runtime-type check applies before use.
         */
        private Object path_id;
        private String pic;
        private String pid;
        private String playnumber;
        private String playtime;
        private String pro_source;
        private String pro_type;
        private String q_type;
        private String qname;
        private String skey_point;
        private String state;
        private String stitle_type;
        private String template_id;
        private String wait_time;
        private String year;
        /**
         * Answer options of this child; the list is returned and stored by reference, never
         * copied.
         */
        private List<AnswerBean> answer;
        /**
         * Wildcard element type, so reads through getMy_answer yield Object and nothing but null
         * can be added through that reference.
         */
        private List<?> my_answer;
        /**
         * Private here, unlike the parent's public customAnswer, and reached only through
         * getCustomAnswer and setCustomAnswer; it is null until set.
         */
        private AnswerBean customAnswer;
        /**
         * Public field with no accessor, false by default; it is separate from
         * AnswerBean.isFinish, which looks at the answer title instead.
         */
        public boolean isFinish;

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

        /**
         * Returns whatever setCustomAnswer last stored, or null if it was never called.
         */
        public AnswerBean getCustomAnswer() {
            return customAnswer;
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
         * Returns the wildcard list as stored; elements come back as Object and need a cast before
         * use.
         */
        public List<?> getMy_answer() {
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

        public void setAnswer(List<AnswerBean> answer) {
            this.answer = answer;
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

        /**
         * Stores the reference as given, so the same AnswerBean may also sit in an answer list and
         * edits show in both places.
         */
        public void setCustomAnswer(AnswerBean customAnswer) {
            this.customAnswer = customAnswer;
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

        /**
         * Accepts a list of any element type; nothing checks what the elements are.
         */
        public void setMy_answer(List<?> my_answer) {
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

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public void setWait_time(String wait_time) {
            this.wait_time = wait_time;
        }

        public void setYear(String year) {
            this.year = year;
        }

        /**
         * One answer option with text, media and status fields stored as strings, plus a
         * completion check derived from the title.
         */
        public static class AnswerBean {

            private String audio_url;
            private String flag;
            private String id;
            /**
             * Status kept as a String rather than a boolean, so callers compare its text.
             */
            private String is_ok;
            private String pic;
            private String playnumber;
            private String prompt;
            private String q_id;
            private String title;
            private String type;
            private boolean isFinish;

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

            public String getPrompt() {
                return prompt;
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

            /**
             * Derives completion from the title: true when title is non-null and non-empty, so
             * null or "" gives false and "cat" gives true. Whitespace such as " " also counts as
             * finished, because TextUtils.isEmpty does not trim.
             */
            public boolean isFinish() {
                return !TextUtils.isEmpty(title);
            }

            public void setAudio_url(String audio_url) {
                this.audio_url = audio_url;
            }

            public void setFinish(boolean finish) {
                isFinish = finish;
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

            public void setPrompt(String prompt) {
                this.prompt = prompt;
            }

            public void setQ_id(String q_id) {
                this.q_id = q_id;
            }

            /**
             * The title drives isFinish(): setting it to null or "" makes the option read as
             * unfinished, and any other text makes it read as finished.
             */
            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
