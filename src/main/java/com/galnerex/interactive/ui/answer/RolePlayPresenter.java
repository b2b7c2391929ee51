/*
 * Runs a role-play exercise. It loads a cached job, parses it into contents that each hold
 * sections of sentences, and turns one section at a time into RolePlayItems shown by the
 * RolePlayResultView. contentIndex and sectionIndex choose the section, itemIndex chooses the item
 * inside it, and roleIndex chooses the role being practised. Almost every method reads or moves
 * these shared cursors, so loadCurrentSection must run before items or roles are used. In auto
 * mode, the completion of each clip, reported through AudioPlayCallback, advances to the next
 * item. In manual mode, nextRole steps through items, then roles, then shows the result.
 */
package com.galnerex.interactive.ui.answer;

import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.core.IJKAudioRecorder;
import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.evaluation.EvalEntity;
import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;
import com.ixnevel.corelib.core.network.service.task.entity.XSRolePlayEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.TimeUtil;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.a.CacheEntity;
import com.galnerex.interactive.ui.adapter.roleplay.RolePlayItem;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;
import com.galnerex.interactive.ui.view.RolePlayResultView;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.entity.JobCacheEntity;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RolePlayPresenter extends XSCommonPresenter<RolePlayResultView> implements XSSoundEngineHelper.ReEvalNumListener {

    private static final int MODE_AUTO = 0;
    private static final int MODE_MANUAL = 1;
    /**
     * The mode starts as auto. restart switches it back to auto, and startManualPlayback switches
     * it to manual.
     */
    private int mode = MODE_AUTO;
    private XSRolePlayEntity roleEntity;
    private int contentIndex;
    private int sectionIndex;
    /**
     * Holds the items of the current section only and is rebuilt by loadCurrentSection. It is null
     * until a section has loaded, which currentItem and playCurrentItem check before use.
     */
    private ArrayList<RolePlayItem> items;
    private int itemIndex;
    /**
     * AudioPlayCallback reads this flag. While it is set, a finished clip neither marks its item
     * stopped nor advances.
     */
    private boolean paused;
    /**
     * Copied from the cache's offline flag. When it is true, SoundEvalCallback appends scores to
     * answers, and showRolePlayResult passes a PreviewCacheEntity instead of null.
     */
    boolean preview;
    /**
     * A JSON array of score objects. SoundEvalCallback appends to it, updateAnswer replaces
     * entries in it, and buildPreviewEntity serialises it.
     */
    JSONArray answers = new JSONArray();
    private String startDate;
    private JobCacheEntity jobCache;
    private String category;
    private String jobId;
    /**
     * Set by countSentences, which adds up section counts across all contents. updateProgress
     * shows it as the total.
     */
    private int totalSentences;
    private String currentRole;
    private String sectionName;
    /**
     * Holds the distinct roles of the current section in the order they first appear. roleIndex
     * indexes into it.
     */
    private List<String> roles;
    /**
     * Set in loadRecord. showRolePlayResult measures the elapsed time from it.
     */
    private long startTime;
    private int roleIndex;

    /**
     * Each presenter creates its own engine and deletes it in onDestroy.
     */
    private final XSSoundEngineHelper engine = XSSoundEngineHelper.newInstance();
    /**
     * Obtained through getInstance. onDestroy pauses it and unregisters it.
     */
    private final IJKAudioRecorder recorder = IJKAudioRecorder.getInstance();

    public RolePlayPresenter() {
        // Registers this presenter for reEvalNum and reEvalComplete calls, then passes a limit of
        // 2 to the engine.
        engine.setReEvalNumListener(this);
        engine.setEvalLimitNum(2);
    }

    /**
     * Example with 3 items: at index 1 it moves to 2 and plays the third item. At index 2 it moves
     * to 3, which is past the end, so the index is set back to 2 and the result dialog opens.
     */
    final void moveToNextItem() {
        itemIndex++;
        int count = items.size();
        if (itemIndex < count) {
            playItem(items.get(itemIndex));
        } else {
            itemIndex = count - 1;
            onSectionFinished();
        }
    }

    private void onSectionFinished() {
        boolean attached = isAttached();
        if (attached) {
            mUIOption.showResultDialog();
        }
    }

    /**
     * The position is the number of sections in earlier contents plus sectionIndex. For example,
     * with contents of 2 and 3 sections, contentIndex 1 and sectionIndex 1 give pos = 2 + 1 = 3,
     * shown against a total of 5.
     */
    private void updateProgress() {
        boolean attached = isAttached();
        if (attached) {
            List<XSRolePlayEntity.ContentBean> list = roleEntity.getContent();
            int pos = 0;
            for (int i = 0; i < contentIndex; i++) {
                pos += list.get(i).getSection().size();
            }
            pos += sectionIndex;
            mUIOption.updateResultAudio(sectionName, totalSentences, pos);
        }
    }

    private void resetIndexes() {
        contentIndex = sectionIndex = itemIndex = roleIndex = 0;
    }

    private void setAutoMode() {
        mode = MODE_AUTO;
    }

    private void setManualMode() {
        mode = MODE_MANUAL;
    }

    /**
     * A static bridge that lets AudioPlayCallback reach the private markItemStopped.
     */
    static void markItemStoppedFor(RolePlayPresenter presenter, RolePlayItem item) {
        presenter.markItemStopped(item);
    }

    /**
     * The list position comes from indexOf, so an item that is not in the current items reports
     * -1.
     */
    private void refreshItem(RolePlayItem item) {
        boolean attached = isAttached();
        if (attached) {
            int pos = items.indexOf(item);
            mUIOption.updateResultItem(pos, item);
        }
    }

    /**
     * The item is marked playing before its audio starts. The callback is bound to this item so
     * that completion stops the right item.
     */
    private void playItem(RolePlayItem item) {
        markRecording(item);
        playAudio(item.localAudioPath, new AudioPlayCallback(this, item));
    }

    private void restartFromBeginning() {
        itemIndex = 0;
        playCurrentItem();
    }

    /**
     * Returns null when no section has loaded or when itemIndex is at or past the end of items.
     */
    @Nullable
    private RolePlayItem currentItem() {
        if (items == null) return null;
        return itemIndex < items.size() ? items.get(itemIndex) : null;
    }

    /**
     * Needs jobCache to be non-null. answers is serialised at the moment of the call, so later
     * answers are not included.
     */
    private PreviewCacheEntity buildPreviewEntity() {
        PreviewCacheEntity preview = new PreviewCacheEntity();
        preview.jobId = jobCache.jobId;
        preview.type = jobCache.type;
        preview.contentJson = jobCache.contentJson;
        preview.answers = answers.toString();
        preview.remark = jobCache.remark;
        preview.bookId = jobCache.bookId;
        preview.versionId = jobCache.versionId;
        preview.startDate = startDate;
        return preview;
    }

    /**
     * Null contents or null section lists count as zero. For example, contents with 2, null and 3
     * sections give 5.
     */
    private int countSentences() {
        List<XSRolePlayEntity.ContentBean> contents = roleEntity.getContent();
        int total = 0;
        if (contents != null) {
            for (XSRolePlayEntity.ContentBean content : contents) {
                List<XSRolePlayEntity.ContentBean.SectionBean> sections = content.getSection();
                if (sections != null) {
                    total += sections.size();
                }
            }
        }
        return total;
    }

    /**
     * Requires contentIndex and sectionIndex to point at an existing section. When the section has
     * no name, a string resource is used as the title. If the section has no sentences, roles is
     * empty and roles.get(roleIndex) throws IndexOutOfBoundsException.
     */
    private void loadCurrentSection() {
        List<XSRolePlayEntity.ContentBean> contentList = roleEntity.getContent();
        if (contentList != null) {
            XSRolePlayEntity.ContentBean.SectionBean section = contentList.get(contentIndex).getSection().get(sectionIndex);
            sectionName = section.getSection_name();
            if (TextUtils.isEmpty(sectionName)) {
                sectionName = XSResourceUtil.getString(R.string.txt_interactive_role_play_title);
            }
            List<XSRolePlayEntity.ContentBean.SectionBean.SentenceBean> sentences = section.getSentence();
            roles = extractRoles(sentences);
            currentRole = roles.get(roleIndex);
            LogUtils.error("current role  " + currentRole);
            items = buildItems(sentences);
        }
    }

    /**
     * True only when a view is attached and that view reports its result as ready.
     */
    final boolean isReadyToRecord() {
        return isAttached() && mUIOption.isResultReady();
    }

    public boolean isManualMode() {
        return mode == MODE_MANUAL;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPreview() {
        return preview;
    }

    /**
     * True once nextRole has moved past the first role of the section.
     */
    public boolean hasRoleProgress() {
        return roleIndex > 0;
    }

    /**
     * Returns without any effect when no JobCacheEntity is available. If the content JSON does not
     * parse, only the title, timers and preview flag are set.
     */
    public void loadRecord() {
        jobCache = IntentUtils.getInstance(AppConfig.getInstance().getApplication()).getEntity(JobCacheEntity.class);
        if (jobCache == null) return;
        startDate = TimeUtil.getCurrentDateForAnalytics();
        startTime = System.currentTimeMillis();
        jobCache = jobCache;
        String remark = jobCache.tag;
        if (!TextUtils.isEmpty(remark)) {
            showTitle(remark);
        }
        preview = jobCache.offline;
        XSRolePlayEntity data = XSRolePlayEntity.objectFromData(jobCache.contentJson);
        if (data != null) {
            roleEntity = data;
            category = roleEntity.getCategory();
            jobId = jobCache.jobId;
            totalSentences = countSentences();
            LogUtils.error("total size " + totalSentences);
            resetIndexes();
            String answersJson = jobCache.dataJson;
            int sentenceTarget = jobCache.index;
            // resume from the saved answers only when the cache holds a usable, unfinished record
            boolean shouldanswer = !ResultJsonUtils.checkRolePlayPreviewed(roleEntity, answersJson)
                    && trySeekToSentence(jobCache.index)
                    && !TextUtils.isEmpty(answersJson)
                    && (!TextUtils.equals("[]", answersJson) && CacheEntity.hasPreview(answersJson));

            // The conditions are checked left to right. When checkRolePlayPreviewed returns true,
            // nothing else runs. Otherwise trySeekToSentence moves contentIndex and sectionIndex
            // before the saved answers are checked. In this branch the located section is loaded,
            // saved recordings are attached, and the result is shown. The item list and progress
            // are also shown when more sections follow.
            if (shouldanswer) {
                loadCurrentSection();
                loadRecordings(answersJson);
                boolean hasMore = hasMoreSentences();
                boolean complete = !hasMore;
                showRolePlayResult(items, complete);
                if (hasMore && items != null) {
                    showItems(items);
                    updateProgress();
                }
            } else {
                // The indexes are reset because the seek above may already have moved them. The
                // start point then becomes the first section that still has a sentence without a
                // saved answer.
                resetIndexes();
                locateFirstUnanswered(answersJson);
                // With non-negative indexes, this is true for every position except the first
                // section of the first content, so the toast appears only when the session resumes
                // part way through.
                if (contentIndex == 0 && sectionIndex > 0 || contentIndex > 0) {
                    ToastUtils.showCenterToast("已经保存上次答题记录，继续答题吧");
                }
                loadCurrentSection();
                if (items != null) {
                    showItems(items);
                    updateProgress();
                }
            }
        }
    }

    /**
     * Moves to the next section in the current content. If there is none, it moves to the first
     * section of the next content. In both cases item and role restart at 0. If no content
     * follows, contentIndex is left one past the last and nothing is reloaded.
     */
    public void advanceSection() {
        List<XSRolePlayEntity.ContentBean> contents = roleEntity.getContent();
        List<XSRolePlayEntity.ContentBean.SectionBean> sections = contents.get(contentIndex).getSection();
        sectionIndex++;
        int sectionCount = sections.size();
        if (sectionIndex < sectionCount) {
            itemIndex = 0;
            roleIndex = 0;
            loadCurrentSection();
            showItems(items);
            updateProgress();
        } else {
            contentIndex++;
            int contentCount = contents.size();
            if (contentIndex < contentCount) {
                itemIndex = 0;
                roleIndex = 0;
                sectionIndex = 0;
                loadCurrentSection();
                showItems(items);
                updateProgress();
            }
        }
    }

    /**
     * Acts on the old state first and then flips the flag. Pausing stops the clip, and resuming
     * plays the current item again.
     */
    public void togglePlayPause() {
        if (!paused) {
            pausePlaying();
        } else {
            resumeCurrentItem();
        }
        paused = !paused;
    }

    /**
     * Only clears the flag. Audio is not touched.
     */
    public void resume() {
        paused = false;
    }

    /**
     * Only sets the flag. Audio already playing keeps going, but its completion will not advance.
     */
    public void pause() {
        paused = true;
    }

    /**
     * Playback is paused before the callback is unregistered, then the evaluation engine is
     * deleted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        recorder.pausePlaying();
        recorder.unregist();
        engine.deleteEngine();
    }

    public void restart() {
        setAutoMode();
        restartFromBeginning();
    }

    /**
     * Pauses any auto-mode clip that is playing, switches to manual mode, and handles the first
     * item of the section. That item is recorded if it belongs to the learner's role, and played
     * otherwise.
     */
    public void startManualPlayback() {
        if (isPlayingInAutoMode()) {
            pausePlaying();
        }
        setManualMode();
        itemIndex = 0;
        RolePlayItem item = currentItem();
        if (item != null) {
            handleItemClick(item);
        }
    }

    /**
     * Example with 3 items and 2 roles: when itemIndex goes from 2 to 3, it runs past the end.
     * roleIndex becomes 1, itemIndex returns to 0, and the new role's title is shown, but no item
     * is started. When roleIndex reaches 2, the result is shown, marked complete only if no
     * section follows.
     */
    public void nextRole() {
        itemIndex++;
        int count = items.size();
        if (itemIndex < count) {
            RolePlayItem item = currentItem();
            if (item != null) {
                handleItemClick(item);
            }
        } else {
            LogUtils.error("change next role");
            roleIndex++;
            itemIndex = 0;
            int roleCount = roles.size();
            if (roleIndex < roleCount) {
                currentRole = roles.get(roleIndex);
                showRole(currentRole);
            } else {
                LogUtils.error("role play complete!");
                boolean hasMore = hasMoreSentences();
                boolean complete = !hasMore;
                showRolePlayResult(items, complete);
            }
        }
    }

    @Override
    public void reEvalComplete() {
        boolean attached = isAttached();
        if (attached) {
            mUIOption.reEvalComplete();
        }
    }

    /**
     * Both values are shown one higher than received. For example, num 0 and remaining 1 are
     * displayed as 1 and 2.
     */
    @Override
    public void reEvalNum(int num, int remaining) {
        boolean attached = isAttached();
        if (attached) {
            mUIOption.updateResultScore(num + 1, remaining + 1);
        }
    }

    /**
     * Does not check the range of itemIndex, so items.get throws if the index is past the end of
     * the list.
     */
    public void playCurrentItem() {
        if (items != null) {
            RolePlayItem item = items.get(itemIndex);
            playItem(item);
        }
    }

    public void stopRecording() {
        engine.stopRecord();
    }

    /**
     * Builds a map from the saved answers JSON, keyed by content id. It selects the first section,
     * scanning contents then sections, that has a sentence whose id is not a key. If the map is
     * null or every sentence is answered, the indexes are left unchanged.
     */
    private void locateFirstUnanswered(String answersJson) {
        HashMap<String, Boolean> answered = ResultJsonUtils.buildContentIdFlagMap(answersJson, "isPreview");
        if (answered == null) return;
        List<XSRolePlayEntity.ContentBean> contents = roleEntity.getContent();
        int contentIdx = 0;
        for (XSRolePlayEntity.ContentBean content : contents) {
            List<XSRolePlayEntity.ContentBean.SectionBean> sections = content.getSection();
            int sectionIdx = 0;
            for (XSRolePlayEntity.ContentBean.SectionBean section : sections) {
                List<XSRolePlayEntity.ContentBean.SectionBean.SentenceBean> sentences = section.getSentence();
                boolean foundUnanswered = false;
                for (XSRolePlayEntity.ContentBean.SectionBean.SentenceBean sentence : sentences) {
                    String key = sentence.getId();
                    if (!answered.containsKey(key)) {
                        foundUnanswered = true;
                        break;
                    }
                }
                if (foundUnanswered) {
                    contentIndex = contentIdx;
                    sectionIndex = sectionIdx;
                    return;
                }
                sectionIdx++;
            }
            contentIdx++;
        }
    }

    /**
     * Treats index as a count of finished sentences and moves to the section after the one where
     * that count is reached. Example with one content of sections sized 2 and 3: index 2 reaches 2
     * exactly in section 0, so sectionIndex becomes 1. Index 5 reaches 5 exactly in the last
     * section, so contentIndex becomes 1 and sectionIndex 0. Reaching the last section of the last
     * content always stops the scan there. An index of 0 or less changes nothing.
     */
    private void locateSentence(int index) {
        if (index <= 0) return;
        List<XSRolePlayEntity.ContentBean> contents = roleEntity.getContent();
        if (contents == null) return;
        int totalContents = contents.size() - 1;
        int globalIdx = 0;
        int contentIdx = 0;
        for (XSRolePlayEntity.ContentBean content : contents) {
            List<XSRolePlayEntity.ContentBean.SectionBean> sections = content.getSection();
            if (sections == null) {
                contentIdx++;
                continue;
            }
            int totalSections = sections.size() - 1;
            int sectionIdx = 0;
            for (XSRolePlayEntity.ContentBean.SectionBean section : sections) {
                List<XSRolePlayEntity.ContentBean.SectionBean.SentenceBean> sentences = section.getSentence();
                globalIdx += sentences.size();
                if (globalIdx >= index || totalSections == sectionIdx && totalContents == contentIdx) {
                    contentIndex = contentIdx;
                    if (globalIdx == index) {
                        sectionIdx++;
                        if (sectionIdx > totalSections) {
                            contentIndex++;
                            sectionIndex = 0;
                            return;
                        }
                    }
                    sectionIndex = sectionIdx;
                    return;
                }
                sectionIdx++;
            }
            contentIdx++;
        }
    }

    private void showTitle(String tag) {
        boolean attached = isAttached();
        if (attached) {
            mUIOption.showResultMessage(tag);
        }
    }

    /**
     * An item of the learner's own role is recorded and scored. Any other item is played back.
     */
    private void playOrRecord(RolePlayItem item) {
        if (item.isSelfRole()) {
            startRecording(item);
        } else {
            playItem(item);
        }
    }

    /**
     * A static bridge that lets SoundEvalCallback reach the private applyEvalResult.
     */
    static void applyEvalResultFor(RolePlayPresenter presenter, RolePlayItem item, JSONObject result) {
        presenter.applyEvalResult(item, result);
    }

    /**
     * False in manual mode even while audio plays.
     */
    public boolean isPlayingInAutoMode() {
        // True only in auto mode while audio is playing.
        return isAutoMode() && recorder.isPlaying();
    }

    public boolean isAutoMode() {
        return mode == MODE_AUTO;
    }

    /**
     * Sets the playing flag, not the recording flag, and pushes the item's state to the view only
     * while a view is attached.
     */
    private void markRecording(RolePlayItem item) {
        boolean attached = isAttached();
        if (attached) {
            item.playing = true;
            int pos = items.indexOf(item);
            mUIOption.setResultItemState(pos, item);
        }
    }

    public String getCurrentRole() {
        return currentRole;
    }

    /**
     * Matches the saved entries to items by sentence id, and items with no entry are left
     * unchanged. The quality string is stored as recordUrl. When a token id can be extracted from
     * it, the local record path and the resolved audio path are filled in as well. Requires items
     * to be loaded.
     */
    private void loadRecordings(String previewJson) {
        Map<String, CacheEntity> map = CacheEntity.fromJsonArray(previewJson);
        if (map == null) return;
        for (RolePlayItem item : items) {
            CacheEntity entity = map.get(item.sentenceId);
            if (entity == null) continue;
            String quality = entity.getQuality();
            item.recordUrl = quality;
            String tokenId = ResultJsonUtils.extractTokenId(quality);
            if (!TextUtils.isEmpty(tokenId)) {
                item.extraText = FileUtil.getRecordPath(tokenId);
                item.translation = ResultJsonUtils.resolveAudioPath(quality);
            }
        }
    }

    /**
     * True when another section follows in the current content, or when another content follows.
     * For example, at the last section of content 0 out of 2, it returns true through the second
     * test.
     */
    public boolean hasMoreSentences() {
        List<XSRolePlayEntity.ContentBean> contents = roleEntity.getContent();
        List<XSRolePlayEntity.ContentBean.SectionBean> sections = contents.get(contentIndex).getSection();
        if (sectionIndex + 1 < sections.size()) {
            LogUtils.error("role play data refreshed indexSection ++");
            return true;
        } else if (contentIndex + 1 < contents.size()) {
            LogUtils.error("role play data refreshed indexContent ++");
            return true;
        } else {
            LogUtils.error("role play complete!");
            return false;
        }
    }

    /**
     * Unlike locateSentence, this stops at the section whose running sentence total first reaches
     * index, without moving to the next one. Example with sections sized 2 and 3: index 2 selects
     * section 0, and index 3 selects section 1. Index 6 returns false and leaves the indexes
     * unchanged. It returns false without changes when index is 0 or less or contents is null.
     */
    public boolean seekToSentence(int index) {
        if (index <= 0) return false;
        List<XSRolePlayEntity.ContentBean> contents = roleEntity.getContent();
        if (contents == null) return false;
        int globalIdx = 0;
        int contentIdx = 0;
        for (XSRolePlayEntity.ContentBean content : contents) {
            List<XSRolePlayEntity.ContentBean.SectionBean> sections = content.getSection();
            if (sections == null) {
                contentIdx++;
                continue;
            }
            int sectionIdx = 0;
            for (XSRolePlayEntity.ContentBean.SectionBean section : sections) {
                List<XSRolePlayEntity.ContentBean.SectionBean.SentenceBean> sentences = section.getSentence();
                globalIdx += sentences.size();
                if (globalIdx >= index) {
                    contentIndex = contentIdx;
                    sectionIndex = sectionIdx;
                    return true;
                }
                sectionIdx++;
            }
            contentIdx++;
        }
        return false;
    }

    private void showItems(List<RolePlayItem> items) {
        boolean attached = isAttached();
        if (attached) {
            mUIOption.showResultItems(items);
        }
    }

    public boolean trySeekToSentence(int index) {
        return seekToSentence(index);
    }

    /**
     * Each item's position is its index within the section, counted from 0.
     */
    private ArrayList<RolePlayItem> buildItems(List<XSRolePlayEntity.ContentBean.SectionBean.SentenceBean> sentences) {
        ArrayList<RolePlayItem> result = new ArrayList<>();
        int position = 0;
        for (XSRolePlayEntity.ContentBean.SectionBean.SentenceBean sentence : sentences) {
            RolePlayItem item = RolePlayItem.fromSentence(this, sentence, position);
            result.add(item);
            position++;
        }
        return result;
    }

    private void markItemStopped(RolePlayItem item) {
        boolean attached = isAttached();
        if (attached) {
            item.playing = false;
            int pos = items.indexOf(item);
            mUIOption.updateResultItem(pos, item);
        }
    }

    /**
     * A role is added only the first time it appears, so duplicate roles are dropped and the order
     * of first appearance is kept.
     */
    @NonNull
    private List<String> extractRoles(List<XSRolePlayEntity.ContentBean.SectionBean.SentenceBean> sentences) {
        ArrayList<String> result = new ArrayList<>();
        for (XSRolePlayEntity.ContentBean.SectionBean.SentenceBean sentence : sentences) {
            String role = sentence.getRole();
            if (!result.contains(role)) {
                result.add(role);
            }
        }
        return result;
    }

    /**
     * Starts the clip at path and then registers callback to receive its completion or error.
     */
    @WorkerThread
    public void playAudio(String path, @NonNull AudioStateCallback callback) {
        recorder.onPlay(true, path);
        recorder.regist(callback);
    }

    private void showRole(String role) {
        boolean attached = isAttached();
        if (attached) {
            mUIOption.showResultTitle(role);
        }
    }

    public void handleItemClick(RolePlayItem item) {
        boolean attached = isAttached();
        if (attached) {
            playOrRecord(item);
        }
    }

    /**
     * Does nothing when the item has no text. The item's duration becomes the recording limit in
     * SoundEvalCallback. autoPlay stays false until the evaluation ends. Each call installs a new
     * sound callback in place of the previous one. The view update here does not check isAttached.
     */
    public void startRecording(RolePlayItem item) {
        String text = item.content;
        if (!TextUtils.isEmpty(text)) {
            item.recording = true;
            EvalEntity config = EvalEntity.newPreInstance(text);
            long duration = item.durationMs;
            item.autoPlay = false;
            engine.setSoundCallBack(new SoundEvalCallback(this, text, item, duration));
            int pos = items.indexOf(item);
            mUIOption.setResultItemScore(pos, item);
            engine.startRecord(config);
        }
    }

    /**
     * The playing flag is always cleared. The recorder is paused and the row refreshed only when
     * the recorder reports that it is playing.
     */
    public void pausePlaying() {
        RolePlayItem item = currentItem();
        if (item == null) return;
        item.playing = false;
        if (recorder.isPlaying()) {
            recorder.pausePlaying();
            refreshItem(item);
        }
    }

    /**
     * Elapsed time is measured from startTime, the moment loadRecord ran.
     */
    private void showRolePlayResult(ArrayList<? extends Parcelable> items, boolean complete) {
        boolean attached = isAttached();
        if (attached) {
            // Elapsed time is in whole seconds since startTime, which is set when the record is
            // loaded.
            long elapsed = (System.currentTimeMillis() - startTime) / 1000L;
            mUIOption.showResultPreview(isPreview() ? buildPreviewEntity() : null, items, complete, jobId, category, elapsed);
        }
    }

    /**
     * Example: with answers [A(id 1), B(id 2)] and contentId 2, the result is [A, new]. With
     * contentId 3, the result is [A, B, new]. answers is replaced only after the loop ends, so a
     * JSONException leaves it unchanged.
     */
    public void updateAnswer(JSONObject result, String contentId) {
        try {
            List<JSONObject> updated = new ArrayList<>();
            String score = String.valueOf(ResultJsonUtils.getOverallScore(result));
            JSONObject out = ResultJsonUtils.buildScoreObject(contentId, score, result.toString());
            // Replaces the entry with a matching content_id in place and keeps the order; if none
            // matches, the answer is added at the end.
            boolean found = false;
            for (int i = 0; i < answers.length(); i++) {
                JSONObject entry = new JSONObject(answers.optString(i));
                String existingId = entry.optString("content_id");
                if (TextUtils.equals(existingId, contentId)) {
                    updated.add(out);
                    found = true;
                } else {
                    updated.add(entry);
                }
            }
            if (!found) updated.add(out);
            JSONArray arr = new JSONArray();
            for (JSONObject obj : updated) {
                arr.put(obj);
            }
            answers = arr;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void resumeCurrentItem() {
        RolePlayItem item = currentItem();
        if (item != null) {
            // Marks the current item playing and plays it again.
            item.playing = true;
            refreshItem(item);
            playCurrentItem();
        }
    }

    /**
     * The whole result JSON is stored as recordUrl. An empty tokenId leaves extraText as an empty
     * string instead of a record path.
     */
    private void applyEvalResult(RolePlayItem item, JSONObject result) {
        boolean attached = isAttached();
        if (attached) {
            item.scoreResult = result;
            item.recordUrl = result.toString();
            String tokenId = result.optString("tokenId");
            item.extraText = TextUtils.isEmpty(tokenId) ? "" : FileUtil.getRecordPath(tokenId);
            item.translation = ResultJsonUtils.resolveAudioPath(result.toString());
            int pos = items.indexOf(item);
            mUIOption.updateResultItemJson(pos, item, result);
        }
    }

    /**
     * A score of 0 shows nothing. Since SoundEvalCallback passes the engine's error id here, an id
     * of 0 leaves the row unchanged.
     */
    final void showScore(RolePlayItem item, int score, String text) {
        if (score == 0) return;
        boolean attached = isAttached();
        if (attached) {
            int pos = items.indexOf(item);
            mUIOption.updateResultText(pos, score, text);
        }
    }

}
