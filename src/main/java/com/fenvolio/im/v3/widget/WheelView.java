/*
 * Single-choice ListView filled from a list of strings, using the platform's single-choice row
 * layout.
 */
package com.fenvolio.im.v3.widget;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A scrolling column of choices with one of them checked.
 */
public class WheelView extends ListView {

    public WheelView(Context context) {
        super(context);
        // Single choice mode is what makes setItemChecked mark one row and clear any other.
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    /**
     * Shows the choices and checks the one at selected (none when it is -1).
     */
    public void setItems(List<String> items, int selected) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
        if (selected >= 0) {
            setItemChecked(selected, true);
            // setSelection scrolls the checked row into view.
            setSelection(selected);
        }
    }
}
