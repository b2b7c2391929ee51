/*
 * Gson data classes that mirror a test paper response: a top level with code, msg, status and time
 * around a data object, which holds paper detail fields, a list of lists of page items and lists
 * of picture and sound URLs to preload. The top-level objectFromData is the only method here that
 * registers TPDataListJsonFormatParser for page items, so only a parse started there fills each
 * item's engineTextArr or engineTextStr; the nested objectFromData methods use a plain Gson. Gson
 * binds keys to fields by their exact names, since no field carries a serialized-name annotation,
 * and silently skips keys that match no field.
 */
package com.ixnevel.mockexam.entity.v1;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

/**
 * Renaming any field here or in the nested classes changes which JSON key feeds it, and the old
 * key is then dropped without error.
 */
public class TestPaperV1Entity {

    /**
     * Read from the key of the same name, like msg, status and time; an absent key leaves 0, a
     * quoted number such as "200" is still accepted, and a value outside int range or non-numeric
     * text fails the parse, which objectFromData turns into null.
     */
    private int             code;
    /**
     * Null when the response has no data key or its value is null.
     */
    private DataBean        data;
    private String          msg;
    private int             status;
    private int             time;

    /**
     * Builds a new Gson with the page-item adapter on each call and parses the whole response in
     * one pass. Any exception, from malformed JSON, a wrong value type, or a failure inside
     * TPDataListJsonFormatParser such as an engine_text_arr that is not an array, is caught and
     * discarded.
     */
    public static TestPaperV1Entity objectFromData(String data) {
        TestPaperV1Entity result = null;
        try {
            // engine_text_arr 字段由 TPDataListJsonFormatParser 解析
            result = new GsonBuilder().registerTypeAdapter(DataBean.PaperPageListBean.class, new TPDataListJsonFormatParser()).create()
                    .fromJson(data, TestPaperV1Entity.class);
        } catch (Exception e) {
        }
        // Null here covers both a null input and any failed parse, and the two cannot be told
        // apart, so callers must check for null before calling getData.
        return result;
    }

    public int getCode() {
        return code;
    }

    /**
     * Getters here return the stored objects themselves, not copies, so changes made through them
     * show up in this entity.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Holds the three parts of the data object; each is null when its key is missing, and nothing
     * checks that all three are present.
     */
    public static class DataBean {
        private PaperDetailDataBean                          paper_detail_data;
        /**
         * Nested arrays of page items: the outer index picks an inner JSON array and the inner
         * index picks an item in it, so [[a, b], [c]] gives two inner lists of two and one items.
         * Under the top-level parse each item is built by TPDataListJsonFormatParser.
         */
        private List<List<PaperPageListBean>>                paper_page_list;
        private PrepareLoadListBean                          prepare_load_list;

        /**
         * Parses with a plain Gson, so page items read this way keep engineTextArr and
         * engineTextStr null even when engine_text_arr is present, and malformed JSON throws
         * instead of yielding null.
         */
        public static DataBean objectFromData(String str) {
            return new Gson().fromJson(str, DataBean.class);
        }

        public PaperDetailDataBean getPaper_detail_data() {
            return paper_detail_data;
        }

        /**
         * Returns the stored list, not a copy; an empty JSON array gives an empty list and a
         * missing key gives null.
         */
        public List<List<PaperPageListBean>> getPaper_page_list() {
            return paper_page_list;
        }

        public PrepareLoadListBean getPrepare_load_list() {
            return prepare_load_list;
        }

        public void setPaper_detail_data(PaperDetailDataBean paper_detail_data) {
            this.paper_detail_data = paper_detail_data;
        }

        public void setPaper_page_list(List<List<PaperPageListBean>> paper_page_list) {
            this.paper_page_list = paper_page_list;
        }

        public void setPrepare_load_list(PrepareLoadListBean prepare_load_list) {
            this.prepare_load_list = prepare_load_list;
        }

        /**
         * Every field is a String, so Gson keeps number and boolean values as their literal text:
         * 100 becomes "100" and true becomes "true". An object or array under one of these keys
         * fails the parse.
         */
        public static class PaperDetailDataBean {
            private String    aname;
            private String    app_id;
            private String    area_code;
            private String    atype;
            private String    auditing;
            private String    category;
            private String    create_time;
            private String    etype;
            private String    id;
            private String    is_del;
            private String    memo;
            private String    partyear;
            private String    period;
            private String    pmonth;
            /**
             * Gson creates this class through its no-arg constructor, so "0" remains when the key
             * is absent, while an explicit JSON null replaces it with null.
             */
            private String    process_control = "0";
            private String    sort;
            private String    state;
            private String    stype;
            private String    total_question;
            private String    total_score;
            private String    total_time;
            private String    update_time;

            /**
             * Plain Gson parse of a detail object alone; unlike TestPaperV1Entity.objectFromData
             * it lets parse errors propagate as exceptions.
             */
            public static PaperDetailDataBean objectFromData(String str) {
                return new Gson().fromJson(str, PaperDetailDataBean.class);
            }

            public String getAname() {
                return aname;
            }

            public String getApp_id() {
                return app_id;
            }

            public String getArea_code() {
                return area_code;
            }

            public String getAtype() {
                return atype;
            }

            public String getAuditing() {
                return auditing;
            }

            public String getCategory() {
                return category;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getEtype() {
                return etype;
            }

            public String getId() {
                return id;
            }

            public String getIs_del() {
                return is_del;
            }

            public String getMemo() {
                return memo;
            }

            public String getPartyear() {
                return partyear;
            }

            public String getPeriod() {
                return period;
            }

            public String getPmonth() {
                return pmonth;
            }

            /**
             * Returns "0" unless the JSON or setProcess_control supplied another value, which may
             * be null.
             */
            public String getProcess_control() {
                return process_control;
            }

            public String getSort() {
                return sort;
            }

            public String getState() {
                return state;
            }

            public String getStype() {
                return stype;
            }

            public String getTotal_question() {
                return total_question;
            }

            public String getTotal_score() {
                return total_score;
            }

            public String getTotal_time() {
                return total_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setAname(String aname) {
                this.aname = aname;
            }

            public void setApp_id(String app_id) {
                this.app_id = app_id;
            }

            public void setArea_code(String area_code) {
                this.area_code = area_code;
            }

            public void setAtype(String atype) {
                this.atype = atype;
            }

            public void setAuditing(String auditing) {
                this.auditing = auditing;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setEtype(String etype) {
                this.etype = etype;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_del(String is_del) {
                this.is_del = is_del;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setPartyear(String partyear) {
                this.partyear = partyear;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public void setPmonth(String pmonth) {
                this.pmonth = pmonth;
            }

            public void setProcess_control(String process_control) {
                this.process_control = process_control;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setStype(String stype) {
                this.stype = stype;
            }

            public void setTotal_question(String total_question) {
                this.total_question = total_question;
            }

            public void setTotal_score(String total_score) {
                this.total_score = total_score;
            }

            public void setTotal_time(String total_time) {
                this.total_time = total_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }
        }

        /**
         * The two URL lists are read as JSON string arrays; either is null when its key is
         * missing, and entries keep the order of the JSON array.
         */
        public static class PrepareLoadListBean {
            private List<String>           pic_urls;
            private List<String>           sound_eng_urls;

            public static PrepareLoadListBean objectFromData(String str) {

                // Plain Gson parse that throws on malformed input instead of returning null.
                return new Gson().fromJson(str, PrepareLoadListBean.class);
            }

            public List<String> getPic_urls() {
                return pic_urls;
            }

            public List<String> getSound_eng_urls() {
                return sound_eng_urls;
            }

            /**
             * Stores the given list itself, so later changes to it by the caller are seen here.
             */
            public void setPic_urls(List<String> pic_urls) {
                this.pic_urls = pic_urls;
            }

            public void setSound_eng_urls(List<String> sound_eng_urls) {
                this.sound_eng_urls = sound_eng_urls;
            }
        }

        /**
         * One page item. Besides the keys Gson maps directly, engine_text_arr is read only by
         * TPDataListJsonFormatParser into one of two fields, because its value can be an array of
         * strings or an array of string arrays, and a plain Gson parse into one fixed list type
         * fails on the other shape.
         */
        public static class PaperPageListBean {
            /**
             * Answer and selected entries are parsed by the reflective Gson inside the item's own
             * parse rather than through AnswerBean.objectFromData or SelectedBean.objectFromData.
             */
            private List<AnswerBean>        answer;
            private String                  answer_time;
            private String                  area_name;
            private List<String>            audio_arr;
            private String                  audio_url;
            private String                  category;
            private String                  created;
            private String                  difficulty;
            private String                  display;
            /**
             * json 对象engine_text_arr特殊情况
             */
            private List<List<String>>      engineTextArr;
            /**
             * Flat form of engine_text_arr, e.g. ["a","b"] gives [a, b];
             * TPDataListJsonFormatParser sets at most one of this and engineTextArr for an item,
             * so at least one of the two stays null.
             */
            private List<String>            engineTextStr;
            private String                  engine_param;
            /**
             * Filled by Gson from its own key and not touched by TPDataListJsonFormatParser.
             */
            private String                  engine_text;
            private String                  explained;
            private String                  flag;
            private String                  flag_auto;
            private String                  flag_manually;
            private String                  id;
            /**
             * The only int field of the item: an absent key leaves 0, a quoted value such as "1"
             * is accepted, and non-numeric text fails the parse.
             */
            private int                     is_audio;
            private String                  is_important;
            private String                  month;
            private List<String>            order_auxiliary;
            private List<String>            order_time;
            private String                  pager_id;
            private String                  paper_id;
            /**
             * Declared as Object, so Gson picks the Java type from the JSON value: a number
             * becomes a Double (5 becomes 5.0), a string stays a String, an array becomes a List
             * and an object becomes a Map.
             */
            private Object                  path_id;
            private String                  pic;
            private List<String>            pic_arr;
            private String                  pid;
            private String                  playnumber;
            private String                  playtime;
            private String                  pro_source;
            private String                  pro_type;
            private String                  q_type;
            private String                  qname;
            private String                  score;
            private List<SelectedBean>      selected;
            private String                  skey_point;
            private List<String>            skey_point_arr;
            private String                  state;
            private String                  stitle_type;
            private String                  template_id;
            private String                  title;
            private String                  wait_time;
            private String                  year;

            /**
             * Called by TPDataListJsonFormatParser with the item's own JSON; this plain Gson has
             * no adapter for the class, so there is no recursion, and the key engine_text_arr
             * matches neither engine text field, leaving both null for the adapter to fill.
             */
            public static PaperPageListBean objectFromData(String str) {

                return new Gson().fromJson(str, PaperPageListBean.class);
            }

            public List<AnswerBean> getAnswer() {
                return answer;
            }

            public String getAnswer_time() {
                return answer_time;
            }

            public String getArea_name() {
                return area_name;
            }

            public List<String> getAudio_arr() {
                return audio_arr;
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

            /**
             * Null unless the item came through TPDataListJsonFormatParser and engine_text_arr's
             * first element was an array; a later element that was not an array shows up as an
             * empty inner list.
             */
            public List<List<String>> getEngineTextArr() {
                return engineTextArr;
            }

            public List<String> getEngineTextStr() {
                return engineTextStr;
            }

            public String getEngine_param() {
                return engine_param;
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

            public String getFlag_auto() {
                return flag_auto;
            }

            public String getFlag_manually() {
                return flag_manually;
            }

            public String getId() {
                return id;
            }

            /**
             * Returns 0 both for an explicit 0 and for a missing key.
             */
            public int getIs_audio() {
                return is_audio;
            }

            public String getIs_important() {
                return is_important;
            }

            public String getMonth() {
                return month;
            }

            public List<String> getOrder_auxiliary() {
                return order_auxiliary;
            }

            public List<String> getOrder_time() {
                return order_time;
            }

            public String getPager_id() {
                return pager_id;
            }

            public String getPaper_id() {
                return paper_id;
            }

            /**
             * Callers must check the runtime type, since the same key can yield a Double, String,
             * List, Map or null.
             */
            public Object getPath_id() {
                return path_id;
            }

            public String getPic() {
                return pic;
            }

            public List<String> getPic_arr() {
                return pic_arr;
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

            public String getScore() {
                return score;
            }

            public List<SelectedBean> getSelected() {
                return selected;
            }

            public String getSkey_point() {
                return skey_point;
            }

            public List<String> getSkey_point_arr() {
                return skey_point_arr;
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
             * Stores the caller's list as is; the same holds for every list setter in this class.
             */
            public void setAnswer(List<AnswerBean> answer) {
                this.answer = answer;
            }

            public void setAnswer_time(String answer_time) {
                this.answer_time = answer_time;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public void setAudio_arr(List<String> audio_arr) {
                this.audio_arr = audio_arr;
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

            /**
             * Called by TPDataListJsonFormatParser; it replaces any earlier value and does not
             * clear engineTextStr.
             */
            public void setEngineTextArr(List<List<String>> engineTextArr) {
                this.engineTextArr = engineTextArr;
            }

            public void setEngineTextStr(List<String> engineTextStr) {
                this.engineTextStr = engineTextStr;
            }

            public void setEngine_param(String engine_param) {
                this.engine_param = engine_param;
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

            public void setFlag_auto(String flag_auto) {
                this.flag_auto = flag_auto;
            }

            public void setFlag_manually(String flag_manually) {
                this.flag_manually = flag_manually;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_audio(int is_audio) {
                this.is_audio = is_audio;
            }

            public void setIs_important(String is_important) {
                this.is_important = is_important;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public void setOrder_auxiliary(List<String> order_auxiliary) {
                this.order_auxiliary = order_auxiliary;
            }

            public void setOrder_time(List<String> order_time) {
                this.order_time = order_time;
            }

            public void setPager_id(String pager_id) {
                this.pager_id = pager_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            /**
             * Accepts any object; nothing checks that it matches a shape Gson would have produced.
             */
            public void setPath_id(Object path_id) {
                this.path_id = path_id;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setPic_arr(List<String> pic_arr) {
                this.pic_arr = pic_arr;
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

            public void setScore(String score) {
                this.score = score;
            }

            public void setSelected(List<SelectedBean> selected) {
                this.selected = selected;
            }

            public void setSkey_point(String skey_point) {
                this.skey_point = skey_point;
            }

            public void setSkey_point_arr(List<String> skey_point_arr) {
                this.skey_point_arr = skey_point_arr;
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
             * One answer entry of a page item; all seven fields are Strings, so numbers and
             * booleans in the JSON arrive as their literal text.
             */
            public static class AnswerBean {
                private String    flag;
                private String    id;
                private String    is_ok;
                private String    pic;
                private String    q_id;
                private String    title;
                private String    type;

                /**
                 * Plain Gson parse of a single entry; malformed JSON throws rather than returning
                 * null.
                 */
                public static AnswerBean objectFromData(String str) {
                    Gson gson = new Gson();
                    AnswerBean answerBean = gson.fromJson(str, AnswerBean.class);
                    return answerBean;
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

                public String getQ_id() {
                    return q_id;
                }

                public String getTitle() {
                    return title;
                }

                public String getType() {
                    return type;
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
             * Same keys as AnswerBean plus audio_url; the two classes share no type, so code
             * handling both must treat them separately.
             */
            public static class SelectedBean {
                private String audio_url;
                private String flag;
                private String id;
                private String is_ok;
                private String pic;
                private String q_id;
                private String title;
                private String type;

                /**
                 * Plain Gson parse; a missing audio_url simply leaves it null, and malformed JSON
                 * throws.
                 */
                public static SelectedBean objectFromData(String str) {
                    Gson gson = new Gson();
                    SelectedBean selectedBean = gson.fromJson(str, SelectedBean.class);
                    return selectedBean;
                }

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
}
