/*
 * Gson mapping for a role-play practice payload: a category string, a list of lessons, each lesson
 * holding sections, and each section holding sentences with text, role, audio links and evaluation
 * values. Every level has its own static objectFromData, so a caller can parse the whole document
 * or any single nested JSON object on its own. Fields carry the exact snake_case JSON keys because
 * nothing here renames them, so renaming a field silently stops it from being filled. Getters hand
 * back the stored list references, so changes made through them change the entity.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * 练习详情data
 */
public class XSRolePlayEntity {

    /**
     * Builds a new Gson per call and maps the string onto this class; a null or empty string gives
     * null, and malformed JSON throws JsonSyntaxException, so callers need to handle both before
     * calling getContent.
     */
    public static XSRolePlayEntity objectFromData(String str) {
        return new Gson().fromJson(str, XSRolePlayEntity.class);
    }

    private String category;
    /**
     * Stays null when the JSON has no content key, since Gson only sets fields whose keys it
     * finds; iterate only after a null check.
     */
    private List<ContentBean> content;
    /**
     * Declared with a wildcard, so Gson fills it with its untyped forms: JSON objects become maps,
     * numbers become Double, and strings stay String.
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
     * One lesson entry of content, identified by lessons_id, holding its sections in the order of
     * the JSON array.
     */
    public static class ContentBean {

        public static ContentBean objectFromData(String str) {
            return new Gson().fromJson(str, ContentBean.class);
        }

        /**
         * An absent key leaves 0, so 0 cannot be told apart from a missing id; a quoted number
         * such as "12" is still read as 12.
         */
        private int lessons_id;
        private String lessons_name;
        private List<SectionBean> section;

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
         * One section of a lesson; its sentences are the units that carry per-line evaluation
         * values.
         */
        public static class SectionBean {

            public static SectionBean objectFromData(String str) {
                return new Gson().fromJson(str, SectionBean.class);
            }

            private int section_id;
            private String section_name;
            private List<SentenceBean> sentence;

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
             * One line of the exchange. score is an int, while fluency, integrity and pron are
             * Strings, so a JSON number like 87 arrives in those three as the text "87" and must
             * be parsed before any arithmetic.
             */
            public static class SentenceBean {

                public static SentenceBean objectFromData(String str) {
                    return new Gson().fromJson(str, SentenceBean.class);
                }

                private String astring;
                private String audioUrl;
                private String fluency;
                private String id;
                private String integrity;
                private String pron;
                private String role;
                private int score;
                private String sound;
                private String sound_eng_url;
                private String token_id;
                /**
                 * Wildcard list like pre_load; its elements need instanceof checks before use.
                 */
                private List<?> words;

                public String getAstring() {
                    return astring;
                }

                public String getAudioUrl() {
                    return audioUrl;
                }

                public String getFluency() {
                    return fluency;
                }

                public String getId() {
                    return id;
                }

                public String getIntegrity() {
                    return integrity;
                }

                public String getPron() {
                    return pron;
                }

                public String getRole() {
                    return role;
                }

                public int getScore() {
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

                public List<?> getWords() {
                    return words;
                }

                public void setAstring(String astring) {
                    this.astring = astring;
                }

                public void setAudioUrl(String audioUrl) {
                    this.audioUrl = audioUrl;
                }

                public void setFluency(String fluency) {
                    this.fluency = fluency;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIntegrity(String integrity) {
                    this.integrity = integrity;
                }

                public void setPron(String pron) {
                    this.pron = pron;
                }

                public void setRole(String role) {
                    this.role = role;
                }

                public void setScore(int score) {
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

                public void setWords(List<?> words) {
                    this.words = words;
                }


            }
        }
    }
}
