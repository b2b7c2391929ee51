/*
 * Maps numeric grade and subject ids to display names by position in two fixed arrays, where id n
 * names element n-1. It also reads the stored grade for the recommendation check.
 */
package com.fenvolio.im.grade;

import android.content.Context;

import com.fenvolio.im.frame.util.PreferenceUtils;

/**
 * Names of grades (ids 1 to 12, as in GradeDialog) and subjects (ids 1 to 9, as in
 * R.array.subject) for display.
 */
public class GradeSubjectUtils {

    private static final String[] GRADES = {"一", "二", "三", "四", "五", "六",
            "初一", "初二", "初三", "高一", "高二", "高三"};

    private static final String[] SUBJECTS = {"语文", "数学", "英语", "物理", "化学", "生物",
            "政治", "历史", "地理"};

    /**
     * For example 3 gives "三" and 7 gives "初一"; callers add "年级" where they need it. Ids
     * outside 1 to 12 give "".
     */
    public static String gradeName(int gradeId) {
        // The range check comes before indexing, so 0, 13 or a negative id gives "" instead of an
        // ArrayIndexOutOfBoundsException.
        return gradeId >= 1 && gradeId <= GRADES.length ? GRADES[gradeId - 1] : "";
    }

    /**
     * For example 2 gives "数学"; ids outside 1 to 9 give "其他".
     */
    public static String subjectName(int subjectId) {
        return subjectId >= 1 && subjectId <= SUBJECTS.length ? SUBJECTS[subjectId - 1] : "其他";
    }

    /**
     * The first character of the subject name, for example 2 gives "数".
     */
    public static String subjectShortName(int subjectId) {
        // subjectName never returns an empty string, so substring(0, 1) always has a character: an
        // unknown id such as 10 gives "其".
        return subjectName(subjectId).substring(0, 1);
    }

    /**
     * True when the stored grade ("gradeId") is a primary-school grade or none: the net school then
     * shows no recommendations, which the recommendation service only makes from junior high on.
     */
    public static boolean isEligibleGrade(Context context) {
        // A missing preference reads as 0 and so returns true; grade 7 and up, for example 10 for
        // 高一, returns false.
        return PreferenceUtils.getInt2(context, "gradeId", 0) < 7;
    }

    /**
     * The subject buttons' names.
     */
    public static class SubjectNames {

        /**
         * Delegates to the outer subjectName, so both give the same names and the same "其他"
         * fallback.
         */
        public static String subjectName(int subjectId) {
            return GradeSubjectUtils.subjectName(subjectId);
        }
    }
}
