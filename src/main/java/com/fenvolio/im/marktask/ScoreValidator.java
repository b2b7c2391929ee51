/*
 * Accepts a score written as a whole number without leading zeros, or as 0, optionally followed by
 * one decimal digit.
 */
package com.fenvolio.im.marktask;

import com.fenvolio.im.frame.util.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScoreValidator {

    public static boolean isValidScore(String score) {
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|(0{1}))(\\.[0-9]{0,1})?$");
        Matcher matcher = pattern.matcher(score);
        Logger.verbose("匹配："+"==="+matcher.matches()+"");
        // Example: "12.5" and "0" pass, "05" and "12.55" fail the pattern, and "12." matches it
        // but is rejected here.
        if (matcher.matches() && !score.endsWith(".") ) {
            return true;
        }
        return false;
    }
}
