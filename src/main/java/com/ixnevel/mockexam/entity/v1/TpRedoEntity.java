/*
 * Gson data class for a flat JSON object holding a name and four integer ids.
 */
package com.ixnevel.mockexam.entity.v1;

import com.google.gson.Gson;

public class TpRedoEntity {

    private String name;
    private int    paper_id;
    private int    result_id;
    private int    student_id;
    private int    task_id;

    /**
     * Parses with a plain Gson: absent integer keys stay 0, quoted digits such as "12" are
     * accepted, and malformed JSON or a non-numeric id throws instead of yielding null.
     */
    public static TpRedoEntity objectFromData(String str) {
        Gson gson = new Gson();
        TpRedoEntity tpRedoEntity = gson.fromJson(str, TpRedoEntity.class);
        return tpRedoEntity;
    }

    public String getName() {
        return name;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public int getResult_id() {
        return result_id;
    }

    public int getStudent_id() {
        return student_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public void setResult_id(int result_id) {
        this.result_id = result_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }
}
