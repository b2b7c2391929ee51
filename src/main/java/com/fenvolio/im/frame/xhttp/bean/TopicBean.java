/*
 * Models a topic answer as three nested levels: the topic itself, its lessons, and each lesson's
 * outline points. Only LessonData has a setter, for its choice flag, so that flag is the one value
 * the app can change after parsing; every other value stays as received. All lists are returned as
 * held, not copied.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class TopicBean extends SuperBean {

    TopicData data;

    public TopicData getData() {
        return data;
    }

    public static class TopicData implements Serializable {

        String targetId;
        String targetTitle;
        String pic;
        String teacher;
        int videoTime;
        /**
         * An int, not a boolean; callers compare it as a number.
         */
        int collected;
        String shareUrl;
        String teacherIntroduce;
        String topicIntroduce;
        List<LessonData> lessonList;

        public String getTargetId() {
            return targetId;
        }

        public String getTargetTitle() {
            return targetTitle;
        }

        public String getPic() {
            return pic;
        }

        public String getTeacher() {
            return teacher;
        }

        public int getVideoTime() {
            return videoTime;
        }

        public int getCollected() {
            return collected;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getTeacherIntroduce() {
            return teacherIntroduce;
        }

        public String getTopicIntroduce() {
            return topicIntroduce;
        }

        /**
         * Returns the held list, so a choice flag changed on one of its lessons is seen by every
         * later reader of this topic.
         */
        public List<LessonData> getLessonList() {
            return lessonList;
        }

        public static class LessonData implements Serializable {

            String targetId;
            String targetTitle;
            String targetHint;
            String pic;
            String teacher;
            int videoTime;
            /**
             * False until the answer or setIsChoice sets it.
             */
            boolean choice;
            List<PointData> outlineList;

            public String getTargetId() {
                return targetId;
            }

            public String getTargetTitle() {
                return targetTitle;
            }

            public String getTargetHint() {
                return targetHint;
            }

            public String getPic() {
                return pic;
            }

            public String getTeacher() {
                return teacher;
            }

            public int getVideoTime() {
                return videoTime;
            }

            public boolean isChoice() {
                return choice;
            }

            /**
             * Named setIsChoice rather than setChoice, so code pairing setters with isChoice by
             * name has to use this one.
             */
            public void setIsChoice(boolean choice) {
                this.choice = choice;
            }

            public List<PointData> getOutlineList() {
                return outlineList;
            }

            /**
             * One entry of a lesson's outline: a title and an int time.
             */
            public static class PointData implements Serializable {

                String title;
                int time;

                public String getTitle() {
                    return title;
                }

                public int getTime() {
                    return time;
                }
            }
        }
    }
}
