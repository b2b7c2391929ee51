/*
 * Bundles three identifiers (grade, lesson and material) in one serializable object. All three are
 * Strings, so compare ids with equals; a missing one reads null.
 */
package com.fenvolio.im.v3.bean;

import java.io.Serializable;

public class LauncherGalneRexBean implements Serializable {
    private String gradeId;
    private String lessonId;
    private String materialId;


    public String getGradeId() {
        return gradeId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }
}
