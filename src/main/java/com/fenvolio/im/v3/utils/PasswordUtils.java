/*
 * Checks and scores passwords using regular expressions and per-character classification.
 * getPasswordScore adds points for length, letter case, digits, symbols and their combinations,
 * and getPasswordStrength maps that score onto the three LEVEL constants. checkPasswordRule
 * returns an error type, and getRuleMessage turns that type into a user message. isPunctuation,
 * which the scorer uses, accepts an underscore, but containsSymbol does not, so the two symbol
 * sets differ.
 */
package com.fenvolio.im.v3.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordUtils {
    public static final Integer LEVEL_LOW = 1;
    public static final Integer LEVEL_MEDIUM = 2;
    public static final Integer LEVEL_HIGH = 3;

    /**
     * A new Pattern is compiled on every call. Besides the listed ASCII and full-width marks, it
     * matches line feed, carriage return and tab.
     */
    public static boolean isPunctuation(char c) {
        Pattern p = Pattern.compile("[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"
                + "|\n|\r|\t");
        Matcher m = p.matcher(String.valueOf(c));
        return m.find();
    }

    // 空密码，或只含字母、数字、下划线时返回true
    public static boolean isWeakPassword(String password) {
        // A text that TextValidator.isBlank reports as blank counts as weak.
        if (TextValidator.isBlank(password)) {
            return true;
        }
        //不允许包含中文跟符号
        if (containsChinese(password) || containsSymbol(password)) {
            return false;
        }
        StringBuilder bfPassword = new StringBuilder("");
        if (password.length() == 1) {
            return isAllDigits(password) || isAllLetters(password) || isUnderscoreOnly(password);
        }
        boolean isESameChar = true;
        // Each character is checked on its own, and the first one that is not an ASCII letter,
        // digit or underscore ends the loop with false. For example, "ab-c" passes the symbol
        // check, because "-" is not in that set, and then stops here at "-".
        for (int i = 0; i < password.length(); i++) {
            String dsi = password.substring(i, i + 1);
            if (isAllDigits(dsi) || isAllLetters(dsi) || isUnderscoreOnly(dsi)) {
                continue;
            } else {
                isESameChar = false;
                break;
            }
        }
        return isESameChar;
    }

    public static Integer getPasswordScore(String _password) {
        if (TextValidator.isBlank(_password)) {
            return 0;
        }
        Integer score = 0;
        // 0、密码长度：加分，5、10、20
        //           5=低于7个字符
        //           10=7-9个字符
        //           20=超过9个字符
        Integer englen = _password.length();
        // For example, 6 characters give 5 points, 8 give 10 and 12 give 20.
        if (englen < 7) {
            score += 5;
        } else if (englen >= 7 && englen <= 9) {
            score += 10;
        } else {
            score += 20;
        }
        List<Character> charNUms = new ArrayList<>();
        List<Character> charUpperEngs = new ArrayList<>();
        List<Character> symbols = new ArrayList<>();
        List<Character> charLowerEngs = new ArrayList<>();

        char[] chars = _password.toCharArray();
        // The checks are independent, so a character may count in one list or in none. A Chinese
        // character, for example, is neither cased, a digit nor listed punctuation.
        for (char c : chars) {
            if (Character.isUpperCase(c))
                charUpperEngs.add(c);
            if (Character.isLowerCase(c))
                charLowerEngs.add(c);
            if (Character.isDigit(c))
                charNUms.add(c);
            if (isPunctuation(c)) {
                symbols.add(c);
            }
        }

        // 1、字母：加分，10、25（只包含大写或者小写字母）
        //  10=只包含大写或者小写字母
        //  25=包含大写和小写字母
        if (charUpperEngs.size() > 0 && charLowerEngs.size() == 0) {
            score += 10;
        } else if (charUpperEngs.size() == 0 && charLowerEngs.size() > 0) {
            score += 10;
        } else if (charUpperEngs.size() > 0 && charLowerEngs.size() > 0) {
            score += 25;
        }

        // 2、数字：加分，10、20
        //  10=1-2个数字
        //  20=3个或更多数字
        //  3、符号：加分，10、25
        //  10=1个符号
        //  25=超过1个符号
        if (charNUms.size() > 2) {
            score += 20;
        } else  if (charNUms.size() > 0 && charNUms.size() <= 2){
            score += 10;
        }
        if (symbols.size() == 1) {
            score += 10;
        } else if (symbols.size() > 1) {
            score += 25;
        }
        // 4、组合奖励：5=大小写字母、数字、符号；3=字母、数字、符号；2=字母、数字
        if (charUpperEngs.size() > 0 && charNUms.size() > 0 && charLowerEngs.size() > 0 && symbols.size() > 0) {
            score += 5;
        } else if ((charUpperEngs.size() > 0 || charLowerEngs.size() > 0) && charNUms.size() > 0 && symbols.size() > 0) {
            score += 3;
        } else if ((charUpperEngs.size() > 0 || charLowerEngs.size() > 0) && charNUms.size() > 0 && symbols.size() == 0) {
            score += 2;
        }
        return score;
    }

    public static Integer getPasswordStrength(String _password) {
        Integer score = getPasswordScore(_password);
        // A score of at most 45 is LOW, 46 to 60 is MEDIUM and above 60 is HIGH. So the 48 of
        // "A1111_" gives MEDIUM.
        if (score <= 45) {
            return LEVEL_LOW;
        } else if (score > 45 && score <= 60) {
            return LEVEL_MEDIUM;
        } else if (score > 60) {
            return LEVEL_HIGH;
        }
        return 0;
    }

    public static boolean containsChinese(String password) {
        // Matches any code point in the range 4E00 to 9FA5; one such character anywhere in the
        // text is enough.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(password);
        if (m.find()) {
            return true;
        }
        return false;
    }

    //是否包含字母数字组成
    public static boolean containsLettersAndDigits(String password) {
        Pattern p = Pattern.compile("[A-Za-z].*[0-9]|[0-9].*[A-Za-z]");
        // The pattern needs a letter before a digit or a digit before a letter. String.valueOf
        // turns a null argument into the text "null", which has no digit and gives false.
        Matcher m = p.matcher(String.valueOf(password));
        return m.find();
    }

    //是否数字
    public static boolean isAllDigits(String password) {
        // The star also matches an empty string, so "" counts as all digits.
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(password);
        if (m.matches()) {
            return true;
        }
        return false;
    }

    //是否包含符号
    public static boolean containsSymbol(String password) {
        Pattern p = Pattern.compile("[ `~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"
                + "|\n|\r|\t");
        Matcher m = p.matcher(password);
        return m.find();
    }

    //是否是下划线
    public static boolean isUnderscoreOnly(String password) {
        // matches() needs the whole text to be exactly one underscore, so "__" gives false.
        Pattern p = Pattern.compile("[_]");
        Matcher m = p.matcher(password);
        return m.matches();
    }

    //是否纯字母
    public static boolean isAllLetters(String password) {
        Pattern p = Pattern.compile("[a-zA-Z]+");
        Matcher m = p.matcher(password);
        if (m.matches()) {
            return true;
        }
        return false;
    }

    //密码校验规则
    //1.6-16个字符
    //2.不能全为数字
    //3.不能全为字母
    //4.不能全为下划线
    //5.必须有数字、字母
    public static int checkPasswordRule(String password) {
        // -1 means every rule passed. The checks run in order, and the first failure decides the
        // result. For example, "abc_12" returns -1, while "______" passes the length, letter,
        // digit and underscore checks and returns 4.
        int errorType = -1;
        if (TextValidator.isBlank(password) || password.length() < 6 || password.length() > 16) {
            errorType = 0;
        } else if (isAllLetters(password)) {
            errorType = 1;
        } else if (isAllDigits(password)) {
            errorType = 2;
        } else if (isUnderscoreOnly(password)) {
            errorType = 3;
        } else if (!containsLettersAndDigits(password)) {
            errorType = 4;
        }
        return errorType;
    }


    public static void printSamples(String[] samples) {
        // Prints 48 and then 2, the score and the level for the fixed sample; the samples argument
        // is not read.
        System.out.println(PasswordUtils.getPasswordScore("A1111_"));
        System.out.println(PasswordUtils.getPasswordStrength("A1111_"));
    }

    public static String getRuleMessage(int errorType) {
        String message = "";
        // Any other type, including -1 for a valid password, yields an empty message.
        switch (errorType) {
            case 0:
                message = "密码长度为6-16个字符";
                break;
            case 1:
                message = "密码不能全为字母";
                break;
            case 2:
                message = "密码不能全为数字";
                break;
            case 3:
                message = "密码不能全为下划线";
                break;
            case 4:
                message = "密码必须包含为数字、字母";
                break;
        }
        return message;
    }
}
