/*
 * Event object that carries a knowledge-point submission from KnowledgeSubmitCallback to its
 * subscribers. It holds the grade, subject, default material and version, the parent question id
 * and the checked points.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.bean.KnowlodgePointBean;

import java.util.List;

public class KnowledgeSubmitEvent {
    private int gradeId;
    private int subjectId;
    /**
     * Holds the list reference passed in, so a submit event shares the activity's own
     * checkedPoints list and does not copy it.
     */
    private List<KnowlodgePointBean.DataBean.CheckListBean> checkList;
    /**
     * Not set by the constructor, so it stays 0 until setParentId is called.
     */
    private long parentId;
    private long defVersionId;
    private long defMaterialId;

    /**
     * In this argument order materialId comes before versionId, so callers must not swap them.
     */
    public KnowledgeSubmitEvent(int gradeId, int subjectId, long materialId, long versionId, List<KnowlodgePointBean.DataBean.CheckListBean> checkList) {
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.defMaterialId = materialId;
        this.defVersionId = versionId;
        this.checkList = checkList;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getDefMaterialId() {
        return defMaterialId;
    }

    public long getParentId() {
        return parentId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public long getDefVersionId() {
        return defVersionId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setDefVersionId(long defVersionId) {
        this.defVersionId = defVersionId;
    }

    public void setDefMaterialId(long defMaterialId) {
        this.defMaterialId = defMaterialId;
    }

    public List<KnowlodgePointBean.DataBean.CheckListBean> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<KnowlodgePointBean.DataBean.CheckListBean> checkList) {
        this.checkList = checkList;
    }
}
