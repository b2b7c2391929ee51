/*
 * Parses a nested report tree with Gson: the top object lists lessons, each lesson lists sections,
 * each section lists sentences, and each sentence lists scored words. Every level has its own
 * objectFromData, so a JSON fragment for any single level can be parsed on its own with a fresh
 * Gson instance. Accessors only read and write fields. The public spannableString, start and
 * length fields have no accessors and are read and written directly.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import android.text.SpannableString;

import com.google.gson.Gson;

import java.util.List;

/**
 * Description : 口语报告详情解析实体类
 */
public class XSRolePlayAnswerDetailEntity {

    private String category;
    /**
     * Wildcard list, so its elements come back as Object and need a type check before use.
     */
    private List<?> pre_load;
    private List<ContentBean> content;

    /**
     * Throws JsonSyntaxException on malformed JSON; unknown keys are ignored, and missing ones
     * leave fields null or 0.
     */
    public static XSRolePlayAnswerDetailEntity objectFromData(String str) {

        return new Gson().fromJson(str, XSRolePlayAnswerDetailEntity.class);
    }

    public String getCategory() {
        return category;
    }

    public List<?> getPre_load() {
        return pre_load;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPre_load(List<?> pre_load) {
        this.pre_load = pre_load;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One lesson in content, identified by lessons_id and lessons_name, holding its sections in
     * JSON array order.
     */
    public static class ContentBean {

        private int lessons_id;
        private String lessons_name;
        private List<SectionBean> section;

        /**
         * Parses a single lesson object together with its nested sections, sentences and words.
         */
        public static ContentBean objectFromData(String str) {

            return new Gson().fromJson(str, ContentBean.class);
        }

        public int getLessons_id() {
            return lessons_id;
        }

        public String getLessons_name() {
            return lessons_name;
        }

        public List<SectionBean> getSection() {
            return section;
        }

        public void setLessons_id(int lessons_id) {
            this.lessons_id = lessons_id;
        }

        public void setLessons_name(String lessons_name) {
            this.lessons_name = lessons_name;
        }

        public void setSection(List<SectionBean> section) {
            this.section = section;
        }

        /**
         * One section of a lesson, holding its sentences in the order they appear in the JSON
         * array.
         */
        public static class SectionBean {

            private int section_id;
            private String section_name;
            private List<SentenceBean> sentence;

            public static SectionBean objectFromData(String str) {

                return new Gson().fromJson(str, SectionBean.class);
            }

            public int getSection_id() {
                return section_id;
            }

            public String getSection_name() {
                return section_name;
            }

            public List<SentenceBean> getSentence() {
                return sentence;
            }

            public void setSection_id(int section_id) {
                this.section_id = section_id;
            }

            public void setSection_name(String section_name) {
                this.section_name = section_name;
            }

            public void setSentence(List<SentenceBean> sentence) {
                this.sentence = sentence;
            }

            /**
             * One spoken sentence with its scores and audio links. integrity and pron are ints
             * while score is a String, so they need different handling when compared or shown.
             */
            public static class SentenceBean {

                private String astring;
                private String audioUrl;
                /**
                 * Int fields parse to 0 when their key is missing, which cannot be told apart from
                 * a real zero value.
                 */
                private int id;
                private int integrity;
                private int pron;
                private String role;
                private String score;
                private String sound;
                private String sound_eng_url;
                private String token_id;
                private List<WordsBean> words;
                /**
                 * Holds styled text for this sentence; it has no accessor and is set directly on
                 * the object.
                 */
                public SpannableString spannableString;

                public static SentenceBean objectFromData(String str) {

                    return new Gson().fromJson(str, SentenceBean.class);
                }

                public String getAstring() {
                    return astring;
                }

                public String getAudioUrl() {
                    return audioUrl;
                }

                public int getId() {
                    return id;
                }

                public int getIntegrity() {
                    return integrity;
                }

                public int getPron() {
                    return pron;
                }

                public String getRole() {
                    return role;
                }

                public String getScore() {
                    return score;
                }

                public String getSound() {
                    return sound;
                }

                public String getSound_eng_url() {
                    return sound_eng_url;
                }

                public String getToken_id() {
                    return token_id;
                }

                public List<WordsBean> getWords() {
                    return words;
                }

                public void setAstring(String astring) {
                    this.astring = astring;
                }

                public void setAudioUrl(String audioUrl) {
                    this.audioUrl = audioUrl;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIntegrity(int integrity) {
                    this.integrity = integrity;
                }

                public void setPron(int pron) {
                    this.pron = pron;
                }

                public void setRole(String role) {
                    this.role = role;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public void setSound(String sound) {
                    this.sound = sound;
                }

                public void setSound_eng_url(String sound_eng_url) {
                    this.sound_eng_url = sound_eng_url;
                }

                public void setToken_id(String token_id) {
                    this.token_id = token_id;
                }

                public void setWords(List<WordsBean> words) {
                    this.words = words;
                }

                /**
                 * One scored word: word and wordScore go through accessors, while start and length
                 * are public fields.
                 */
                public static class WordsBean {

                    private String word;
                    private int wordScore;
                    /**
                     * Public ints with no accessors, read and written directly and 0 unless set.
                     */
                    public int start;
                    public int length;

                    /**
                     * Parses one word object; a missing wordScore key leaves it at 0.
                     */
                    public static WordsBean objectFromData(String str) {

                        return new Gson().fromJson(str, WordsBean.class);
                    }

                    public String getWord() {
                        return word;
                    }

                    public int getWordScore() {
                        return wordScore;
                    }

                    public void setWord(String word) {
                        this.word = word;
                    }

                    public void setWordScore(int wordScore) {
                        this.wordScore = wordScore;
                    }
                }
            }
        }
    }
}
