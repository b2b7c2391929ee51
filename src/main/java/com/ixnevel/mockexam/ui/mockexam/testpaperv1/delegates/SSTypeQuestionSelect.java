/*
 * Binds a multiple-choice row into a ListeningChoiceView. If the view already holds choice data
 * equal to the entity's, the bind stops early. Otherwise the view is cleared and refilled through
 * one of two update calls, chosen by whether any choice item has a name or a picture. The choice
 * text color follows the reading flag.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.entity.v0.choice.ChoiceEntity;
import com.ixnevel.mockexam.entity.v0.choice.ChoiceItemEntity;
import com.ixnevel.mockexam.widget.ListeningChoiceView;

import java.util.List;

/**
 * 选择题
 */
public class SSTypeQuestionSelect implements ItemDelegate<SSTypeQuestionSelectEntity> {
	@Override
	public int getItemType(List list, int position) {
		return R.layout.view_test_pager_v1_question_selection;
	}

	@Override
	public void handlerWayForItem(SSTypeQuestionSelectEntity entity, BaseRecyclerAdapter.BaseViewHolder viewHolder,
			int position) {
		ListeningChoiceView choiceView = (ListeningChoiceView) viewHolder.getItemView().findViewById(R.id.id_lv_tp_select);
		ChoiceEntity choiceEntity = choiceView.getChoiceEntity();
		ChoiceEntity mChoiceEntities = entity.mChoiceEntities;
		// This early return also skips the color update below, so the color from an earlier bind
		// stays in place.
		if (mChoiceEntities != null && mChoiceEntities.equals(choiceEntity)) {
			return;
		}
		// Clearing first means a null choice entity leaves the view empty instead of showing the
		// previous row's choices.
		choiceView.clearData();
		if (mChoiceEntities != null) {
			boolean has = false;
			// has turns true at the first item with a non-empty name or pic, and the loop stops
			// there. If every item has an empty name and an empty pic, has stays false and
			// updateViewSort is used.
			for (ChoiceItemEntity temp : mChoiceEntities.choiceItems) {
				if (!TextUtils.isEmpty(temp.name) || !TextUtils.isEmpty(temp.pic)) {
					has = true;
				}
				if (has) {
					break;
				}
			}
			if (has) {
				choiceView.udpateView(mChoiceEntities);
			} else {
				choiceView.updateViewSort(mChoiceEntities);
			}
		}
		choiceView.setChoiceTextColor(ContextCompat.getColor(viewHolder.getItemView()
				.getContext(),
				entity.isReading ? R.color.colorMockExamReading : R.color.colorMockExamDefault));
	}
}
