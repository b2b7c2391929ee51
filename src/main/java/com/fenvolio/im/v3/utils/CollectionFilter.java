/*
 * Generic list filter that uses a one-method predicate and leaves the input list unchanged.
 */
package com.fenvolio.im.v3.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the entries of a list that pass a test.
 */
public class CollectionFilter {

    public interface FilterPredicate<T> {
        boolean test(T t);
    }

    /**
     * A new list with the entries that pass, in their order; a null list gives an empty one.
     */
    public static <T> List<T> filter(List<T> list, FilterPredicate<T> predicate) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T t : list) {
                // Null entries are passed to the predicate too. The predicate may be null only
                // when the list is null or empty.
                if (predicate.test(t)) {
                    result.add(t);
                }
            }
        }
        return result;
    }
}
