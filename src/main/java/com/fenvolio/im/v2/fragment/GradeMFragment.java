/*
 * Fragment that holds six grade buttons, grade_01 to grade_06, and registers them with a button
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

public class GradeMFragment extends Fragment {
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
        Button button1 = (Button) view.findViewById(R.id.grade_01);
        Button button2 = (Button) view.findViewById(R.id.grade_02);
        Button button3 = (Button) view.findViewById(R.id.grade_03);
        Button button4 = (Button) view.findViewById(R.id.grade_04);
        Button button5 = (Button) view.findViewById(R.id.grade_05);
        Button button6 = (Button) view.findViewById(R.id.grade_06);

        // The array is rebuilt on each view creation from the current layout, in grade order.
        gradeButtons = new Button[]{button1, button2, button3, button4, button5, button6};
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
        return inflater.inflate(R.layout.v2_fragment_grade_m, parent, false);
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
