/*
 * Holds static checks and clean-ups for text input, mostly regex based, plus an abstract
 * TextWatcher that passes a field's full text to validate after each edit. InputRestrictWatcher
 * uses the two trailing-trim methods, and buildLabelText builds label strings from views. Lengths
 * are counted in UTF-16 chars, and isEmpty and isBlank accept null.
 */
package com.fenvolio.im.v3.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Text checks, and a watcher base that hands a field's new text to {@link #validate}.
 */
public abstract class TextValidator implements TextWatcher {

    private final TextView textView;

    public TextValidator(TextView textView) {
        this.textView = textView;
    }

    /**
     * Called with the field and its text after every change.
     */
    public abstract void validate(TextView textView, String text);

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads the text from the stored view rather than the Editable argument, so validate sees
        // the field as it is after the edit.
        validate(textView, textView.getText().toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    /**
     * 判断中文字符（一个或多个）的长度
     *
     * @param input 输入字符串
     * @param min   最小长度
     * @param max   最大长度
     * @return 是否有效
     */
    public static boolean matchesChineseLength(String input, int min, int max) {
        // min and max go straight into the regex. For example, 2 and 4 accept two to four CJK
        // characters, and a min greater than max throws PatternSyntaxException.
        return input.matches("^[\u4E00-\u9FA5]{" + min + "," + max + "}$");
    }

    /**
     * Verifies that the length of a string lies between min and max.
     */
    public static boolean isLengthInRange(String text, int min, int max) {
        // Counts UTF-16 units, so a character outside the BMP counts as 2; both bounds are
        // inclusive.
        int length = text.length();
        return length >= min && length <= max;
    }


    /**
     * 去掉非中文字符
     *
     * @param str 源字符串
     */
    public static String removeNonChinese(String str) throws PatternSyntaxException {

        String regEx = "[^\\u4E00-\\u9FA5]";

        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);

        // Every character outside the CJK range, spaces included, is removed, so "ab中c文1" gives
        // "中文".
        return m.replaceAll("").trim();
    }

    /**
     * 去掉emoj表情
     *
     * @param str 源字符串
     */
    public static String removeEmoji(String str) throws PatternSyntaxException {

        String regEx = "(?:[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|[\u00A9\u00AE]\uFE0F?|[\u2122\u2139]\uFE0F?|\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?|[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)";

        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);

        // Each match is deleted and the rest kept as is; unlike removeNonChinese, the result is
        // not trimmed.
        return m.replaceAll("");
    }

    /**
     * True for null and for the empty string; unlike {@link #isBlank(String)}, spaces count as text.
     */
    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }

    /**
     * 验证字符串是否为空(当字符串为空或者去空格字符串的长度为0时)
     *
     * @param input 字符串
     * @return true 为空 false 不为空
     */
    public static boolean isBlank(String input) {
        return (input == null || input.trim().length() == 0);
    }


    /**
     * 验证字符串是不是字母数字混合(字符串是否是数字字母混合)
     *
     * @param str 需要判断的字符串
     * @return true 是数字字母混合 false 不是数字字母混合
     */
    public static boolean isLetterDigitMix(String str) {
        boolean isSuccess1 = false;
        boolean isSuccess2 = false;
        char[] c = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(c[i])) {
                isSuccess1 = true;
                continue;
            } else if (Character.isLetter(c[i])) {
                isSuccess2 = true;
            }
        }
        // Character.isDigit and isLetter also accept non-ASCII characters, but the final regex
        // admits only ASCII letters and digits. "abc123" is true, while "abc" and the empty string
        // are false.
        return isSuccess1 && isSuccess2 && str.matches("^[a-zA-Z0-9]+$");
    }


    /**
     * 固定电话验证
     */
    public static boolean isLandlinePhone(String input) {
        // The area code and hyphen are required: "010-12345678" passes and "12345678" fails.
        return input.matches("^(\\d{3,4}-)\\d{7,8}$");
    }

    /**
     * 判断是否是数字
     */
    public static boolean isDigitsOnly(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        // matches() needs the whole string to fit, and the star allows zero digits, so the empty
        // string returns true.
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 去掉特殊字符
     *
     * @param str 源字符串
     */
    public static String removeSpecialChars(String str) throws PatternSyntaxException {

        String regEx = "[\\?\\+\\.&%\\-_!#]";

        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);

        // Only ? + . & % - _ ! # are removed, so "a-b_c!" gives "abc" while spaces and other
        // symbols stay.
        return m.replaceAll("");
    }

    /**
     * 验证字符串长度
     *
     * @param str    需要判断的字符串
     * @param length 长度
     * @return true 字符串长度符合 false 字符串长度不符合
     */
    public static boolean hasLength(String str, int length) {
        return str.length() == length;
    }


    /**
     * 去除字符串末尾特殊字符（除中英文之外）
     */
    public static String trimTrailingNonLetter(String input) {
        Pattern pattern = Pattern.compile("[^\\u4E00-\\u9FA5A-Za-z]+$");
        Matcher matcher = pattern.matcher(input);
        // Only a run touching the end is removed, then whitespace is trimmed from both ends.
        // "ab12!" gives "ab", and "a1b" is unchanged.
        return matcher.replaceAll("").trim();
    }

    public static String trimTrailingNonAlnum(String input) {
        Pattern pattern = Pattern.compile("[^\\u4E00-\\u9FA5A-Za-z0-9]+$");
        Matcher matcher = pattern.matcher(input);
        // Works like trimTrailingNonLetter but also allows ASCII digits, so "ab12!" gives "ab12".
        return matcher.replaceAll("").trim();
    }


    public static String buildLabelText(Context context, int strId, View view) {
        String strText = context.getString(strId);
        // EditText is a TextView, so the first two branches build the same "label：text" string,
        // for example "Name：abc". A spinner gets only the label and separator, and any other view
        // gives an empty string instead of the label.
        if (view instanceof EditText) {
            strText += "：" + ((EditText) view).getText().toString();
        } else if (view instanceof TextView) {
            strText += "：" + ((TextView) view).getText().toString();
        } else if (view instanceof AppCompatSpinner) {
            AppCompatSpinner spinner = (AppCompatSpinner) view;
            spinner.setOnItemClickListener(new SpinnerItemClickListener(spinner));
            strText += "：";
        } else {
            strText = "";
        }
        return strText;
    }


    public static boolean hasEmptyField(ArrayList<EditText> editTexts) {
        for (EditText editText : editTexts) {
            // Stops at the first field whose text is empty or whitespace; an empty list returns
            // false.
            if (isBlank(editText.getText().toString())) {
                return true;
            }
        }
        return false;
    }


}
