/*
 * Binds a list of one student's answer records into rows, each showing a sequence label, the
 * answer content, the marking result and score, the mistake reason, knowledge points, and
 * attachments (image grids or a voice bar) chosen by the question type. onCreateViewHolder picks a
 * wide or a vertical row layout from the screen checks, and ViewHolder.bindPosition reads the
 * record at that position, sets every view's visibility and hands attachments to showImages or
 * showVoice. The marking flag, mode and question type are adapter-level state that bindPosition
 * reads on every bind, so setMarking should be called before the list is bound or refreshed.
 * getAnswerImages rebuilds one record's image list from its comma-separated URL fields for callers
 * outside the rows.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.adapter.supers.SuperAdapterSimple;
import com.fenvolio.im.v3.adapter.supers.SuperHolder;
import com.fenvolio.im.v3.answer.adapter.FillBlankHistoryAdapter;
import com.fenvolio.im.v3.answer.adapter.FillBlankStuAnsAdapter;
import com.fenvolio.im.v3.answer.adapter.HistoryKnowledgeAdapter;
import com.fenvolio.im.v3.bean.DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean;
import com.fenvolio.im.v3.bean.ShowImgEventBusBean;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.ShowImgListener;
import com.fenvolio.im.v3.utils.SpaceItemDecoration;
import com.ilike.voicerecorder.widget.VoicePlayer;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Rows come from the inherited items list; the ShowImgListener method show2 is implemented with an
 * empty body.
 */
public class StuAnsAdapter extends SuperAdapterSimple<StudentAnswerBean> implements ShowImgListener {
    Context context;
    AnswerListener listener;
    /**
     * Fixed at construction, this value picks both the answer-content branch and the attachment
     * branch in bindPosition; values outside the handled ones show plain text and no attachments.
     */
    @CONST.QUES_TYPE
    int questionType;
    VoicePlayer voicePlayer;

    /**
     * Does nothing when no player has been set.
     */
    public void stopVoice() {
        if (voicePlayer != null) voicePlayer.stop();
    }

    /**
     * When false, the mark and score views stay hidden and the fill-blank adapters are told not to
     * show results.
     */
    private boolean marking;

    /**
     * Leaves mode at its default 0, so bindPosition never takes the mode 8 branch for adapters
     * built this way.
     */
    public StuAnsAdapter(Context context, @CONST.QUES_TYPE int questionType) {
        this.context = context;
        this.questionType = questionType;
    }

    @Override
    public SuperHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Large screens without a notch get the wide layout; every other screen gets the vertical
        // one, and showVoice applies its extra width cap for exactly that vertical case.
        if (ScreenUtils.isLargeScreen(context) && !ScreenUtils.isNotchScreen()) {
            view = LayoutInflater.from(context).inflate(R.layout.v3_datika_item_ans_img, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.v3_datika_item_ans_img_ver, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    public void setMarking(boolean marking) {
        this.marking = marking;
    }

    /**
     * Holds one row's views, which RecyclerView reuses across positions, so bindPosition resets
     * visibility on each bind rather than assuming fresh views.
     */
    public class ViewHolder extends SuperHolder {

        /**
         * Gives code holding this holder a reference to the enclosing adapter instance.
         */
        final StuAnsAdapter adapter = StuAnsAdapter.this;
        public TextView seqText;
        public TextView contentText;
        public TextView markText;
        public TextView scoreText;
        public RecyclerView imgHistory;
        public RecyclerView originalImgHistory;
        public TextView reasonText;
        private final LinearLayout reasonLayout;

        //知识点
        public LinearLayout knowledgeLayout;
        public RecyclerView knowledgeList;

        //填空结果
        public RecyclerView fillBlankList;
        public ImageView halfRightImg;

        //填空历史作答结果
        public RecyclerView fillBlankHistoryList;
        public TextView originalText; // 原图
        public TextView correctText; // 批改图

        // 语音
        public LinearLayout voiceLayout;
        public LinearLayout answerVoiceLayout;
        public ImageView answerVoiceIcon;
        public TextView answerVoiceDuration;
        public ImageView delVoiceIcon;
        public View itemView;


        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            seqText = (TextView) itemView.findViewById(R.id.tv_seq);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            markText = (TextView) itemView.findViewById(R.id.tv_mark);
            scoreText = (TextView) itemView.findViewById(R.id.tv_score);
            imgHistory = (RecyclerView) itemView.findViewById(R.id.rv_img_his);
            originalImgHistory = (RecyclerView) itemView.findViewById(R.id.rv_img_his2);
            reasonText = (TextView) itemView.findViewById(R.id.tv_reason);
            reasonLayout = (LinearLayout) itemView.findViewById(R.id.ll_reason);
            knowledgeLayout = (LinearLayout) itemView.findViewById(R.id.layout_history_knowledgePoint);
            knowledgeList = (RecyclerView) itemView.findViewById(R.id.rv_history_knowledgePoint);
            fillBlankList = (RecyclerView) itemView.findViewById(R.id.rv_ans_fillblank);
            halfRightImg = (ImageView) itemView.findViewById(R.id.img_mark_halfright);
            fillBlankHistoryList = (RecyclerView) itemView.findViewById(R.id.rv_fillblank_history);
            originalText = (TextView) itemView.findViewById(R.id.tex_yuantu);
            correctText = (TextView) itemView.findViewById(R.id.tex_pigai);

            // 语音
            voiceLayout = (LinearLayout) itemView.findViewById(R.id.ll_voice);
            answerVoiceLayout = (LinearLayout) itemView.findViewById(R.id.ll_answer_voice);
            answerVoiceIcon = (ImageView) itemView.findViewById(R.id.iv_answer_voice);
            answerVoiceDuration = (TextView) itemView.findViewById(R.id.tv_answer_voice);
            delVoiceIcon = (ImageView) itemView.findViewById(R.id.iv_del_voice);
            // Hidden once at creation; nothing in this adapter makes it visible again.
            delVoiceIcon.setVisibility(View.GONE);
        }

        @Override
        public void bindPosition(int position) {
            // In mode 8 a type 1 record hides its reason, knowledge and label views and returns
            // before any content, mark or attachment is set.
            StudentAnswerBean model = items.get(position);
            if (mode == 8) {
                if (model.getType() == 1) {
                    reasonLayout.setVisibility(View.GONE);
                    knowledgeLayout.setVisibility(View.GONE);
                    originalText.setVisibility(View.GONE);
                    correctText.setVisibility(View.GONE);
                    return;
                } else {
                    seqText.setText("改错作答  ");
                }
            } else {
                // Outside mode 8, a type 2 record gets only its two label views hidden and returns
                // at once.
                if (model.getType() == 2) {
                    originalText.setVisibility(View.GONE);
                    correctText.setVisibility(View.GONE);
                    return;
                }
                originalText.setVisibility(View.VISIBLE);
                correctText.setVisibility(View.VISIBLE);

                // Attempt numbers are 1-based, so position 2 reads "第3次".
                seqText.setText(String.format(Locale.getDefault(), "第%d次", position + 1));
            }

            //设置答案
            String content = model.getContent();
            // Only question type 10 uses this flag: content "1" or "√" shows √, anything else,
            // including null or "0", shows ✗.
            boolean isCorrect = "1".equals(content) || "√".equals(content);
            contentText.setVisibility(View.VISIBLE);
            // Both fill-blank lists are reset to hidden so a recycled row never keeps a list from
            // its previous record.
            fillBlankList.setVisibility(View.GONE);
            fillBlankHistoryList.setVisibility(View.GONE);
            if (questionType == 10) {
                contentText.setText(isCorrect ? "√" : "✗");
            } else if (questionType == 12 && model.getFillInBlankType() == 2) {
                contentText.setVisibility(View.GONE);
                fillBlankList.setVisibility(View.VISIBLE);

                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                fillBlankList.setLayoutManager(layoutManager);

                FillBlankStuAnsAdapter fillBlankStuAnsAdapter = new FillBlankStuAnsAdapter(context, model.getStuFillInBlank());
                // Per-blank results are shown only when the adapter is in marking mode and this
                // record has been marked.
                if (marking && model.getIsMarking() == 1) { //给学生展示 显示结果
                    fillBlankStuAnsAdapter.setShowResult(true);
                } else {
                    fillBlankStuAnsAdapter.setShowResult(false);
                }
                // The callback receives this holder, so image events from inside the blank list
                // are routed through this row.
                fillBlankStuAnsAdapter.setListener(new ImageShowCallback(this));
                fillBlankList.setAdapter(fillBlankStuAnsAdapter);
            } else if (questionType == 12 && model.getFillInBlankType() == 1) {
                //填空题 历史作答结果的显示
                contentText.setText(model.getContent());

                List<Integer> rightList = model.getRightList();
                // The correctness history list appears only on the first row and only when the
                // record has a non-empty right list; other rows keep it hidden from the reset
                // above.
                if (position == 0 && rightList != null && rightList.size() > 0) {
                    fillBlankHistoryList.setVisibility(View.VISIBLE);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    fillBlankHistoryList.setLayoutManager(layoutManager);

                    FillBlankHistoryAdapter fillBlankHistoryAdapter = new FillBlankHistoryAdapter(context, rightList);
                    if (marking && model.getIsMarking() == 1) { //给学生展示 显示结果
                        fillBlankHistoryAdapter.setShowResult(true);
                    } else {
                        fillBlankHistoryAdapter.setShowResult(false);
                    }
                    fillBlankHistoryList.setAdapter(fillBlankHistoryAdapter);
                }

            } else {
                contentText.setText(model.getContent());
            }

            // Reset first because only the isRight value 2 branch shows it again.
            halfRightImg.setVisibility(View.GONE);
            // Type 2 records and non-marking mode hide both mark and score; otherwise the score is
            // always shown, while the mark needs isMarking 1: isRight 0 gives ✗, 1 gives √, and 2
            // swaps the text for the half-right image.
            if (model.getType() == 2 || !marking) {
                markText.setVisibility(View.GONE);
                scoreText.setVisibility(View.GONE);
            } else {
                markText.setVisibility(View.VISIBLE);
                scoreText.setVisibility(View.VISIBLE);

                if (model.getIsMarking() == 1) {
                    if (model.getIsRight() == 0) {
                        markText.setText("✗ ");
                    } else if (model.getIsRight() == 1) {
                        markText.setText("√ ");
                    } else if (model.getIsRight() == 2) {
                        markText.setVisibility(View.GONE);
                        halfRightImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    markText.setVisibility(View.GONE);
                }
                // Score is formatted to one decimal with a trailing space, and is shown even for
                // records not yet marked.
                scoreText.setText(CommonUtils.formatOneDecimal(model.getScore()) + " ");
            }

            //错题原因
            String reason = model.getMistakeReason();
            if (TextUtils.isEmpty(reason)) {
                reasonLayout.setVisibility(View.GONE);
            } else {
                reasonLayout.setVisibility(View.VISIBLE);
                reasonText.setText(reason);
            }

            // The first row never shows knowledge points, whatever its list holds; later rows show
            // them only when the list is non-empty.
            if (model.getKnowledgePoint() == null || model.getKnowledgePoint().size() <= 0 || position <= 0) {
                knowledgeLayout.setVisibility(View.GONE);
            } else {
                HistoryKnowledgeAdapter adapter = new HistoryKnowledgeAdapter(context, model.getKnowledgePoint());
                // GridLayoutManager extends LinearLayoutManager, so it fits this variable while
                // laying items out two per row.
                LinearLayoutManager manager = new GridLayoutManager(context, 2);     //一排两个
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                knowledgeList.setLayoutManager(manager);
                // An item decoration is added only once per list.
                if (knowledgeList.getItemDecorationCount() == 0) {
                    knowledgeList.addItemDecoration(new SpaceItemDecoration(10, DensityUtil2.dpToPx(context, 12f)));
                }
                knowledgeList.setAdapter(adapter);
            }

            //设置字体
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/brushscriptstd.ttf");
            markText.setTypeface(font);
            scoreText.setTypeface(font);

            // 图片
            imgHistory.setVisibility(View.GONE);
            originalImgHistory.setVisibility(View.GONE);
            originalText.setVisibility(View.GONE);
            correctText.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            // For 11 and 12 the flag 2 list is bound before the flag 1 list, and the order
            // matters: for type 12 the flag 1 call shows both labels after the flag 2 call hid
            // them, and for other types the flag 1 call can hide the label the flag 2 call just
            // showed.
            switch (questionType) {
                case 11:
                    showImages(model, position, questionType, originalImgHistory, 2);
                    showImages(model, position, questionType, imgHistory, 1);
                    break;
                case 12: {
                    showImages(model, position, questionType, originalImgHistory, 2);
                    showImages(model, position, questionType, imgHistory, 1);
                    break;
                }
                case 13:
                    showVoice(model);
                    break;
            }
        }

        /**
         * An empty attachment URL leaves the voice bar hidden, as it was reset in bindPosition.
         */
        private void showVoice(StudentAnswerBean model) {
            String voiceId = model.getAttachUrl();
            if (TextUtils.isEmpty(voiceId)) return;

            // 显示语音条
            voiceLayout.setVisibility(View.VISIBLE);
            // 设置时长
            answerVoiceDuration.setText(String.valueOf(CommonUtils.formatOneDecimal(model.getVoiceDuration())));
            // 根据时长计算宽度：(0.4 + 时长(s)/60) * 300dp，最大为 300dp
            ViewGroup.LayoutParams layoutParams = answerVoiceLayout.getLayoutParams();
            float baseWidth = 300f;
            float allLengthTime = 60f;  // 时长基准(s)
            // Width is 300dp times min(0.4 + seconds / 60, 1): a 12 second clip gives 0.6, so
            // 180dp, and any clip of 36 seconds or more reaches the full 300dp.
            layoutParams.width = (int) (DensityUtil2.dpToPx(context, baseWidth) * Math.min(0.4f + model.getVoiceDuration() / allLengthTime , 1));  // 本音频时长对应的宽度
            // Mirrors the vertical-layout choice in onCreateViewHolder; there the bar is also
            // capped at two fifths of the screen width minus 120dp, so on a 1000px screen the cap
            // is 400px less 120dp in pixels.
            if (!ScreenUtils.isLargeScreen(context) || ScreenUtils.isNotchScreen()) {   // 竖屏
                int allowedMaxWidth = ScreenUtils.getScreenWidth(context) * 2 / 5 - DensityUtil2.dpToPx(context, 120f);
                if (layoutParams.width > allowedMaxWidth) layoutParams.width = allowedMaxWidth;
            }
            answerVoiceLayout.setLayoutParams(layoutParams);
            // 点击事件
            answerVoiceLayout.setOnClickListener(new StuAnsVoiceClickListener(this, voiceId));
        }

        private void showFillBlankImages(StudentAnswerBean model, int position, int questionType) {
            List<String> imgAttachUrlList = new ArrayList<>();
            if (questionType == 12) {
                if (model.getStuFillInBlankAnswerUrl() == null || model.getStuFillInBlankAnswerUrl().size() == 0) {
                    return;
                }
                imgAttachUrlList = model.getStuFillInBlankAnswerUrl();
            } else {
                if (TextUtils.isEmpty(model.getAttachType()) || !model.getAttachType().equals("2")) { //2是图片
                    return;
                }
                String imgAttachUrl = model.getAttachUrl();
                if (TextUtils.isEmpty(imgAttachUrl)) {  //类型是2但是没有图片
                    return;
                }
                imgAttachUrlList = Arrays.asList(imgAttachUrl.split(","));
            }
            if (imgAttachUrlList.size() == 0) return;

            imgHistory.setVisibility(View.VISIBLE);

            ArrayList<ImageItem> images = new ArrayList<>();
            for (String url : imgAttachUrlList) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = url;
                images.add(imageItem);
            }

            ImagePickerAdapter3By3 adapter = new ImagePickerAdapter3By3(context, images);
            adapter.setAddDisabled(true);

            adapter.setPickerListener(new StuAnsImageClickListener(this, adapter, position));
            imgHistory.setLayoutManager(new GridLayoutManager(context, 3));
            imgHistory.addItemDecoration(new SpaceItemDecoration(DensityUtil2.dpToPx(context, 16f), 3));
            imgHistory.setAdapter(adapter);
        }

        /**
         * attachFlag 1 reads getAttachUrl or the first fill-blank URL list and is the only flag
         * that filters; attachFlag 2 reads getAttach2Url or the second fill-blank list;
         * recyclerView is the grid to fill.
         */
        private void showImages(StudentAnswerBean model, int position, @CONST.QUES_TYPE int questionType, RecyclerView recyclerView, int attachFlag) {
            List<String> imgAttachUrlList = new ArrayList<>();
            List<String> imgAttach2UrlList = new ArrayList<>();
            // For type 12 an empty first URL list stops both flags, even though flag 2 then reads
            // the second list.
            if (questionType == 12) {
                if (model.getStuFillInBlankAnswerUrl() == null || model.getStuFillInBlankAnswerUrl().size() == 0) { //没有图片
                    return;
                }
                // For type 12 the second list is always the comparison list, while flag 2 hides
                // both labels and flag 1 shows both.
                imgAttach2UrlList = model.getStuFillInBlankAnswer2Url();
                if (attachFlag == 1) {
                    correctText.setVisibility(View.VISIBLE);    //批改图 显示
                    originalText.setVisibility(View.VISIBLE);   //原图 显示
                    imgAttachUrlList = model.getStuFillInBlankAnswerUrl();
                } else if (attachFlag == 2) {
                    correctText.setVisibility(View.GONE);   //批改图 不显示
                    originalText.setVisibility(View.GONE);  //原图 不显示
                    imgAttachUrlList = model.getStuFillInBlankAnswer2Url();
                }
            } else {
                // For other types an attachment type other than "2" means no images, and both
                // labels stay as bindPosition left them.
                if (TextUtils.isEmpty(model.getAttachType()) || !model.getAttachType().equals("2")) { //2是图片
                    return;
                }
                String imgAttachUrl = null;
                if (attachFlag == 1) {
                    correctText.setVisibility(View.VISIBLE);    //批改图 显示
                    imgAttachUrl = model.getAttachUrl();
                } else if (attachFlag == 2) {
                    originalText.setVisibility(View.VISIBLE);   //原图 显示
                    imgAttachUrl = model.getAttach2Url();
                }
                // With no URLs for this flag, the label shown by the other flag's call is hidden:
                // flag 1 hides originalText, flag 2 hides correctText.
                if (TextUtils.isEmpty(imgAttachUrl)) {  //类型是2但是没有图片
                    if (attachFlag == 1) {
                        originalText.setVisibility(View.GONE); //原图 不显示
                    } else if (attachFlag == 2) {
                        correctText.setVisibility(View.GONE);   //批改图 不显示
                    }
                    return;
                }

                // attachFlag 1为原图，2为批改图
                imgAttachUrlList = Arrays.asList(imgAttachUrl.split(","));
                if (!TextUtils.isEmpty(model.getAttach2Url())) {
                    imgAttach2UrlList = Arrays.asList(model.getAttach2Url().split(","));
                }
            }

            // 取原图和批改图不一致的图片进行展示
            List<String> showUrl = imgAttachUrlList;
            // For flag 1 only entries that differ from the same index of the second list, or lie
            // past its end, are kept: first list [a,b,c] against second [a,x] shows [b,c].
            if (attachFlag == 1) {
                showUrl = new ArrayList<>();
                for (int i = 0; i < imgAttachUrlList.size(); i++) {
                    // 没有对应批改图的原图也展示
                    if (imgAttach2UrlList == null || i >= imgAttach2UrlList.size()
                            || !imgAttachUrlList.get(i).equals(imgAttach2UrlList.get(i))) {
                        showUrl.add(imgAttachUrlList.get(i));
                    }
                }
            }

            // When filtering leaves nothing, both labels are hidden and the grid stays hidden from
            // the reset in bindPosition.
            if (showUrl == null || showUrl.size() == 0) {
                correctText.setVisibility(View.GONE);   //批改图 不显示
                originalText.setVisibility(View.GONE);  //原图 不显示
                return;
            }

            recyclerView.setVisibility(View.VISIBLE);

            ArrayList<ImageItem> images = new ArrayList<>();
            for (String url : showUrl) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = url;
                images.add(imageItem);
            }

            ImagePickerAdapter3By3 adapter = new ImagePickerAdapter3By3(context, images);
            adapter.setAddDisabled(true);

            // 作答图片的点击监听
            adapter.setPickerListener(new ImageItemClickListener(this, adapter, position, attachFlag));
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // Added only when the grid has no decoration, so rebinding a recycled row does not
            // stack extra spacing.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil2.dpToPx(context, 16f), 3));
            }
            recyclerView.setAdapter(adapter);
        }


    }

    public void setListener(AnswerListener listener) {
        this.listener = listener;
    }

    public AnswerListener getListener() {
        return listener;
    }

    /**
     * Returns an empty list when items is empty, the position is past its end, the flag is neither
     * 1 nor 2, or the field is empty.
     */
    public List<ImageItem> getAnswerImages(int position, int attachFlag) {
        ArrayList<ImageItem> images = new ArrayList<>();
        if (CommonUtils.isListEmpty(items) || items.size() <= position) return images;
        StudentAnswerBean model = items.get(position);
        String imgs = null;
        // Reads only the two attachment fields, not the fill-blank URL lists, and applies none of
        // the filtering that showImages does for flag 1.
        if (attachFlag == 1) {
            imgs = model.getAttachUrl();
        } else if (attachFlag == 2) {
            imgs = model.getAttach2Url();
        }
        if (TextUtils.isEmpty(imgs)) return images;
        List<String> strings = Arrays.asList(imgs.split(","));
        if (CommonUtils.isListEmpty(strings)) return images;
        for (String url : strings) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = url;
            images.add(imageItem);
        }
        return images;
    }

    @Override
    public void show2(ShowImgEventBusBean event) {

    }

    /**
     * Callbacks the host supplies through setListener: an answer-change event with position,
     * sub-question id and question type, plus image show and hide events carrying a
     * ShowImgEventBusBean.
     */
    public interface AnswerListener {
        void onAnswerChanged(int position, int subQuestionId,int qType);

        void onImageShow(ShowImgEventBusBean showImgEventBusBean);

        void onImageHide(ShowImgEventBusBean showImgEventBusBean);
    }


    /**
     * Read only in bindPosition, where the value 8 switches to the fixed label and the type 1
     * early return.
     */
    private int mode;
    private int extra;

    /**
     * Use this constructor to set mode; the two-argument one leaves it at 0.
     */
    public StuAnsAdapter(Context context, @CONST.QUES_TYPE int questionType, int mode) {
        this.context = context;
        this.questionType = questionType;
        this.mode = mode;
    }
}
