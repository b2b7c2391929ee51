/*
 * Switches one CascadePopup between a left and a right data set. The constructor generates both
 * sets, each with five parents of ten children, and the popup itself is created on the first
 * toggle. The state field remembers which set was last shown, so a repeated toggle on the same
 * side closes the popup.
 */
package com.example.ui.widget.popup;

import android.content.Context;
import android.view.View;

import com.example.ui.entity.PopupEntity;

import java.util.ArrayList;
import java.util.List;

public class CascadePopupController {

    private CascadePopup popup;
    /**
     * 0 before first use and -1 after a toggle closes it. Neither matches a side, so the next
     * toggle opens the popup.
     */
    private int state;
    private Context context;
    private View anchor;
    private List<PopupEntity> rightData;
    private List<PopupEntity> leftData = new ArrayList<>();

    private static final int STATE_LEFT = 1;
    private static final int STATE_RIGHT = 2;

    public CascadePopupController(Context context, View anchor) {
        for (int j = 0; j < 5; j++) {
            List<PopupEntity> twoData = new ArrayList<>();
            // Child titles combine the parent and child numbers, for example left 2--7 for the
            // eighth child of the third parent.
            for (int i = 0; i < 10; i++) {
                PopupEntity entity = new PopupEntity();
                entity.title = "left " + j + "--" + i;
                entity.isSelect = false;
                twoData.add(entity);
            }
            PopupEntity entity = new PopupEntity();
            entity.title = "left " + j;
            entity.isSelect = false;
            entity.twoDatas = twoData;
            leftData.add(entity);
        }

        rightData = new ArrayList<>();
        for (int j = 0; j < 5; j++) {
            List<PopupEntity> twoData = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                PopupEntity entity = new PopupEntity();
                entity.title = "right " + j + "--" + i;
                entity.isSelect = false;
                twoData.add(entity);
            }
            PopupEntity entity = new PopupEntity();
            entity.title = "right " + j;
            entity.isSelect = false;
            entity.twoDatas = twoData;
            rightData.add(entity);
        }
        this.context = context;
        this.anchor = anchor;
    }

    /**
     * The first call creates and shows the popup. If it is already showing, only the data is
     * swapped. Otherwise the existing popup gets the data and is shown again.
     */
    private void showPopup(List<PopupEntity> data) {
        if (popup == null) {
            popup = new CascadePopup(context, anchor, data);
            popup.show();
        } else {
            if (popup.isShowing()) {
                popup.updateData(data);
            } else {
                popup.updateData(data);
                popup.show();
            }
        }
    }


    public void toggleRight() {
        // popup is non-null whenever state names a side, because state is set only after
        // showPopup. Left then right swaps the data in the showing popup; right twice closes it
        // and drops it, so the next toggle builds a new one. If a background tap closed the
        // window, state still says right but isShowing is false, so this call reopens it.
        if (state == STATE_RIGHT && popup.isShowing()) {
            popup.dismiss();
            popup = null;
            state = -1;
        } else {
            showPopup(rightData);
            state = STATE_RIGHT;
        }
    }

    public void toggleLeft() {
        if (state == STATE_LEFT && popup.isShowing()) {
            popup.dismiss();
            popup = null;
            state = -1;
        } else {
            showPopup(leftData);
            state = STATE_LEFT;
        }
    }
}
