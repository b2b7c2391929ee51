/*
 * Holds one class record with a getter for every field. Only classId, className and isJoin have
 * setters, so the other fields keep whatever was filled in. The nested lists use shared types
 * (GroupData, RankData) and this file's small types: ScoreGroup gathers UserName entries,
 * TestScore gathers ScoreGroup entries, and StudyTimeGroup pairs a name with a time text. Figures
 * missing from the data stay 0 and lists stay null, so check lists before use.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A class as the class and task requests describe it: its id, name and grade, whether the
 * user belongs to it (isJoin 1), its groups and subjects and, for a task sent to it, the
 * completion and score figures of its students.
 */
public class ClassData implements Serializable {

    String classId;
    String className;
    /**
     * The kind of class (0, 1 or 2) as the class lists tell them apart; a class of kind 2 opens
     * its info screen with the isCen flag.
     */
    int classType;
    int gradeId;
    int isJoin;
    /**
     * The class average is kept as text, so any arithmetic on it needs parsing first.
     */
    String classAverage;
    /**
     * The three progress counts are stored independently; nothing here checks that they add up to
     * the class size.
     */
    int finishedNum;
    int noFinishedNum;
    int inProcessNum;
    /**
     * These flags are ints rather than booleans, and the getters return the raw number.
     */
    int isFinished;
    int isOver;
    int isJspTxt;
    /**
     * Five separate band counts. A total across bands must be summed by the caller, e.g. 3 + 5 + 2
     * + 0 + 1 = 11.
     */
    int scoreANum;
    int scoreBNum;
    int scoreCNum;
    int scoreDNum;
    int scoreENum;
    List<GroupData> groupDataList;
    List<SubjectListData> subjectList;
    /**
     * Reuses the ScoreGroup type for the names of students who have not finished.
     */
    List<ScoreGroup> notFinGroupList;
    List<TestScore> testScoreList;
    List<StudyTimeGroup> studyTimeGroup;
    List<RankData> rankInfoList;

    /**
     * Whether the class is ticked in a choice list.
     */
    public transient boolean isChoice;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClassType() {
        return classType;
    }

    public int getGradeId() {
        return gradeId;
    }

    public int getIsJoin() {
        return isJoin;
    }

    /**
     * Apart from filling, this is the only way isJoin changes. Setting it to 1 marks the user as a
     * member.
     */
    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public String getClassAverage() {
        return classAverage;
    }

    public int getFinishedNum() {
        return finishedNum;
    }

    public int getNoFinishedNum() {
        return noFinishedNum;
    }

    public int getInProcessNum() {
        return inProcessNum;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public int getIsOver() {
        return isOver;
    }

    public int getIsJspTxt() {
        return isJspTxt;
    }

    public int getScoreANum() {
        return scoreANum;
    }

    public int getScoreBNum() {
        return scoreBNum;
    }

    public int getScoreCNum() {
        return scoreCNum;
    }

    public int getScoreDNum() {
        return scoreDNum;
    }

    public int getScoreENum() {
        return scoreENum;
    }

    public List<GroupData> getGroupDataList() {
        return groupDataList;
    }

    public List<SubjectListData> getSubjectList() {
        return subjectList;
    }

    public List<ScoreGroup> getNotFinGroupList() {
        return notFinGroupList;
    }

    public List<TestScore> getTestScoreList() {
        return testScoreList;
    }

    public List<StudyTimeGroup> getStudyTimeGroup() {
        return studyTimeGroup;
    }

    public List<RankData> getRankInfoList() {
        return rankInfoList;
    }

    /**
     * A subject taught in the class; choise marks the one picked.
     */
    public static class SubjectListData implements Serializable {
        int subjectId;
        /**
         * Unlike isChoice on the outer class, choise is not transient, so it is kept when the
         * object is Java-serialized.
         */
        boolean choise;

        public int getSubjectId() {
            return subjectId;
        }

        public boolean isChoise() {
            return choise;
        }

        /**
         * Does not clear the flags of other subjects; keeping a single pick is up to the caller.
         */
        public void setChoise(boolean choise) {
            this.choise = choise;
        }
    }

    /**
     * The names of the students in one score band (or of those who have not finished).
     */
    public static class ScoreGroup implements Serializable {
        String groupName;
        List<UserName> userList;

        public String getGroupName() {
            return groupName;
        }

        public List<UserName> getUserList() {
            return userList;
        }
    }

    /**
     * The score bands of one test of the task.
     */
    public static class TestScore implements Serializable {
        /**
         * One test's bands, each a named ScoreGroup with its own list of users.
         */
        List<ScoreGroup> scoreGroupList;

        public List<ScoreGroup> getScoreGroupList() {
            return scoreGroupList;
        }
    }

    /**
     * A student with the time spent on the task, as a text.
     */
    public static class StudyTimeGroup implements Serializable {
        String userName;
        String timeHint;

        public String getUserName() {
            return userName;
        }

        public String getTimeHint() {
            return timeHint;
        }
    }

    /**
     * Holds only a user name; ScoreGroup's userList is made of these.
     */
    public static class UserName implements Serializable {
        String userName;

        public String getUserName() {
            return userName;
        }
    }
}
