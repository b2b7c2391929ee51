/*
 * Binds the text input rows of an open question. Each EditText is loaded from its InputItem, and a
 * per-bind TextLimitWatcher copies every edit back into the item, refreshes the length counter and
 * posts event 25. The editor action moves focus downward. The watcher is stored on the view under
 * watcherTag, so the next bind of a recycled view can detach it before any text is set.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

import java.util.List;

public class InputItemAdapter implements ItemDelegate<InputItem> {

    public static final int MAX_LENGTH = 1500;
    /**
     * Tag key for the watcher currently attached to an EditText; read and written only in
     * handlerWayForItem.
     */
    private int watcherTag = 0x4000000;

    @Override
    public int getItemType(List dataList, int pos) {
        return R.layout.item_open_question_input;
    }

    @Override
    public void handlerWayForItem(InputItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        /** inputEt */
        EditText et_question = holder.getView(R.id.inputEt);
        TextView limitTv = holder.getView(R.id.limitTv);
        // a recycled view still carries the watcher of the item it showed before
        Object oldWatcher = et_question.getTag(watcherTag);
        if (oldWatcher instanceof TextWatcher) {
            et_question.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Set while no watcher is attached, so loading the text neither writes into any item nor
        // posts an event.
        et_question.setText(item.content);
        updateLimitText(item.content, limitTv);
        TextLimitWatcher textWatcher = new TextLimitWatcher(item, limitTv);
        et_question.addTextChangedListener(textWatcher);
        et_question.setTag(watcherTag, textWatcher);
        et_question.setOnEditorActionListener(new FocusNextListener(InputItemAdapter.this));
    }

    /**
     * Shows the length as count/limit and colors only the count part. For example, 42 characters
     * give "42/1500" with the span over the first two characters in color_333333, while 1501 gives
     * "1501/1500" with its first four in color_swipe_red. Null or empty text counts as 0.
     */
    private void updateLimitText(String text, TextView tips) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        int textLength = text.length();

        String limitStr = textLength + "/" + MAX_LENGTH;
        SpannableString spannableString = new SpannableString(limitStr);

        int lengthColor;
        if (textLength <= MAX_LENGTH) {
            lengthColor = XSResourceUtil.getColor(R.color.color_333333);
        } else {
            lengthColor = XSResourceUtil.getColor(R.color.color_swipe_red);
        }
        spannableString.setSpan(new ForegroundColorSpan(lengthColor), 0, String.valueOf(textLength).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tips.setText(spannableString);
    }

    /**
     * Keeps the bound item and counter view so each edit updates that item only.
     */
    private class TextLimitWatcher implements TextWatcher {
        private InputItem item;
        private TextView tips;

        public TextLimitWatcher(InputItem item, TextView tips) {
            this.item = item;
            this.tips = tips;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            this.item.content = editable.toString();
            updateLimitText(this.item.content, this.tips);
            EventBusManager.getInstance().post(new EventBusManager.MessageEvent(25));
        }
    }
}
