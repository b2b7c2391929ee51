/*
 * Builds the display model for one practice category row, from either a textbook lesson category
 * or an unfinished-work category, and picks an icon and a count label by the numeric category
 * type. fromTextBook and fromCategory are the two factories. Each fills the shared fields and
 * leaves the other source's bean null, so any later reader must know which source an item came
 * from. getTypeName maps the type to a string key, and getTypeIcon picks app-specific icon colors
 * for the textbook word, sentence and role-play types.
 */
package com.galnerex.interactive.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.ixnevel.corelib.core.AppConfigHelper;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookDetail;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishWorkDetailEntity;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

import java.util.List;

/**
 * List item describing one interactive category.
 */
public class InteractiveItem {

    /**
     * Set only by fromCategory and null for textbook items, so getId, getTaskId and any view that
     * reads state, score or memo need an item built by fromCategory.
     */
    public XSUnFinishWorkDetailEntity.CategoryBean categoryBean;
    /**
     * Set only by fromTextBook and null for items built from a work category.
     */
    public TextBookDetail.LessonsBean.CategorysBean lessonCategory;
    /**
     * Numeric type code that drives the icon, the label format and getTypeName.
     */
    public int category;
    /**
     * Localized label with the count filled in; for example, count 12 for type 1 goes into the
     * words format string.
     */
    public String typeText;
    public int count;
    public String title;
    /**
     * True only for items made by fromTextBook, which also sets lessonId and preload.
     */
    public boolean isTextBook;
    public List<String> preload;
    public String lessonId;
    /**
     * Drawable resource chosen by the factory switch; every branch assigns one, with the word icon
     * as the fallback.
     */
    public @DrawableRes
    int iconRes;

    /**
     * Reads the work category id, so it needs an item built by fromCategory.
     */
    public String getId() {
        return categoryBean.id;
    }

    public String getTaskId() {
        return categoryBean.task_id;
    }

    /**
     * Creates a textbook item. Types 1, 2 and 4 take their icon from getTypeIcon, so the icon
     * follows the app's color variant, while the other types use fixed drawables.
     */
    public static InteractiveItem fromTextBook(TextBookDetail.LessonsBean.CategorysBean category, String lessonId) {
        InteractiveItem item = new InteractiveItem();
        item.lessonCategory = category;
        // The same code is stored in category and used for the switch below.
        int type = category.getCategory();
        item.category = type;
        item.isTextBook = true;
        item.lessonId = lessonId;
        item.title = category.getAname();
        // problem_num becomes the shown count and is substituted into the label below.
        int count = category.getProblem_num();
        item.count = count;
        item.preload = category.getPreload();
        int logo;
        // Unlike fromCategory there is no case 200 here, so a textbook type 200 falls to the
        // default word icon with the big-question label.
        switch (type) {
            case 1:
                logo = getTypeIcon(1);
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_words, count);
                break;
            case 2:
                logo = getTypeIcon(2);
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_sentence, count);
                break;
            case 180://单选
                logo = R.drawable.ic_types_single_select;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_common, count);
                break;
            case 181://成段表达
                logo = R.drawable.ic_types_accomplish_sentence;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_big_question, count);
                break;
            case 182://完形填空
                logo = R.drawable.ic_types_cloze;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_pian, count);
                break;
            case 183://阅读
                logo = R.drawable.ic_types_reading;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_pian, count);
                break;
            case 184://补全段落
                logo = R.drawable.ic_types_complete;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_big_question, count);
                break;
            case 185://翻译
                logo = R.drawable.ic_types_translate;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_big_question, count);
                break;
            case 186://看图写话
                logo = R.drawable.ic_types_composition;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_big_question, count);
                break;
            // Type 20 uses the dictation icon with the common label, the same as in fromCategory.
            case 20:
                logo = R.drawable.ic_types_dictation;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_common, count);
                break;
            case 3:
                logo = R.drawable.ic_types_article_dictation;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_lesson, count);
                break;
            case 4:
                logo = getTypeIcon(4);
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_role_play, count);
                break;
            // Any unlisted type, for example 99, gets the big-question label and the word icon.
            default:
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_big_question, count);
                logo = R.drawable.ic_types_word;
                break;
        }
        item.iconRes = logo;
        return item;
    }

    /**
     * Creates a work-category item. Unlike fromTextBook, every icon is a fixed drawable, and
     * isTextBook, lessonId and preload stay at their defaults (false and null).
     */
    public static InteractiveItem fromCategory(XSUnFinishWorkDetailEntity.CategoryBean categoryBean) {
        InteractiveItem item = new InteractiveItem();
        item.categoryBean = categoryBean;
        int type = categoryBean.category;
        item.category = type;
        item.title = categoryBean.name;
        int count = categoryBean.quantity;
        item.count = count;
        int logo;
        switch (type) {
            case 1:
                logo = R.drawable.ic_types_word;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_words, count);
                break;
            case 2:
                logo = R.drawable.ic_types_sentence;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_sentence, count);
                break;
            case 180://单选
                logo = R.drawable.ic_types_single_select;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_common, count);
                break;
            case 181://成段表达
                logo = R.drawable.ic_types_accomplish_sentence;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_big_question, count);
                break;
            case 182://完形填空
                logo = R.drawable.ic_types_cloze;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_pian, count);
                break;
            case 183://阅读
                logo = R.drawable.ic_types_reading;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_pian, count);
                break;
            case 184://补全段落
                logo = R.drawable.ic_types_complete;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_big_question, count);
                break;
            case 185://翻译
                logo = R.drawable.ic_types_translate;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_big_question, count);
                break;
            case 186://看图写话
                logo = R.drawable.ic_types_composition;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_big_question, count);
                break;
            case 20:
                logo = R.drawable.ic_types_dictation;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_common, count);
                break;
            case 3:
                logo = R.drawable.ic_types_article_dictation;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_lesson, count);
                break;
            case 4:
                logo = R.drawable.ic_types_playrole;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_role_play, count);
                break;
            // Open-question type, handled only by this factory.
            case 200:
                logo = R.drawable.ic_types_open;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_big_question, count);
                break;
            default:
                logo = R.drawable.ic_types_word;
                item.typeText = XSResourceUtil.getString(R.string.txt_interactive_type_big_question, count);
                break;
        }
        item.iconRes = logo;
        return item;
    }

    /**
     * Returns a key for the type: 1 is word, 2 is sentence, 4 is rolePlay, and any other code is
     * its decimal text, so 183 gives "183".
     */
    public String getTypeName() {
        String typeName;
        switch (category) {
            case 1:
                typeName = "word";
                break;
            case 2:
                typeName = "sentence";
                break;
            case 4:
                typeName = "rolePlay";
                break;
            default:
                typeName = "" + category;
                break;
        }
        return typeName;
    }

    /**
     * Picks the practice icon by app id and type. The "ats" app gets the blue set, the second
     * listed id gets the green set, and any other id gets the default set. Type 1 gives the word
     * icon, type 2 the sentence icon, and any other value the role icon, so the caller's type 4
     * lands on role.
     */
    private static int getTypeIcon(int type) {
        String appId = AppConfigHelper.instance().getAppId();
        if (TextUtils.equals(appId, "ats")) {//蓝色
            if (type == 1) {
                return R.drawable.ic_practice_types_word_blue;
            } else if (type == 2) {
                return R.drawable.ic_practice_types_sent_blue;
            } else {
                return R.drawable.ic_practice_types_role_blue;
            }
        } else if (TextUtils.equals(appId, "YOUR_APP_ID")) {//绿色
            if (type == 1) {
                return R.drawable.ic_practice_types_word_green;
            } else if (type == 2) {
                return R.drawable.ic_practice_types_sent_green;
            } else {
                return R.drawable.ic_practice_types_role_green;
            }
        } else {//默认
            if (type == 1) {
                return R.drawable.ic_practice_types_word;
            } else if (type == 2) {
                return R.drawable.ic_practice_types_sent;
            } else {
                return R.drawable.ic_practice_types_role;
            }
        }
    }

}
