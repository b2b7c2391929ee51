/*
 * Fragment that holds six grade buttons, grade_07 to grade_12, and registers them with a button
 * list and a click listener supplied by the host. setButtonsAndListener must be called before the
 * view is created, because onViewCreated runs initGradeButtons, which reads both fields, and a
 * null list would throw there. A button already in the list keeps its current listener and is not
 * added again.
 */
package com.fenvolio.im.v2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;

import java.util.List;

public class GradeSFragment extends Fragment {
    /**
     * Listener set on every newly registered button; if it is null, the buttons get no click
     * handling.
     */
    View.OnClickListener clickListener;
    /**
     * List owned by the caller and added to in place, so the caller sees these buttons appear in
     * it.
     */
    List<Button> buttonList;
    Button[] gradeButtons;

    private void initGradeButtons(View view) {
        Button button7 = (Button) view.findViewById(R.id.grade_07);
        Button button8 = (Button) view.findViewById(R.id.grade_08);
        Button button9 = (Button) view.findViewById(R.id.grade_09);
        Button button10 = (Button) view.findViewById(R.id.grade_10);
        Button button11 = (Button) view.findViewById(R.id.grade_11);
        Button button12 = (Button) view.findViewById(R.id.grade_12);

        // The array is rebuilt on each view creation from the current layout, in grade order.
        gradeButtons = new Button[]{button7, button8, button9, button10, button11, button12};
        for (Button btn : gradeButtons) {
            // contains uses equality, so passing the same list again with these buttons already
            // present leaves it unchanged.
            if (!buttonList.contains(btn)) {
                btn.setOnClickListener(clickListener);
                buttonList.add(btn);
            }
        }
    }

    public void setButtonsAndListener(List<Button> buttons, View.OnClickListener l) {
        buttonList = buttons;
        clickListener = l;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_fragment_grade_s, parent, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initGradeButtons(view);
    }

}
