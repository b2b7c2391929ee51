/*
 * Shows the teacher search menu and routes clicks on its teacher, student, class and shake entries
 * to this fragment's onClick.
 */
package com.fenvolio.im.frame.page.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;

public class TeacherRightMenuFragment extends Fragment implements View.OnClickListener {

    public TeacherRightMenuFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_frame_bottom_fragment_teacher_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All four entries share this fragment as their listener, so onClick tells them apart only
        // by view id.
        view.findViewById(R.id.search_teacher).setOnClickListener(this);
        view.findViewById(R.id.search_student).setOnClickListener(this);
        view.findViewById(R.id.search_class).setOnClickListener(this);
        view.findViewById(R.id.search_shake).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_teacher:
                break;
            case R.id.search_student:
                break;
            case R.id.search_class:
                break;
            case R.id.search_shake:
                break;
            default:
                break;
        }
    }
}
