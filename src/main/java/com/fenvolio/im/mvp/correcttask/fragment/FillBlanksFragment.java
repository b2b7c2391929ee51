/*
 * Shows a student's fill-in-the-blank answer as a list, with one row per blank. onViewCreated
 * reads the AnswerInfoBean from the arguments, finds the views, creates an empty fillBlanks list
 * and then calls initData. initData turns each part answer into a FillBlankBean and hands the list
 * to a FillBlankAdapter along with an ImagePreviewView. When the answer is marked as having no
 * response, only the no-answer view is shown and the list stays empty.
 */
package com.fenvolio.im.mvp.correcttask.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.media.ImagePreviewView;
import com.fenvolio.im.mvp.correcttask.adpter.FillBlankAdapter;
import com.fenvolio.im.mvp.correcttask.bean.AnswerInfoBean;
import com.fenvolio.im.mvp.correcttask.bean.FillBlankBean;
import com.fenvolio.im.v3.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 批改任务
 */

public class FillBlanksFragment extends BaseFragment implements View.OnClickListener {

    private static String logTag = "FillBlanksFragment";

    private View rootView;


    private ListView listView;

    private AnswerInfoBean answerInfo;

    private List<FillBlankBean> fillBlanks;

    private View noAnswerView;

    public static FillBlanksFragment newInstance(Bundle bundle) {
        FillBlanksFragment fragment = new FillBlanksFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ImagePreviewView helper;

    /**
     * The no-answer view is looked up under a different id depending on whether ScreenUtils
     * reports a large screen.
     */
    private void initView() {
        listView = rootView.findViewById(R.id.list_fillblank);

        if (ScreenUtils.isLargeScreen(getActivity())) {
            noAnswerView = rootView.findViewById(R.id.no_answer);
        } else {
            noAnswerView = rootView.findViewById(R.id.no_answer1);
        }
    }

    /**
     * Expects the fragment to be built by newInstance with a bundle that holds an AnswerInfoBean
     * under "answerInfoBean". Without arguments, getArguments() returns null and this line throws.
     */
    private void loadArguments() {
        answerInfo = (AnswerInfoBean) getArguments().getSerializable("answerInfoBean");
    }

    @Override
    protected void initData() {
        // Rows are built only when the answer has a response and carries part answers. In every
        // other case the adapter below is still set, over an empty list.
        if (answerInfo != null) {
            if (answerInfo.isNoRespondence()) {
                noAnswerView.setVisibility(View.VISIBLE);
            } else {
                noAnswerView.setVisibility(View.GONE);
                AnswerInfoBean.FillInBlankAnswer fillInBlankAnswer = answerInfo.getFillInBlankAnswer();
                if (fillInBlankAnswer != null) {
                    List<AnswerInfoBean.FillInBlankAnswer.PartStuAnswerList> partStuAnswerList = fillInBlankAnswer.getPartStuAnswerList();
                    if (partStuAnswerList != null && partStuAnswerList.size() > 0) {
                        for (int i = 0; i < partStuAnswerList.size(); i++) {
                            String stuAnswer = partStuAnswerList.get(i).getStuAnswer();
                            List<String> stuAnswerUrl = partStuAnswerList.get(i).getStuAnswerUrl();

                            FillBlankBean fillBlank = new FillBlankBean();
                            // Each row is numbered from 1 by its position. A first part with
                            // answer "x" becomes "(1)x", and a part with no text becomes just
                            // "(1)".
                            if (!TextUtils.isEmpty(stuAnswer)) {
                                fillBlank.setContent("(" + (i + 1) + ")" + stuAnswer);
                            } else {
                                fillBlank.setContent("(" + (i + 1) + ")");
                            }
                            // Only the first image URL of a part is kept, so further URLs for that
                            // blank are not shown.
                            if (stuAnswerUrl != null && stuAnswerUrl.size() > 0) {
                                fillBlank.setUrl(stuAnswerUrl.get(0));
                            }
                            fillBlanks.add(fillBlank);
                        }
                    }
                }
            }
        }
        FillBlankAdapter adapter = new FillBlankAdapter(getActivity(), fillBlanks, helper);
        listView.setAdapter(adapter);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dtk_fillblank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        // Created before initData, so the adapter receives a preview helper rather than null.
        helper = new ImagePreviewView(getActivity());
        loadArguments();
        initView();
        // The list must exist before initData runs, because initData appends to it and passes it
        // to the adapter. The views and arguments must be loaded before initData for the same
        // reason.
        fillBlanks = new ArrayList<>();
        initData();
    }
}
