/*
 * Binds a dictation row that switches between an editing form (EditText plus OK button) and a
 * read-only form (text or error tip plus edit icon), chosen by item.editable. While editing, a
 * TextWatcher copies every change into item.answer. The watcher is stored both as a view tag, so a
 * later bind of the same view can detach it, and in a map that edit and submit taps clear before
 * notifying the DictationListener. Taps on play, edit and OK go to separate listener classes that
 * capture the bind-time item, position or EditText.
 */
package com.galnerex.interactive.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 听写列表项
 */

public class DictationItemDelegate implements ItemDelegate<DictationItem> {

    RecordProgress2 playingProgress = null;
    /**
     * Set via setListener; while it is null, edit and submit taps do nothing.
     */
    DictationListener listener;
    /**
     * Key for the EditText tag slot that holds the watcher added on the last bind of that view.
     */
    private int flag = 67108864;
    /**
     * Holds at most one entry, the watcher from the latest editable bind, because each editable
     * bind clears the map first.
     */
    private Map<EditText, InputTextWatcher> textWatchers = new HashMap<>();

    @Override
    public void handlerWayForItem(final DictationItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {

        TextView tipErrorTv = holder.getView(R.id.tipErrorTv);
        TextView inputTv = holder.getView(R.id.inputTv);
        EditText inputEt = holder.getView(R.id.inputEt);
        TextView okTv = holder.getView(R.id.okTv);
        ImageView editIv = holder.getView(R.id.editIv);
        RecordProgress2 playRp = holder.getView(R.id.playRp);
        // The play button's progress length comes from the duration of item.audioPath.
        playRp.setProgressTime(FileUtil.getDuration(item.audioPath));

        Drawable editGreenResouce = XSResourceUtil.getDrawableCompat(R.drawable.ic_edit);
        XSResourceUtil.setDrawablesTint(editGreenResouce, R.color.colorAccent);
        editIv.setImageDrawable(editGreenResouce);
        inputTv.setText(TextUtils.isEmpty(item.text) ? "" : item.text);

        // Detaching first matters: otherwise setText below would fire the previous item's watcher
        // and overwrite that item's answer with this item's text.
        Object oldWatcher = inputEt.getTag(flag);
        if (oldWatcher instanceof TextWatcher) {
            inputEt.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        inputEt.setText(TextUtils.isEmpty(item.answer) ? "" : item.answer);
        // Puts the caret after the restored answer; for example, answer "cat" gives selection 3.
        inputEt.setSelection(inputEt.getText().length());
        inputEt.setOnEditorActionListener(new FocusNextEditorListener(this));
        // 是否处于编辑状态
        if (item.editable) {
            okTv.setVisibility(View.VISIBLE);
            editIv.setVisibility(View.GONE);
            inputEt.setVisibility(View.VISIBLE);
            inputTv.setVisibility(View.GONE);
            tipErrorTv.setVisibility(View.GONE);
            // A new watcher per bind writes edits into item.answer. The old one on a recycled view
            // is removed before the text is set.
            InputTextWatcher textWatcher = new InputTextWatcher(item);
            inputEt.addTextChangedListener(textWatcher);
            inputEt.setTag(flag, textWatcher);
            // Only this row's watcher stays tracked; watchers of earlier editable rows stay
            // attached to their views but leave the map.
            textWatchers.clear();
            textWatchers.put(inputEt, textWatcher);
        } else {
            okTv.setVisibility(View.GONE);
            editIv.setVisibility(View.VISIBLE);
            inputEt.setVisibility(View.GONE);
            // 显示被编辑之后的内容
            if (TextUtils.isEmpty(item.text)) {
                inputTv.setVisibility(View.GONE);
                tipErrorTv.setVisibility(View.VISIBLE);
            } else {
                inputTv.setVisibility(View.VISIBLE);
                tipErrorTv.setVisibility(View.GONE);
            }
        }

        // 播放点击事件
        playRp.setOnClickListener(DictationPlayClickListener.create(this, playRp, item));
        // 编辑图标点击事件
        editIv.setOnClickListener(EditIconClickListener.create(this, position));
        // Position is fixed at bind time, but the EditText is read when OK is tapped, so the
        // submitted text is whatever is on screen at that moment.
        okTv.setOnClickListener(SubmitClickListener.create(this, position, inputEt));

    }


    @Override
    public int getItemType(List list, int position) {
        return R.layout.item_task_dictation_layout;
    }

    /**
     * Detaches the tracked watcher so later text changes no longer reach item.answer; the map
     * entry stays until the next editable bind clears it.
     */
    public void clearTextWatchers() {
        for (EditText editText : textWatchers.keySet()) {
            editText.removeTextChangedListener(textWatchers.get(editText));
        }
    }

    public void setListener(DictationListener listener) {
        this.listener = listener;
    }


    private class InputTextWatcher implements TextWatcher {
        private DictationItem item;

        public InputTextWatcher(DictationItem item) {
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Writes the full current text on every change, so answer follows the field without
            // waiting for OK.
            item.answer = s.toString();
        }
    }


    /**
     * Callbacks for the host; onSubmit receives the bind-time position and the field's text at tap
     * time.
     */
    public interface DictationListener {
        // 关闭正在播放的项目
        void onStop();

        // 播放
        void onPlay(String audioUrl);

        // 提交点击事件
        void onSubmit(int position, String input);

        // 编辑自己的输入结果
        void onEdit(int position);
    }
}
