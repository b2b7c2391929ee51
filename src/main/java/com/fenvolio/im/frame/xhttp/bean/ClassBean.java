/*
 * Wraps a list of ClassData. The setter replaces the whole list reference, and the getter hands
 * back that same list.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The classes of a teacher, kept for the activity screens.
 */
public class ClassBean implements Serializable {

    List<ClassData> classList;

    public List<ClassData> getClassList() {
        return classList;
    }

    public void setClassList(List<ClassData> classList) {
        this.classList = classList;
    }
}
