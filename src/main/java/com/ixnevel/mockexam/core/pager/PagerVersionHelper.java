/*
 * Chooses between two exam-paper formats from a version string, and turns one paper-page item into
 * the entity the paper screen renders. The string is parsed to an int: values above 30001000
 * select version 1, and everything else selects version 0. That choice decides the detail-request
 * implementation, the H5 detail URL and the is_new flag. ssTypeFormat maps a type code and an
 * item's fields to a display entity, wrapping it in an empty entity when the item is displayed
 * without options. checkFileCorrect compares a downloaded file with the checksum embedded in its
 * name.
 */
package com.ixnevel.mockexam.core.pager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.example.ui.util.CollectionUtil;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.h5.util.H5UrlBuilder;
import com.ixnevel.mockexam.entity.v0.choice.ChoiceEntity;
import com.ixnevel.mockexam.entity.v0.choice.ChoiceItemEntity;
import com.ixnevel.mockexam.entity.v1.TestPaperV1Entity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeDryTipsEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeEmptyEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeOriginalEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeQuestionEditEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeQuestionParagraphEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeQuestionSelectEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeTitleEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.presenter.TPCorePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PagerVersionHelper {

    // 模考大师 0开始版本
    public static final int KEY_VERSION_0 = 0;

    /**
     * The comparison below is strict, so a version of exactly 30001000 still counts as version 0.
     */
    public static final int KEY_VERSION_1 = 30001000;

    /**
     * The result is always one of the two constants. For example, "30001001" gives KEY_VERSION_1,
     * while "30001000" or "20000000" give KEY_VERSION_0.
     */
    public static int getCurrentPagerVersion(@NonNull String currentVersion) {
        int version = XSNumberFormatUtils.stringFormatInt(currentVersion);

        if (version > KEY_VERSION_1) {
            return KEY_VERSION_1;
        }
        return KEY_VERSION_0;
    }

    /**
     * Version 1 gets the implementation that calls the new detail endpoint; version 0 and any
     * other value fall through to the original one.
     */
    public static IExamDataApi getPagerInfoCompat(@NonNull String currentVersion) {
        int version = getCurrentPagerVersion(currentVersion);
        switch (version) {
            case KEY_VERSION_1:
                return ExamDataApiV1Impl.instance();
            case KEY_VERSION_0:

            default:
                return ExamDataApiV0Impl.instance();
        }

    }

    /**
     * Picks the H5 detail page URL for the paper id by the same version rule.
     */
    public static String getPagerDetailInfoCompat(@NonNull String currentVersion, String pagerId) {
        int version = getCurrentPagerVersion(currentVersion);
        switch (version) {
            case KEY_VERSION_1:
                return H5UrlBuilder.getNewExamDetailsUrl(pagerId);
            case KEY_VERSION_0:
            default:
                return H5UrlBuilder.getExamDetailsUrl(pagerId);
        }
    }

    /**
     * Writes is_new into the caller's map, overwriting any is_new already present: "1" for version
     * 1, otherwise "0".
     */
    public static void summaryInfoParam(Map<String, String> params, String currentPagerVersion) {
        int version = getCurrentPagerVersion(currentPagerVersion);
        switch (version) {
            case KEY_VERSION_1:
                params.put("is_new", "1");
                break;
            case KEY_VERSION_0:
            default:
                params.put("is_new", "0");
        }
    }

    public static final int SS_VERSION = 5;
    /**
     * The type codes for which canJump returns true; matching is by exact string.
     */
    private static List<String> sTType = Arrays.asList("1", "11", "14", "15", "16", "17");

    /**
     * Logs every type it is asked about before checking membership in sTType.
     */
    public static boolean canJump(String type) {
        LogUtils.error("current:" + type);
        return CollectionUtil.containsValue(sTType, type);
    }

    /**
     * Returns one entity per paper-page item, chosen by tempType. tempType must be non-null,
     * because a Java switch on a null String throws NullPointerException. Whenever the wrapper
     * below was created, each branch stores its entity in the wrapper's tag and returns the
     * wrapper instead.
     */
    public static Object ssTypeFormat(TPCorePresenter presenter, boolean isAuto, String tempType, TestPaperV1Entity.DataBean.PaperPageListBean bean) {
        String display = bean.getDisplay();
        List<TestPaperV1Entity.DataBean.PaperPageListBean.SelectedBean> selected = bean.getSelected();
        SSTypeEmptyEntity instance = null;

        // A null display counts as not "0", so such an item without options is also wrapped.
        if (!TextUtils.equals(display, "0") && (selected == null || selected.isEmpty())) {
            // 没有选项时用空条目包裹实际内容
            instance = SSTypeEmptyEntity.instance();
        }
        switch (tempType) {
            case "9":
            case "7":
                // Types 9 and 7 show the question name together with its picture and audio.
                SSTypeOriginalEntity tempSSTypeOriginalEntity = SSTypeOriginalEntity.instance(presenter, isAuto,
                        bean.getQname(),
                        bean.getPic(),
                        bean.getAudio_url());
                if (instance != null) {
                    instance.tag = tempSSTypeOriginalEntity;
                    return instance;
                }
                return tempSSTypeOriginalEntity;
            case "1":
            case "4":
            case "5":
            case "6":
            case "8":
            case "10":
            case "11":
            case "12":
            case "13":
            case "15":
            case "16":
            case "17":
                // These types show the title prefixed by the formatted flag.
                SSTypeDryTipsEntity tempSSTypeDryTipsEntity = SSTypeDryTipsEntity.instance(formatFlag(bean.getFlag()),
                        bean.getTitle(),
                        bean.getPic());
                if (instance != null) {
                    instance.tag = tempSSTypeDryTipsEntity;
                    return instance;
                }
                return tempSSTypeDryTipsEntity;

            case "2":
                // Type 2 uses the same entity as types 7 and 9, but its text is the formatted flag
                // plus the title rather than the question name.
                SSTypeOriginalEntity tempSSTypeOriginalEntity2 = SSTypeOriginalEntity.instance(presenter, isAuto, formatFlag(bean.getFlag()) + bean.getTitle(), bean.getPic(), bean.getAudio_url());
                if (instance != null) {
                    instance.tag = tempSSTypeOriginalEntity2;
                    return instance;
                }
                return tempSSTypeOriginalEntity2;

            case "3":
                List<TestPaperV1Entity.DataBean.PaperPageListBean.SelectedBean> selected1 = bean.getSelected();
                String flag_manually = bean.getFlag_manually();

                String numberTextMark = "";
                // flag_manually "-1" means no number. "0" uses flag_auto, so flag_auto "5" gives
                // "5. ". A positive integer uses itself, so "3" gives "3. ". Anything else,
                // including null, which makes parseInt throw, or a negative value, leaves the
                // number empty.
                boolean flag_manually_condition = !TextUtils.equals(flag_manually, "-1");
                if (flag_manually_condition) {
                    if (TextUtils.equals(flag_manually, "0")) {
                        numberTextMark = bean.getFlag_auto() + ". ";
                    } else {
                        try {
                            int match_index = Integer.parseInt(flag_manually);
                            if (match_index > 0) {
                                numberTextMark = flag_manually + ". ";
                            }
                        } catch (NumberFormatException e) {
                            numberTextMark = "";
                        }
                    }
                }

                if (selected1 == null || selected1.isEmpty()) {
                    // 无选项
                    String qname = bean.getQname();
                    if (!TextUtils.isEmpty(numberTextMark)) {
                        // 不包含 . 补点
                        boolean contains = numberTextMark.contains(". ");
                        if (!contains) {
                            numberTextMark = numberTextMark + ". ";
                        }
                    }
                    // An empty question name returns a bare empty entity, even when the wrapper
                    // above was created.
                    if (TextUtils.isEmpty(qname)) {
                        return SSTypeEmptyEntity.instance();
                    } else if (qname.startsWith("#")) {
                        // 出现在句首的井号(#)表示本项是可编辑文本框
                        SSTypeQuestionEditEntity editEntity = SSTypeQuestionEditEntity.instance(numberTextMark + qname, bean.getId());
                        if (instance != null) {
                            instance.tag = editEntity;
                            return instance;
                        }
                        return editEntity;
                    } else {
                        if (bean.getIs_audio() == 1) {
                            SSTypeQuestionParagraphEntity paragraph = SSTypeQuestionParagraphEntity.instance(numberTextMark + qname, bean.getId(), bean.getPic());
                            if (instance != null) {
                                instance.tag = paragraph;
                                return instance;
                            }
                            return paragraph;
                        } else {
                            SSTypeQuestionParagraphEntity paragraph = SSTypeQuestionParagraphEntity.instance(numberTextMark + qname, bean.getId(), bean.getPic());
                            if (instance != null) {
                                instance.tag = paragraph;
                                return instance;
                            }
                            return paragraph;
                        }
                    }
                } else {
                    // 带选项
                    ChoiceEntity choiceEntity = new ChoiceEntity();
                    choiceEntity.id = bean.getId();
                    choiceEntity.isAuto = isAuto;
                    choiceEntity.presenter = presenter;
                    choiceEntity.picUrls = bean.getPic_arr();
                    choiceEntity.audioUrls = bean.getAudio_arr();

                    String display1 = bean.getDisplay();
                    // With display "1" the title holds only the number, and the question name is
                    // left out.
                    if (TextUtils.equals(display1, "1")) {
                        choiceEntity.title = numberTextMark;
                    } else {
                        choiceEntity.title = numberTextMark + bean.getQname();
                    }
                    choiceEntity.display = display1;
                    ArrayList<ChoiceItemEntity> choiceItems = new ArrayList<ChoiceItemEntity>();
                    // Each option becomes one choice item with its picture, audio and title, kept
                    // in the server's order.
                    for (TestPaperV1Entity.DataBean.PaperPageListBean.SelectedBean ele : selected1) {
                        String flag = formatFlag(ele.getFlag());
                        ChoiceItemEntity choiceItemEntity = new ChoiceItemEntity();
                        choiceItemEntity.pic = ele.getPic();
                        choiceItemEntity.audioUrl = ele.getAudio_url();
                        choiceItemEntity.name = ele.getTitle();
                        choiceItems.add(choiceItemEntity);
                    }
                    choiceEntity.choiceItems = choiceItems;
                    SSTypeQuestionSelectEntity select = SSTypeQuestionSelectEntity.instance(choiceEntity);
                    if (instance != null) {
                        instance.tag = select;
                        return instance;
                    }
                    return select;
                }

            case "14":
                // Type 14 builds a title entity from the formatted flag, title and picture.
                SSTypeTitleEntity tempSSTypeTitleEntity = SSTypeTitleEntity.instance(formatFlag(bean.getFlag()), bean.getTitle(), bean.getPic());
                if (instance != null) {
                    instance.tag = tempSSTypeTitleEntity;
                    return instance;
                }
                return tempSSTypeTitleEntity;
        }
        // Any type code not listed above, for example "18", yields a bare empty entity with no
        // wrapper.
        return SSTypeEmptyEntity.instance();
    }


    /**
     * Built-in prompt sounds with these exact file names are accepted without a checksum check.
     */
    private final static List<String> sIgnores = Arrays.asList("stoprecord.mp3", "ding.mp3", "startrecord.mp3");

    /**
     * 检查文件名中的校验和与本地文件计算出的校验和是否一致
     *
     * @param localPath 本地文件路径
     * @return 是否一致
     */
    public static synchronized boolean checkFileCorrect(@NonNull String localPath) {
        // The name is the last path segment after splitting on "/". For example, "/a/b/abc.mp3"
        // gives "abc.mp3". Because split drops trailing empty parts, a path ending in "/" yields
        // the segment before that slash.
        String[] split = localPath.split("/");
        String name = split[split.length - 1];

        // 内置提示音直接跳过
        if (sIgnores.contains(name)) {
            return true;
        }
        if (name != null) {
            // The file's digest from getMd5ByFile is passed through getMd5 again and compared with
            // the text before the first dot of the name. For example, "abc.def.mp3" is compared
            // against "abc". A name with no dot is compared whole. Because the method is static
            // synchronized, concurrent checks run one at a time.
            String[] fileArray = name.split("\\.");
            String md5ByFile = FileUtil.getMd5ByFile(localPath);
            String checkSum = FileUtil.getMd5(md5ByFile);
            LogUtils.error("localPath : " + localPath + "   old  name  check sum:" + fileArray[0] + "     local check sum:" + checkSum);
            return TextUtils.equals(fileArray[0], checkSum);
        }
        return false;
    }

    /**
     * Always appends two spaces. A null, empty or "0" flag becomes just "  ", while "A" becomes "A
     * ".
     */
    private static String formatFlag(String flag) {
        if (TextUtils.isEmpty(flag) || TextUtils.equals(flag, "0")) {
            flag = "";
        }
        return flag + "  ";
    }

}
