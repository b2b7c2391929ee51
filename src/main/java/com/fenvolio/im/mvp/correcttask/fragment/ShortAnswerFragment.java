/*
 * Shows a student's short answer or fill-in-the-blank answer as swipeable pages with a page
 * counter. onViewCreated loads the AnswerInfoBean from the arguments, finds the views and calls
 * initData. initData builds a list of child fragments: a TextViewFragment for the written answer,
 * followed by one ImageViewFragment per attached image. The list goes to a DtkResultAdpter on the
 * ViewPager, and a PageChangeListener holding this fragment is attached after the counter is set.
 */
package com.fenvolio.im.mvp.correcttask.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.marktask.MarkStatus;
import com.fenvolio.im.mvp.correcttask.adpter.DtkResultAdpter;
import com.fenvolio.im.mvp.correcttask.bean.AnswerInfoBean;
import com.fenvolio.im.v3.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 批改任务
 */

public class ShortAnswerFragment extends BaseFragment implements View.OnClickListener {

    static String logTag = "ShortAnswerFragment";

    private View rootView;

    private AnswerInfoBean answerInfo;

    /**
     * Pages are cleared at the start of each initData call and then rebuilt.
     */
    List<BaseFragment> pages = new ArrayList<>();

    private ViewPager viewPager;

    TextView countText;

    /**
     * Starts at 0, matching the first page that initData selects.
     */
    int pageIndex = 0;

    private View noAnswerView;

    /**
     * Expects a bundle from newInstance that holds an AnswerInfoBean under "answerInfoBean".
     */
    private void loadArguments() {
        answerInfo = (AnswerInfoBean) getArguments().getSerializable("answerInfoBean");
    }

    private void initView() {
        viewPager = rootView.findViewById(R.id.viewpage);
        countText = rootView.findViewById(R.id.count);

        // The no-answer view id depends on screen size, like the layout chosen in onCreateView.
        if(ScreenUtils.isLargeScreen(getActivity())){
            noAnswerView = rootView.findViewById(R.id.no_answer);
        }else {
            noAnswerView = rootView.findViewById(R.id.no_answer1);
        }
    }

    public static ShortAnswerFragment newInstance(Bundle bundle) {
        ShortAnswerFragment fragment = new ShortAnswerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        pages.clear();

        if (answerInfo != null) {
            if (answerInfo.isNoRespondence()) {
                noAnswerView.setVisibility(View.VISIBLE);
            } else {
                noAnswerView.setVisibility(View.GONE);
                //简答题
                if (answerInfo.getQuestionType() == MarkStatus.STATUS_ONE) {
                    String answerContent = answerInfo.getAnswerContent();
                    if (!TextUtils.isEmpty(answerContent)) {
                        pages.add(TextViewFragment.newInstance(answerContent));
                    }
                    List<String> attachUrl = answerInfo.getAttachUrl();
                    if (attachUrl != null && attachUrl.size() > 0) {
                        for (int i = 0; i < attachUrl.size(); i++) {
                            pages.add(ImageViewFragment.newInstance(attachUrl.get(i)));
                        }
                    }
                }
                //填空题
                else if (answerInfo.getQuestionType() == MarkStatus.STATUS_TWO) {
                    AnswerInfoBean.FillInBlankAnswer fillInBlankAnswer = answerInfo.getFillInBlankAnswer();
                    if (fillInBlankAnswer != null) {
                        if (fillInBlankAnswer.getFillInBlankAnswerType() == 1) {
                            String stuAnswerContent = fillInBlankAnswer.getStuAnswerContent();
                            if (!TextUtils.isEmpty(stuAnswerContent)) {
                                pages.add(TextViewFragment.newInstance(stuAnswerContent));
                            }
                            List<String> stuFillInBlankAnswerUrl = fillInBlankAnswer.getStuFillInBlankAnswerUrl();
                            if (stuFillInBlankAnswerUrl != null && stuFillInBlankAnswerUrl.size() > 0) {
                                for (int i = 0 ; i < stuFillInBlankAnswerUrl.size() ; i ++) {
                                    pages.add(ImageViewFragment.newInstance(stuFillInBlankAnswerUrl.get(i)));
                                }
                            }
                        }
                    }
                }
            }
        }

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        DtkResultAdpter adapter = new DtkResultAdpter(getChildFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The counter always starts at 1. With one text page and two images it reads "1/3". It
        // stays hidden unless there are at least two pages, so "1/1" and "1/0" are never visible.
        countText.setText(1 + "/" + pages.size());
        if (pages.size() > 1) {
            countText.setVisibility(View.VISIBLE);
        } else {
            countText.setVisibility(View.GONE);
        }
        viewPager.addOnPageChangeListener(new PageChangeListener(ShortAnswerFragment.this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(ScreenUtils.isLargeScreen(getActivity())){
            return inflater.inflate(R.layout.v3_fragment_dtk_common_hor, container, false);
        }
        return inflater.inflate(R.layout.v3_fragment_dtk_common, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        loadArguments();
        initView();
        initData();
    }
}
