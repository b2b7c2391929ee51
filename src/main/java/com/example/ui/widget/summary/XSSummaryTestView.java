package com.example.ui.widget.summary;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnerex.interactive.ui.adapter.answer.details.cloze.ClozeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A "complete the sentence" question: the sentence with its blanks numbered, and one input per
 * blank below it, filled with the saved answer and hinted with the blank's prompt. Blanks in the
 * sentence are written #n#, as ClozeHelper.PLACEHOLDER_PATTERN finds them.
 */
public class XSSummaryTestView extends LinearLayout {

    /** How a blank is written in the question text. */
    static final String BLANK_REGEX = ClozeHelper.PLACEHOLDER_PATTERN;

    public interface BlankTextListener {
        void onTextChanged(int index, String title);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final TextView questionView;
    private final List<EditText> inputs = new ArrayList<>();
    private BlankTextListener textWatcher;
    private ItemClickListener itemClickListener;

    public XSSummaryTestView(Context context) {
        this(context, null);
    }

    public XSSummaryTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        questionView = new TextView(context);
        addView(questionView);
    }

    public void setTextWatcher(BlankTextListener textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setOnItemClick(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Shows question with its blanks numbered from 1; answers and prompts hold one entry per
     * blank, in order (missing entries leave the input empty).
     */
    public void loadSummary(String question, List<String> answers, List<String> prompts) {
        String text = question == null ? "" : question;
        StringBuilder numbered = new StringBuilder();
        String[] parts = text.split(BLANK_REGEX, -1);
        int blanks = parts.length - 1;
        for (int i = 0; i < parts.length; i++) {
            numbered.append(parts[i]);
            if (i < blanks) {
                numbered.append('(').append(i + 1).append(")____");
            }
        }
        questionView.setText(numbered);

        for (EditText input : inputs) {
            removeView(input);
        }
        inputs.clear();
        for (int i = 0; i < blanks; i++) {
            EditText input = new EditText(getContext());
            input.setSingleLine(true);
            if (prompts != null && i < prompts.size()) {
                input.setHint(prompts.get(i));
            }
            if (answers != null && i < answers.size()) {
                input.setText(answers.get(i));
            }
            final int index = i;
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textWatcher != null) {
                        textWatcher.onTextChanged(index, s.toString());
                    }
                }
            });
            input.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus && itemClickListener != null) {
                    itemClickListener.onItemClick(index);
                }
            });
            inputs.add(input);
            addView(input);
        }
    }
}
