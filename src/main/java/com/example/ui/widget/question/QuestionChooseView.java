/*
 * Renders one choice question: an optional tip, an HTML title and a tappable picture, then one
 * inflated row per answer item in a vertical list. setQuestion rebuilds everything from a
 * QuestionEntity and reads the answer flag at that moment, so setAnswer must come first to change
 * the row backgrounds. Items marked displayed show a result and take no taps. The others form a
 * single-choice group whose taps write selected back into the entity's item list and notify the
 * listener. Picture taps open a preview through CoreRouter with a one-element URL list.
 */
package com.example.ui.widget.question;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.example.ui.R;
import com.example.ui.util.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;
import java.util.List;

public class QuestionChooseView extends FrameLayout {

    private TextView titleView;
    private TextView tipView;
    LinearLayout answerLayout;
    SimpleDraweeView titlePic;

    private LayoutInflater inflater;

    /**
     * Read only inside setQuestion to choose each row's background selector; changing it later
     * leaves existing rows as they are.
     */
    private boolean answer = true;

    QuestionEntity question;

    public QuestionChooseView(Context context) {
        this(context, null);
    }

    public QuestionChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_layout_question_choose, this);
    }

    /**
     * Maps a zero-based index to a capital letter: 0 gives "A", 2 gives "C".
     */
    private String indexToLetter(int index) {
        return String.valueOf((char) ('A' + index));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.id_view_question_choose_tv);
        tipView = (TextView) findViewById(R.id.tipTv);
        answerLayout = (LinearLayout) findViewById(R.id.id_view_question_answer_ll);
        titlePic = (SimpleDraweeView) findViewById(R.id.id_title_pic);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }

    public void setItemListener(OnItemSelectedListener itemListener) {
        this.itemListener = itemListener;
    }

    private OnItemSelectedListener itemListener;

    /**
     * 是否是回答状态
     */
    public boolean isAnswer() {
        return answer;
    }

    /**
     * Needs the child views from onFinishInflate and a non-null question.items; an empty list
     * leaves the answer area empty.
     */
    public void setQuestion(@NonNull final QuestionEntity question) {
        this.question = question;
        String tip = question.tip;
        if (TextUtils.isEmpty(tip)) {
            tipView.setVisibility(GONE);
        } else {
            tipView.setVisibility(VISIBLE);
            tipView.setText(tip);
        }

        String title = question.title;
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
            // Swapped to an empty string so Html.fromHtml always gets text, and the hidden view is
            // also cleared of any previous title.
            title = "";
        } else {
            titleView.setVisibility(VISIBLE);
        }
        titleView.setText(Html.fromHtml(title));

        if (!TextUtils.isEmpty(question.picUrl)) {
            titlePic.setVisibility(VISIBLE);
            // The runnable reads the question field when it runs, so if setQuestion is called
            // again before then, the newer picture URL is the one loaded.
            titlePic.post(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.getInstance().loadWithRetry(QuestionChooseView.this.question.picUrl, titlePic);
                }
            });

            titlePic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(QuestionChooseView.this.question.picUrl);
                    CoreRouter.getInstance().openPreview(list);
                }
            });
        } else {
            titlePic.setVisibility(GONE);
        }

        List<QuestionItemEntity> items = question.items;
        // Rows from a previous question are dropped, so child index i matches items index i for
        // the click handler below.
        answerLayout.removeAllViews();
        answerLayout.setOrientation(LinearLayout.VERTICAL);
        for (final QuestionItemEntity item : items) {
            // Inflated without a parent, so the row's root layout params from XML are not applied;
            // addView gives it default LinearLayout params.
            View itemView = inflater.inflate(R.layout.view_layout_question_choose_item, null, false);
            final TextView choiceText = (TextView) itemView.findViewById(R.id.id_view_question_choose_item_tv);
            choiceText.setBackgroundResource(answer ? R.drawable.question_answer_selector_bg : R.drawable.question_selector_bg);
            final SimpleDraweeView picView = (SimpleDraweeView) itemView.findViewById(R.id.id_view_question_choose_item_iv);
            TextView contentView = (TextView) itemView.findViewById(R.id.id_view_question_choose_item_tv_title);
            choiceText.setText(item.chooseNum);
            String content = item.name;
            if(TextUtils.isEmpty(content)){
                content = "";
            }
            contentView.setText(Html.fromHtml(content));
            final String pic = item.pic;
            if (TextUtils.isEmpty(pic)) {
                picView.setVisibility(GONE);
            } else {
                // GIF URLs load without the placeholder drawable; any other URL shows
                // shape_c2_bg_place_holder until it loads.
                if (pic.endsWith(".gif")){
                    ImageLoader.getInstance().loadUrl(picView,pic);
                } else {
                    ImageLoader.getInstance().loadWithPlaceholder(picView,pic,ContextCompat.getDrawable(getContext(),R.drawable.shape_c2_bg_place_holder));
                }

                picView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(pic);
                        CoreRouter.getInstance().openPreview(list);
                    }
                });
            }
            answerLayout.addView(itemView);

            // Result mode: the row shows as selected if it is the user's pick, or otherwise if it
            // is correct, and a wrong own pick also gets the red background. For example,
            // selectedAnswer "B", myCorrectNum "B" and correctNum "C" give a selected red row.
            if (item.displayed) {
                boolean correct = item.isSelectedCorrect();
                boolean isSelectMine = item.isSelectedMine();
                if (isSelectMine) {
                    choiceText.setSelected(true);
                    if (!correct) {
                        ViewCompat.setBackground(choiceText, ContextCompat.getDrawable(getContext(), R.drawable.question_shape_red_text_color));
                    }
                } else {
                    choiceText.setSelected(correct);

                }
            } else {
                // Answer mode: restores the stored selection and makes the row tappable.
                choiceText.setSelected(item.selected);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears every row and its entity first, so at most one item stays
                        // selected. The index lookup relies on rows matching the item list order.
                        int childCount = answerLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = answerLayout.getChildAt(i);
                            TextView tv = (TextView) childAt.findViewById(R.id.id_view_question_choose_item_tv);
                            tv.setSelected(false);
                            int index = answerLayout.indexOfChild(childAt);
                            QuestionChooseView.this.question.items.get(index).selected = false;
                        }
                        TextView tv = (TextView) v.findViewById(R.id.id_view_question_choose_item_tv);
                        tv.setSelected(true);
                        int indexOfChild = answerLayout.indexOfChild(v);
                        QuestionItemEntity entity = QuestionChooseView.this.question.items.get(indexOfChild);
                        entity.selected = true;
                        if (itemListener != null) {
                            // The listener gets selectedAnswer, chooseNum and name, in that order,
                            // for the newly chosen item.
                            itemListener.onItemSelected(entity.selectedAnswer, entity.chooseNum, entity.name);
                        }
                    }
                });
            }
        }
    }


    /**
     * Called after each tap in answer mode, never for displayed rows.
     */
    public interface OnItemSelectedListener {
        /**
         * item点击回调方法
         */
        void onItemSelected(String correctNum, String chooseNum, String name);
    }

}
