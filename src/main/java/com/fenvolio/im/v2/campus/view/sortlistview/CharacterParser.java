/*
 * Lazily created singleton around one pinyin4j output format, set once to lower case without
 * tones. getPinyin walks the text one char at a time, appending the first reading pinyin4j gives
 * or the char itself when it gives none. toPinyin only forwards to getPinyin.
 */
package com.fenvolio.im.v2.campus.view.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese text in lower-case pinyin without tones, for matching and sorting names by their
 * sound (pinyin4j does the spelling). Characters that are not Chinese are kept as they are.
 */
public class CharacterParser {
    private static CharacterParser instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * Synchronized so that two threads calling it for the first time cannot each build an
     * instance.
     */
    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * The pinyin of the whole text, e.g. "北京" gives "beijing"; a character with several readings
     * takes its first.
     */
    public String getPinyin(String text) {
        StringBuilder builder = new StringBuilder();
        // text must not be null. For example, "A1张" gives "A1zhang": the letter and the digit have
        // no reading and keep their case, and only the Chinese character is spelled out.
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                builder.append(readings[0]);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public String toPinyin(String text) {
        return getPinyin(text);
    }
}
