/*
 * Binds a fill-in-the-blank row. It shows the number taken from the entity's title, fills the edit
 * box with the stored answer, and copies every edit back into the entity's answer field through a
 * TextWatcher. Rows are recycled, so the watcher attached for the previous entity is found through
 * the view tag and removed before the new text is set. The new watcher is then stored under the
 * same tag. The number's color follows the entity's reading flag.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.mockexam.R;

import java.util.List;

/**
 * 填空题
 */
public class SSTypeQuestionEdit implements ItemDelegate<SSTypeQuestionEditEntity> {
	// View tag key under which the current TextWatcher is stored
	public static final int TAG_KEY = 67108864;

	@Override
	public int getItemType(List list, int position) {
		return R.layout.view_test_pager_v1_question_edit_text;
	}

	@Override
	public void handlerWayForItem(final SSTypeQuestionEditEntity data, BaseRecyclerAdapter.BaseViewHolder viewHolder,
			int position) {
		String numTex = "";
		String title = data.title;
		String[] split = title.split("#");

		// The number is the part before the first '#', shown only when text follows it: "3#Fill
		// in" gives "3", while "Fill in" or "3#" gives an empty number, because split drops the
		// trailing empty piece.
		if (split.length >= 2) {
			numTex = split[0];
		}
		viewHolder.setText(R.id.id_et_tp_answer_num, Html.fromHtml(numTex));
		EditText et = (EditText) viewHolder.getView(R.id.id_et_tp_answer_text);
		// The old watcher has to be detached before setText. If it stayed attached, setting this
		// entity's answer would fire the previous entity's watcher and overwrite that entity's
		// answer.
		Object tag = et.getTag(TAG_KEY);
		if (tag instanceof TextWatcher) {
			et.removeTextChangedListener((TextWatcher) tag);
		}
		et.setText(data.answer);
		et.setEnabled(data.enable);
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				data.answer = s.toString();
			}
		};
		et.addTextChangedListener(textWatcher);
		// Storing the watcher here is what lets the next bind of this recycled view find it and
		// detach it.
		et.setTag(TAG_KEY, textWatcher);
		viewHolder.setTextColor(R.id.id_et_tp_answer_num, ContextCompat.getColor(viewHolder.getItemView()
				.getContext(),
				data.isReading ? R.color.colorMockExamReading : R.color.colorMockExamDefault));
	}
}
