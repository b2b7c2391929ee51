/*
 * Holds one redo record parsed from JSON by Gson, with a name and four integer ids behind plain
 * accessors.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import com.google.gson.Gson;

public class XSRedoEntity {

    private String name;
    private int paper_id;
    private int result_id;
    private int student_id;
    private int task_id;

    /**
     * Builds a new Gson on each call and maps the string onto the fields by name. Malformed JSON
     * throws JsonSyntaxException, and missing numeric keys leave those ids at 0.
     */
    public static XSRedoEntity objectFromData(String str) {

        return new Gson().fromJson(str, XSRedoEntity.class);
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
