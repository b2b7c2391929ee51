/*
 * Collects audio download addresses and passes them to the core downloader. For one test-paper
 * item it walks the item's nested entities depth-first, and the alternative entry point takes a
 * ready-made list of addresses. Both paths feed a de-duplicating set into downloadWithUrls. That
 * method builds one FileDownloadEntity per address under the mock exam directory, appends the
 * three fixed recording cue sounds and starts a new DownLoadManagerNew with the caller's callback.
 * Separately, recursionId maps an entity id, possibly nested deep in child lists, to the index of
 * its top-level item.
 */
package com.ixnevel.mockexam.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.mockexam.core.pager.PagerVersionHelper;
import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;
import com.galnerex.mrouter.account.PathManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class TPUrlsUtils {

    /**
     * The start, stop and ding cues are appended to every batch, whatever the input, so they are
     * fetched alongside each question's audio.
     */
    public static final String RECORD_URL_START = "https://static.examapp.example/student/mp3/startrecord.mp3";
    public static final String RECORD_URL_STOP = "https://static.examapp.example/student/mp3/stoprecord.mp3";
    public static final String RECORD_URL_DING = "https://static.examapp.example/student/mp3/ding.mp3";

    /**
     * 预加载原文，音频
     */
    public static void downCurrentRecordFile(Context context, List<TestPaperEntity> tpes, int currentIndex, DownLoadManagerNew.OnDownLoadCallback onDownLoadCallback) {
        // A set, so an address shared by several nested entities is downloaded once; with a null
        // or empty list it stays empty and only the cue sounds are queued.
        Set<String> urls = new HashSet<>();
        if (tpes != null && tpes.size() > 0) {
            // Only the upper bound is checked, so callers must pass a non-negative index; an index
            // past the end queues nothing at all, not even the cue sounds.
            if (currentIndex >= tpes.size()) {
                return;
            }
            TestPaperEntity current = tpes.get(currentIndex);
            recursionUrls(urls, current);
        }
        // Passing false means files already on disk are not checked before queuing.
        downloadWithUrls(false, context, onDownLoadCallback, urls);

    }

    /**
     * 下载给定的地址，已存在但校验失败的文件先删除
     */
    public static void downCurrentRecordFileV1(Context context, List<String> jsonUrls, DownLoadManagerNew.OnDownLoadCallback onDownLoadCallback) {
        // Copying into a HashSet drops repeated addresses; a null list makes the HashSet
        // constructor throw NullPointerException.
        downloadWithUrls(true, context, onDownLoadCallback, new HashSet<String>(jsonUrls));
    }

    /**
     * Queue order is the input set's iteration order, which a HashSet does not fix, followed
     * always by start, stop and ding; null or empty entries are skipped.
     */
    private static void downloadWithUrls(boolean isCheckFormat, Context context, DownLoadManagerNew.OnDownLoadCallback onDownLoadCallback, Set<String> urls) {
        List<FileDownloadEntity> list = new ArrayList<>();
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            FileDownloadEntity fileDownloadEntity = new FileDownloadEntity();
            // filePath is read just below, so the format check depends on the path this call fills
            // in for the address.
            fileDownloadEntity.setFileDownloadInfo("", url, PathManager.getMockExamDir(context));
            if (isCheckFormat) {
                File file = new File(fileDownloadEntity.filePath);
                if (file.exists()) {
                    // A local copy that fails checkFileCorrect is removed before queuing so a
                    // broken file does not stay at that path; the entity is queued whether or not
                    // a file existed.
                    if (!PagerVersionHelper.checkFileCorrect(fileDownloadEntity.filePath)) {
                        FileUtil.deleteFile(file);
                    }
                }
            }
            list.add(fileDownloadEntity);
        }

        Log.w("DownloadUrls", "urls: " + urls);
        // The cue entities bypass both the empty check and the format check above.
        FileDownloadEntity fileStart = new FileDownloadEntity();
        fileStart.setFileDownloadInfo("", RECORD_URL_START, PathManager.getMockExamDir(context));
        list.add(fileStart);

        FileDownloadEntity fileStop = new FileDownloadEntity();
        fileStop.setFileDownloadInfo("", RECORD_URL_STOP, PathManager.getMockExamDir(context));
        list.add(fileStop);

        FileDownloadEntity fileDing = new FileDownloadEntity();
        fileDing.setFileDownloadInfo("", RECORD_URL_DING, PathManager.getMockExamDir(context));
        list.add(fileDing);

        // A fresh manager per call, so each batch reports through its own callback.
        DownLoadManagerNew downLoadManager = new DownLoadManagerNew(onDownLoadCallback);
        downLoadManager.startDownloadTask(list);

    }

    /**
     * Steps back one place for a 161/flag 1 item unless the previous item is also 161/flag 1; e.g.
     * current 3 with tpes[2] not 161/1 gives 2, with tpes[2] 161/1 gives 3; current 0 or any other
     * category returns current unchanged.
     */
    private static int is161AndFlag1(int current, TestPaperEntity tp, List<TestPaperEntity> tpes) {
        if (tp.category == 161 && tp.categoryFlag == 1) {
            if (current > 0) {
                current = current - 1;
                TestPaperEntity previous = tpes.get(current);
                if (previous.category == 161 && previous.categoryFlag == 1) {
                    return current + 1;
                } else {
                    return current <= 0 ? 0 : current;
                }
            }
        }
        return current;
    }

    /**
     * True only for a non-null child whose id equals entityID; entityID itself must be non-null.
     */
    private static boolean isEntityIdNull(String entityID, TestPaperEntity child) {
        if (child != null && entityID.equals(child.id)) {
            return true;
        }
        return false;
    }

    private static void recursionIdTPE(String entityID, TestPaperEntity tpe) {

    }

    /**
     * Returns the index of the first top-level entity whose own id matches or whose child tree
     * contains the id; e.g. an id found in tpes[2].child[0].child[1] yields 2. An empty id, "0" or
     * no match all give 0, the same as a match at index 0, and tpes must be non-null for other
     * ids.
     */
    public static int recursionId(String entityID, List<TestPaperEntity> tpes) {
        if (!TextUtils.isEmpty(entityID) && !"0".equals(entityID)) {
            for (int i = 0; i < tpes.size(); i++) {
                TestPaperEntity entity = tpes.get(i);
                LogUtils.warn(entityID + "---" + entity.id);
                if (entityID.equals(entity.id)) {
                    return i;
                }
                // recursionUrls2 sets this flag when the matching descendant is category 160 with
                // flag 1.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                //用递归层层递归.
                boolean recursionUrls2 = recursionUrls2(entityID, entity.child, atomicBoolean);
                if (recursionUrls2) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 收集该题及所有嵌套题目的音频地址
     */
    private static void recursionUrls(Set<String> urls, TestPaperEntity tpe) {
        if (tpe == null) {
            return;
        }
        recursionUrlsTPE(urls, tpe);

        if (tpe.description != null) {
            TestPaperEntity description = tpe.description;
            recursionUrlsTPE(urls, description);
            if (description.sectionStr != null) {
                recursionUrlsTPE(urls, description.sectionStr);
            }
        }

        if (tpe.describeChilds != null && tpe.describeChilds.size() > 0) {
            List<TestPaperEntity> describeChilds = tpe.describeChilds;
            for (int i = 0; i < describeChilds.size(); i++) {
                TestPaperEntity entity = describeChilds.get(i);
                recursionUrls(urls, entity);
            }
        }

        if (tpe.child != null && tpe.child.size() > 0) {
            List<TestPaperEntity> children = tpe.child;
            for (int i = 0; i < children.size(); i++) {
                TestPaperEntity entity = children.get(i);
                recursionUrls(urls, entity);
            }
        }
        if (tpe.promptChilds != null && tpe.promptChilds.size() > 0) {
            List<TestPaperEntity> promptChilds = tpe.promptChilds;
            for (int i = 0; i < promptChilds.size(); i++) {
                TestPaperEntity promptEntity = promptChilds.get(i);
                recursionUrls(urls, promptEntity);
            }
        }
        recursionUrls(urls, tpe.bigQuestionDes2);

        if (tpe.dialogueFor171 != null) {
            recursionUrls(urls, tpe.dialogueFor171);
        }
        if (tpe.questionFor171 != null && tpe.questionFor171.size() > 0) {
            List<TestPaperEntity> questionFor171 = tpe.questionFor171;
            for (int i = 0; i < questionFor171.size(); i++) {
                TestPaperEntity entity = questionFor171.get(i);
                recursionUrls(urls, entity);
            }
        }
        if (tpe.questionDesFor161 != null && tpe.questionDesFor161.size() > 0) {
            List<TestPaperEntity> questionDesFor161 = tpe.questionDesFor161;
            for (int i = 0; i < questionDesFor161.size(); i++) {
                TestPaperEntity entity = questionDesFor161.get(i);
                recursionUrls(urls, entity);
            }
        }
        recursionUrls(urls, tpe.promptFor174);
        recursionUrls(urls, tpe.originalFor174);
        recursionUrls(urls, tpe.questionFor174);
        // An entity of category 173 does not have its questionFor173 list walked.
        if (tpe.category != 173) {
            if (tpe.questionFor173 != null && tpe.questionFor173.size() > 0) {
                List<TestPaperEntity> questionFor173 = tpe.questionFor173;
                for (int i = 0; i < questionFor173.size(); i++) {
                    TestPaperEntity entity = questionFor173.get(i);
                    try {
                        recursionUrls(urls, entity);
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }
        recursionUrlsTPE(urls, tpe.bigQuestion);

        recursionUrlsTPE(urls, tpe.bigQuestionDes);

    }

    /**
     * 在子题中递归查找 id，命中 160 且 flag=1 的题目时置位 atomicBoolean
     */
    private static boolean recursionUrls2(String entityID, List<TestPaperEntity> tpes, AtomicBoolean atomicBoolean) {
        if (tpes != null && tpes.size() > 0) {
            for (int i = 0; i < tpes.size(); i++) {
                TestPaperEntity entity = tpes.get(i);
                if (entityID.equals(entity.id)) {
                    if (entity.category == 160 && entity.categoryFlag == 1) {
                        atomicBoolean.set(true);
                    }
                    return true;
                }
                boolean recursionUrls2 = recursionUrls2(entityID, entity.child, atomicBoolean);
                if (recursionUrls2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Picks the first non-empty of soundEng, soundEngPieces and engPiecesUrl and prefixes it with
     * the data host, so stored values are paths. For example, an empty soundEng with
     * soundEngPieces "/a.mp3" adds the host followed by "/a.mp3"; when all three are empty,
     * nothing is added.
     */
    private static void recursionUrlsTPE(Set<String> urls, TestPaperEntity tpe) {
        if (tpe == null) {
            return;
        }
        String engUrl;
        if (!TextUtils.isEmpty(tpe.soundEng)) {
            engUrl = tpe.soundEng;
        } else if (!TextUtils.isEmpty(tpe.soundEngPieces)) {
            engUrl = tpe.soundEngPieces;
        } else {
            engUrl = tpe.engPiecesUrl;
        }
        if (!TextUtils.isEmpty(engUrl)) {
            urls.add("http://data.examapp.example" + engUrl);
        }
    }
}
