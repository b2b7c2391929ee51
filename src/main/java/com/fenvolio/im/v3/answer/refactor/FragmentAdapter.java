/*
 * Pages through every sub-question of a paper as one flat sequence: positions run through the
 * first group's sub-questions, then the next group's, and so on. getItem maps a position back to a
 * group index and a sub-question index, kept in the shared groupIndex and bodyIndex fields that
 * isFirstQuestion and isLastQuestion read. It then packs the sub-question, paper status, flags and
 * the group title with its score into a Bundle and picks a fragment class from the sub-question
 * type. Created fragments are kept by position for getFragmentAt, and the page set as primary is
 * remembered. setQuestionGroups must be called before the pager asks for the count.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.fenvolio.im.v3.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FragmentAdapter extends FragmentStatePagerAdapter{

    private List<DatikaDetailBean.DataBean.AsQuestionInfoBean> questionGroups;
    /**
     * Set by each getItem call and read right after by isFirstQuestion and isLastQuestion.
     */
    private volatile int groupIndex;
    private volatile int bodyIndex;
    private ArrayList<Fragment> fragments;
    private DatikaBaseFragment primaryFragment;
    private boolean flagged = false;
    @CONST.QUES_STATUS
    private final int paperStatus;
    private final List<String> wrongReasons;
    private int analysisUploadType;
    private boolean showAnswer;
    private int extraMode;
    private String paperId;
    /**
     * Cached sub-question count; 0 means not yet computed.
     */
    private int totalCount;

    public FragmentAdapter(FragmentManager fm, @CONST.QUES_STATUS int paperStatus, List<String> wrongReasons) {
        super(fm);
        this.paperStatus = paperStatus;
        this.wrongReasons = wrongReasons;
    }

    public FragmentAdapter(FragmentManager fm, @CONST.QUES_STATUS int paperStatus, List<String> wrongReasons, int analysisUploadType, boolean flagged, boolean showAnswer, int extraMode) {
        super(fm);
        this.paperStatus = paperStatus;
        this.wrongReasons = wrongReasons;
        this.analysisUploadType = analysisUploadType;
        this.flagged = flagged;
        this.showAnswer = showAnswer;
        this.extraMode = extraMode;
    }

    /**
     * Delegates with null wrong reasons.
     */
    public FragmentAdapter(FragmentManager fm,@CONST.QUES_STATUS int paperStatus) {
        this(fm,paperStatus,null);
    }



    public FragmentAdapter(FragmentManager fm, @CONST.QUES_STATUS int paperStatus, List<String> wrongReasons,int analysisUploadType,boolean flagged,boolean showAnswer,String paperId) {
        super(fm);
        this.paperStatus = paperStatus;
        this.wrongReasons = wrongReasons;
        this.analysisUploadType = analysisUploadType;
        this.flagged = flagged;
        this.showAnswer = showAnswer;
        this.paperId = paperId;
    }

    /**
     * Sums the sub-questions of every group (groups of 3 and 2 give 5) and caches a nonzero
     * result; a later setQuestionGroups leaves the cached count as it is, and a zero total is
     * recomputed on each call.
     */
    private int computeTotalCount() {
        if (totalCount != 0) {
            return totalCount;
        }
        int count = 0;
        for (int i = 0; i < questionGroups.size(); i++) {
            count += questionGroups.get(i).getAsQuestionClassBody().size();
        }
        totalCount = count;
        return count;
    }

    // 是否为开头的第一面
    private boolean isFirstQuestion() {
        return groupIndex == 0 && bodyIndex == 0;
    }

    // 是否为结尾的最后一面
    private boolean isLastQuestion() {
        // True only at the last sub-question of the last group.
        return groupIndex == questionGroups.size() - 1
                && bodyIndex == questionGroups.get(groupIndex).getAsQuestionClassBody().size() - 1;
    }


    public void setQuestionGroups(List<DatikaDetailBean.DataBean.AsQuestionInfoBean> questionGroups  ) {
        this.questionGroups = questionGroups;
    }

    public List<DatikaDetailBean.DataBean.AsQuestionInfoBean> getQuestionGroups() {
        return questionGroups;
    }

    @Override
    public int getCount() {
        return computeTotalCount();
    }

    @Override
    public Fragment getItem(int position) {
        groupIndex = 0;
        int tempLen = 0;
        // Adds group sizes until the running total passes position; for sizes 3 and 2 and position
        // 4, the total goes 3 then 5, groupIndex ends at 2 and steps back to 1, and bodyIndex is 2
        // - (5 - 4) = 1.
        while (tempLen <= position) {
            tempLen += questionGroups.get(groupIndex).getAsQuestionClassBody().size();
            groupIndex++;
        }
        groupIndex--;
        bodyIndex = questionGroups.get(groupIndex).getAsQuestionClassBody().size() - (tempLen - position);
        DatikaDetailBean.DataBean.AsQuestionInfoBean groupBean = questionGroups.get(groupIndex);
        DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean detailBean = questionGroups.get(groupIndex).getAsQuestionClassBody().get(bodyIndex);
        Bundle args = new Bundle();

        args.putInt("analysisUploadType", analysisUploadType);
        args.putBoolean("showAnswer", showAnswer);
        args.putBoolean("isFlag", flagged);
        args.putString("paperId", paperId);
        args.putSerializable("small_ques_bean", detailBean);
        args.putSerializable("paper_status", paperStatus);
        // The cast requires wrongReasons to be an ArrayList or null.
        args.putStringArrayList("wrong_reasons", (ArrayList<String>) wrongReasons);
        // The header is the group's title followed by its score formatted by formatOneDecimal.
        args.putString("big_detail",
                String.format(Locale.getDefault(),
                        "%s  ( %s分 )",
                        groupBean.getAsQuestionClassContent(),
                        CommonUtils.formatOneDecimal(groupBean.getScore())
                ));
        if (isFirstQuestion())
            args.putBoolean("is_first_ques", true);
        if (isLastQuestion())
            args.putBoolean("is_last_ques", true);
        DatikaBaseFragment fragment = null;

        // Types 8 and 10 both use SelectFragment; any type not listed leaves fragment null, and
        // null is stored and returned.
        switch (detailBean.getAsSubQuestionType()) {
            case 10:
                fragment = SelectFragment.newInstance(args);
                break;
            case 9:
                fragment = MultiSelectFragment.newInstance(args);
                break;
            case 8:
                fragment = SelectFragment.newInstance(args);
                break;
            case 11:
                fragment = SubjectiveFragment.newInstance(args);
                break;
            case 12:
                fragment = FillBlankFragment.newInstance(args);
                break;
            case 13:
                fragment = AudioRecordFragment.newInstance(args);
                break;
        }
        if (fragments == null)
            fragments = new ArrayList<Fragment>(getCount());
        // Pads with nulls so a slot exists at any position, even when pages are created out of
        // order.
        while (fragments.size() <= position)
            fragments.add(null);
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    /**
     * Returns null before any page is made; otherwise index must be no higher than the highest
     * position created so far.
     */
    public Fragment getFragmentAt(int index) {
        if (fragments == null || fragments.size() == 0)
            return null;
        return fragments.get(index);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast requires every page the pager passes in to be a DatikaBaseFragment.
        primaryFragment = (DatikaBaseFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public DatikaBaseFragment getPrimaryFragment() {
        return primaryFragment;
    }

    /**
     * Counts in the same group-then-sub-question order as getItem, so the result is a pager
     * position; it is -1 when no sub-question has that id.
     */
    public int indexOfSubQuestion(long questionId) {
        int i = 0;
        for (DatikaDetailBean.DataBean.AsQuestionInfoBean infoBean : questionGroups) {
            for (DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean bodyBean : infoBean.getAsQuestionClassBody()) {
                if (bodyBean.getAsSubQuestionId() == questionId)
                    return i;
                i++;
            }
        }
        return -1;
    }
}
