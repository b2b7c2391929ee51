/*
 * Checks the two pieces the school search relies on: CharacterParser turns Chinese school names
 * into lowercase pinyin without tones, and PinyinComparator orders SchoolBean lists by that
 * spelling, so Chinese and Latin names fall into one alphabetical order.
 */
package com.fenvolio.im.v2.campus.view.sortlistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvolio.im.v2.campus.bean.SchoolBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Join a class (job 37): the school search matches a typed pinyin prefix and lists schools from a
 * to z by the sound of their names, Chinese and Latin names alike.
 */
public class SchoolPinyinSortTest {

    /**
     * Builds a bean with only a name set, which is the only field these tests give the parser and
     * comparator.
     */
    private static SchoolBean school(String name) {
        SchoolBean bean = new SchoolBean();
        bean.setSchoolName(name);
        return bean;
    }

    private static List<String> names(List<SchoolBean> schools) {
        List<String> out = new ArrayList<>();
        for (SchoolBean s : schools) {
            out.add(s.getSchoolName());
        }
        return out;
    }

    @Test
    public void typedPinyinFindsTheSchoolWithoutTones() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("beijingyizhong", parser.getPinyin("北京一中"));
        assertTrue(parser.getPinyin("上海实验学校").startsWith("shanghai"));
        // Digits and letters pass through as typed.
        assertEquals("di2xiaoxue", parser.getPinyin("第2小学"));
    }

    @Test
    public void schoolsAreListedAToZByPinyin() {
        // The input starts out of order so the sort has to move entries. The expected order
        // follows first letters: a (Anhua), b (beijing), g (guangzhou), s (shanghai).
        List<SchoolBean> schools = new ArrayList<>(Arrays.asList(
                school("上海实验学校"), school("北京一中"), school("Anhua School"), school("广州中学")));
        Collections.sort(schools, new PinyinComparator());
        assertEquals(Arrays.asList("Anhua School", "北京一中", "广州中学", "上海实验学校"), names(schools));
    }
}
