/*
 * Comparator for mixed lists that reduces each item to a name, converts that name to pinyin
 * through CharacterParser and compares the results with String.compareTo.
 */
package com.fenvolio.im.v2.campus.view.sortlistview;

import com.fenvolio.im.db.SearchColumns;
import com.fenvolio.im.v2.campus.bean.SchoolBean;

import java.util.Comparator;

/**
 * Orders schools by name, or search keywords, from a to z by their pinyin.
 */
public class PinyinComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getPinyin(nameOf(o1)).compareTo(parser.getPinyin(nameOf(o2)));
    }

    private static String nameOf(Object item) {
        String name;
        if (item instanceof SchoolBean) {
            name = ((SchoolBean) item).getSchoolName();
        } else if (item instanceof SearchColumns) {
            name = ((SearchColumns) item).getKeyword();
        } else {
            name = String.valueOf(item);
        }
        // A null name counts as empty and so sorts first; a null item becomes the text "null"
        // through String.valueOf.
        return name == null ? "" : name;
    }
}
