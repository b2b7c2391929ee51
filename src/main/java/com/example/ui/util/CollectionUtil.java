/*
 * Checks lists statically, treating a null list as empty, so callers need no null checks of their
 * own.
 */
package com.example.ui.util;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe checks on lists used by the practice and task screens.
 */
public class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * True when index points at an element of list.
     */
    public static boolean isValidIndex(List<?> list, int index) {
        // For a list of 3, indexes 0 to 2 pass; -1 and 3 do not.
        return list != null && index >= 0 && index < list.size();
    }

    public static boolean isLastIndex(List<?> list, int index) {
        // For a list of 3, only index 2 passes.
        return list != null && index == list.size() - 1;
    }

    public static <T> boolean containsValue(List<T> list, T value) {
        // Compares with equals; a null value is found if the list holds null.
        return list != null && list.contains(value);
    }
}
