/*
 * Shows the reference answer and the written analysis for one sub-question. onViewCreated creates
 * an ImagePreviewView, reads a SingleAnswer and a LittleQuestionBean from the arguments, finds the
 * views and calls bindAnswer. bindAnswer fills a header from the question, builds answer rows for
 * a SingleAnalysisAdapter on the list, and adds the analysis text and images as a list footer.
 * When neither rows nor analysis exist, showStatusView replaces the content with a no-data
 * message.
 */
package com.fenvolio.im.mvp.correcttask.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.media.ImagePreviewView;
import com.fenvolio.im.mvp.correcttask.adpter.SingleAnalysisAdapter;
import com.fenvolio.im.mvp.correcttask.bean.AnswerAnalysisBean;
import com.fenvolio.im.mvp.correcttask.bean.LittleQuestionBean;
import com.fenvolio.im.mvp.correcttask.bean.SingleAnalysisBean;
import com.fenvolio.im.v3.fragment.BaseFragment;
import com.fenvolio.im.v3.utils.TextValidator;

import java.util.ArrayList;
import java.util.List;

public class SingleAnswerAnalysisFragment extends BaseFragment{


    private View rootView;

    private ListView listView;

    private View noDataLayout;

    private TextView whyText;
    private ImageView noDataImage;

    private TextView bigNameText;
    private TextView littleNameText;

    private LittleQuestionBean currentQuestion;

    /**
     * Read from the arguments. bindAnswer uses it without a null check, so the bundle must carry
     * it.
     */
    private AnswerAnalysisBean.SingleAnswer singleAnswer;

    private List<SingleAnalysisBean> analysisItems;

    private View topLayout;

    /**
     * Both values are read from the bundle by the keys "singleAnswer" and "currentQuestion". A
     * missing currentQuestion only leaves the header unset.
     */
    private void loadArguments(){
        singleAnswer = (AnswerAnalysisBean.SingleAnswer) getArguments().getSerializable("singleAnswer");
        currentQuestion = (LittleQuestionBean) getArguments().getSerializable("currentQuestion");
    }

    public static SingleAnswerAnalysisFragment newInstance(Bundle bundle){
        SingleAnswerAnalysisFragment fragment =new SingleAnswerAnalysisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(){
        listView = (ListView) rootView.findViewById(R.id.list_single);
        noDataLayout = rootView.findViewById(R.id.layout_no_data);
        noDataImage = (ImageView) rootView.findViewById(R.id.iv_no_data);
        whyText = (TextView) rootView.findViewById(R.id.tv_why);
        topLayout = rootView.findViewById(R.id.lin_top);

        littleNameText = (TextView) rootView.findViewById(R.id.tex_answer_little_name);
        bigNameText = (TextView) rootView.findViewById(R.id.tex_answer_big_name);
    }

    /**
     * Created in onViewCreated before bindAnswer and passed to the adapter for the answer rows.
     */
    ImagePreviewView helper;

    private void bindAnswer(){

        // Set whenever an answer row or the analysis footer is added. If it is still false at the
        // end, the no-data status is shown.
        boolean hasAnalysis = false;


        if (currentQuestion != null) {
            bigNameText.setText(currentQuestion.getBigQuestionContent());
            // The sub-question sign is followed by "、", so a sign of "2" shows as "2、".
            littleNameText.setText(currentQuestion.getSubQuestionSign() + "、");
        }


        if(analysisItems == null){
            analysisItems = new ArrayList<>() ;
        }
        //简答题
        if (!TextValidator.isBlank(singleAnswer.getAsSubQuestionContent()) || (singleAnswer.getAsSubQuestionContentUrl() != null && singleAnswer.getAsSubQuestionContentUrl().size() > 0)) {
            SingleAnalysisBean basicAnswer = new SingleAnalysisBean();
            basicAnswer.setContent(singleAnswer.getAsSubQuestionContent());
            basicAnswer.setListUrl(singleAnswer.getAsSubQuestionContentUrl());
            analysisItems.add(basicAnswer);
            hasAnalysis = true;
        }
        //填空题
        else if (singleAnswer.getFillInBlank() != null && singleAnswer.getFillInBlank().size() > 0){
            List<Integer> blankPosition = new ArrayList<>();
            // Every blank gets a row labelled with its own number rather than its position. Number
            // "3" with answer "x" gives "(3) x", and with no text gives "(3) ".
            for(int i = 0 ; i < singleAnswer.getFillInBlank().size() ; i ++){
                AnswerAnalysisBean.FillInBlank fillInBlank = singleAnswer.getFillInBlank().get(i);

                SingleAnalysisBean fillBlankAnalysis = new SingleAnalysisBean();

                String blankAnswer = fillInBlank.getAnswer();
                List<String> answerUrl = fillInBlank.getAnswerUrl();

                String number =fillInBlank.getNumber();
                if(!TextValidator.isBlank(blankAnswer)){
                    fillBlankAnalysis.setContent("(" + number + ") " + fillInBlank.getAnswer());
                }
                else
                {
                    fillBlankAnalysis.setContent("(" + number + ") ");
                }
                if(answerUrl != null && answerUrl.size() >0){
                    fillBlankAnalysis.setListUrl(fillInBlank.getAnswerUrl());
                }
                analysisItems.add(fillBlankAnalysis);
                // Collects the indexes of blanks that carry text or an image. Only the count of
                // this list is used below.
                if((!TextValidator.isBlank(blankAnswer)) || (answerUrl!=null && answerUrl.size() >0)){
                    blankPosition.add(i);
                }
            }

            // When every blank is empty, the rows are cleared so that no list of bare numbers is
            // shown and the status view can appear instead. Otherwise the rows stay and
            // hasAnalysis is set.
            if(blankPosition.size()==0){
                analysisItems.clear();
            }else {
                hasAnalysis =true;
            }
            if(analysisItems != null && analysisItems.size() > 0){
                hasAnalysis = true;
            }
        }

        // The adapter is set in every case, including when the row list is empty.
        SingleAnalysisAdapter singleAnalysisAdapter = new SingleAnalysisAdapter(getActivity(), analysisItems,helper);
        listView.setAdapter(singleAnalysisAdapter);


        //答案解析
        if (!TextValidator.isBlank(singleAnswer.getAsSubQuestionAnalysis()) ||
                (singleAnswer.getAsSubQuestionAnalysisUrl() != null && singleAnswer.getAsSubQuestionAnalysisUrl().size() > 0)) {
            View bottomAnaylsisView;

            // The footer layout depends on screen size. Both layouts must contain the analysis
            // text view and the image container that are looked up below.
            if (ScreenUtils.isLargeScreen(getActivity())) {
                bottomAnaylsisView = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_anaylsis_hor, null);
            } else {
                bottomAnaylsisView = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_anaylsis, null);
            }

            TextView analysisText = (TextView) bottomAnaylsisView.findViewById(R.id.tex_analysis_content);

            LinearLayout imageParent = (LinearLayout) bottomAnaylsisView.findViewById(R.id.lin_image_list);


            if (!TextValidator.isBlank(singleAnswer.getAsSubQuestionAnalysis())) {
                analysisText.setText(singleAnswer.getAsSubQuestionAnalysis());
            }

            List<String> asSubQuestionAnalysisUrl = singleAnswer.getAsSubQuestionAnalysisUrl();
            if (asSubQuestionAnalysisUrl != null && asSubQuestionAnalysisUrl.size() > 0) {
                for (int i = 0; i < asSubQuestionAnalysisUrl.size(); i++) {
                    // Each analysis image is added at full width with its natural height and a top
                    // margin of 20 pixels.
                    ImageView imageView = new ImageView(getActivity());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = 20;
                    imageView.setLayoutParams(params);
                    Glide.with(getActivity()).load(asSubQuestionAnalysisUrl.get(i)).into(imageView);
                    imageParent.addView(imageView);

                    // The listener gets the whole URL list and this image's index, so a tap refers
                    // to the tapped image within the full set.
                    imageView.setOnClickListener(new ImageClickListener(this, asSubQuestionAnalysisUrl, i));
                }
            }
            // The footer goes after the answer rows in the same scrolling list.
            listView.addFooterView(bottomAnaylsisView);
            hasAnalysis = true;

        }

        if(!hasAnalysis){
            showStatusView(R.drawable.v3_common_ddl08, R.string.str_no_analysis);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        if(ScreenUtils.isLargeScreen(getActivity())){
           return inflater.inflate(R.layout.fragment_single_answer_anaylsis_hor, container, false);
        }else {
           return inflater.inflate(R.layout.fragment_single_answer_anaylsis, container, false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        helper = new ImagePreviewView(getActivity());
        loadArguments();
        initView();
        bindAnswer();
    }

    @Override
    public void showStatusView(int resId, int hintId) {
        noDataLayout.setVisibility(View.VISIBLE);
        whyText.setText(hintId);
        noDataImage.setImageResource(resId);
        topLayout.setVisibility(View.GONE);
    }
}
