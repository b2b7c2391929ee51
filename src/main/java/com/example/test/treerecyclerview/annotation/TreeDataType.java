/*
 * Marks a data class with the TreeItem subclass that shows it; it is kept at run time so
 * ItemHelperFactory.createItems can read it by reflection.
 */
package com.example.test.treerecyclerview.annotation;

import com.example.test.treerecyclerview.base.TreeItem;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names, on a data class, the tree item that shows it; ItemHelperFactory.createItems reads it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TreeDataType {
    /**
     * Must have a no-argument constructor that reflection can call, or making the row throws
     * IllegalArgumentException.
     */
    Class<? extends TreeItem> iClass();
}
