/*
 * Shows task progress as a bar plus a text such as "current/total", inflating its children from a
 * layout into itself. Child views are found in onFinishInflate, so updateProgress depends on that
 * having run. Each update sets the bar's max and value, then colors the part of the text before
 * the slash with the primary color.
 */
package com.example.ui.widget.progress.interactive;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.example.ui.R;

public class XSInteractiveJobProcessView extends FrameLayout {

    private ProgressBar progressBar;
    private TextView progressText;

    public XSInteractiveJobProcessView(@NonNull Context context) {
        this(context,null);
    }

    public XSInteractiveJobProcessView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public XSInteractiveJobProcessView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_layout_interactive_process,this);
    }

    public void updateProgress(int totalCount,int currentIndex){
        // Max is set before progress so the new value is measured against the new total.
        progressBar.setMax(totalCount);
        progressBar.setProgress(currentIndex);

        String fmt = getResources().getString(R.string.txt_task_job_scroll_process, currentIndex,totalCount);
        SpannableStringBuilder builder = new SpannableStringBuilder(fmt);
        // For a text such as "3/10" the slash is at index 1, so only "3" gets the color. With no
        // slash, start becomes 0 and the span covers nothing.
        int start = fmt.indexOf("/");
        if (start < 0) {
            start = 0;
        }
        int strokeColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        builder.setSpan(new ForegroundColorSpan(strokeColor), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        progressText.setText(builder);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = findViewById(R.id.id_interactive_process_pb);
        progressText = findViewById(R.id.id_interactive_process_tv);
    }
}
