/*
 * Clears the fill-blank answers once the server accepts a change of answer mode. It is reached
 * from SwitchModeClickListener through AnswerModeConfirmListener, so owner.owner is that click
 * listener and owner.owner.fragment is the fragment. On success it deletes the saved local answer,
 * empties every blank in the adapter, clears the edit box and the images, and then sets up
 * per-blank or whole-answer mode from the checkbox. An error only logs, and the fragment is left
 * as it was.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.frame.database2.DatikaRecordStore;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.BlankItemBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;

import java.util.ArrayList;
import java.util.List;

class SwitchAnswerModeCallback implements HttpCallback {
    final AnswerModeConfirmListener owner;

    SwitchAnswerModeCallback(AnswerModeConfirmListener listener) {
        this.owner = listener;
    }

    @Override
    public void onError(String message) {
        Logger.verbose("err切换作答方式，删除填空题答案：" + message);
    }

    @Override
    public void onSuccess(String successMessage) {
        Logger.verbose("succ切换作答方式，删除填空题答案：" + successMessage);
        // The record is deleted with the question id and the key jid&taskId, the same key
        // LoadAnswerThread uses to read answers, so the cleared answer is not merged back on the
        // next load.
        DatikaRecordStore.getInstance(owner.owner.fragment.getActivity().getApplicationContext()).deleteAnswer(owner.owner.fragment.getQuestionId(), UserInfoUtil.getJid(owner.owner.fragment.getActivity().getApplicationContext()) + "&" + owner.owner.fragment.getTaskId());
        List<BlankItemBean> blankItemList = owner.owner.fragment.blankAdapter.getData();
        if (blankItemList != null && blankItemList.size() > 0) {
            // Each blank loses its text and all three image and URL lists, so nothing from the old
            // mode survives in the adapter.
            for (int i = 0; i < blankItemList.size(); i++) {
                blankItemList.get(i).setStuAnswer("");
                blankItemList.get(i).setStuAnswer2Url(new ArrayList());
                blankItemList.get(i).setStuAnswerUrl(new ArrayList());
                blankItemList.get(i).setBlankImglist(new ArrayList());
            }
        }
        owner.owner.fragment.blankAdapter.notifyDataSetChanged();
        owner.owner.fragment.blankAdapter.resetAnswerUnhandled();
        owner.owner.fragment.itemList.setVisibility(View.GONE);
        Logger.verbose("succ切换作答方式，删除填空题答案===========================");
        // localQuestion may still be null at this point, so the completion list is cleared only
        // when it exists; the branches below create it if needed.
        if (owner.owner.fragment.localQuestion != null) {
            owner.owner.fragment.localQuestion.setCompletionList(null);
        }
        owner.owner.fragment.answerEdit.setText("");
        owner.owner.fragment.displayImages(new ArrayList<>(), true, -1);
        // Checked means per-blank mode: the blank list is shown, the whole-answer layout is
        // hidden, and the question gets type 2 with empty content and an empty completion list.
        // Unchecked shows the whole-answer layout with type 1.
        if (owner.owner.fragment.blankCheckBox.isChecked()) {
            owner.owner.fragment.byBlankList.setVisibility(View.VISIBLE);
            owner.owner.fragment.allLayout.setVisibility(View.GONE);
            if (owner.owner.fragment.localQuestion == null) {
                owner.owner.fragment.localQuestion = new LocalQuestionBean();
                owner.owner.fragment.localQuestion.setQuestionId(owner.owner.fragment.getQuestionId());
            }
            owner.owner.fragment.localQuestion.setAnswerContent("");
            owner.owner.fragment.localQuestion.setCompletionList(new ArrayList<>());
            owner.owner.fragment.localQuestion.setFillInBlankType(2);

        } else {
            owner.owner.fragment.byBlankList.setVisibility(View.GONE);
            owner.owner.fragment.allLayout.setVisibility(View.VISIBLE);
            if (owner.owner.fragment.localQuestion == null) {
                owner.owner.fragment.localQuestion = new LocalQuestionBean();
                owner.owner.fragment.localQuestion.setQuestionId(owner.owner.fragment.getQuestionId());
            }
            owner.owner.fragment.localQuestion.setFillInBlankType(1);
        }
    }

    @Override
    public void onNetworkError(String message) {

    }
}
