/*
 * Collects a class code and a set of subjects for joining a class by code. onCreate builds one
 * Subject per entry of the subject string array and shows them in a grid whose taps go to
 * AddClassSubjectItemClickListener. The finish button goes to AddClassByCodeSubmitListener, the
 * back control to a cancel listener, and the base view to a refresh listener. hideKeyboard needs
 * codeEdit's window token, so it only works after onCreate has set codeEdit.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.v2.adapter.SubjectGridAdapter2;

import java.util.ArrayList;
import java.util.List;

public class AddClassByCode extends BaseActivity {
    EditText codeEdit;
    GridView subjectGrid;
    SubjectGridAdapter2 subjectAdapter;

    List<SubjectGridAdapter2.Subject> subjects;

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v2_teacher_class_add_by_code);
        setTitle(getResources().getString(R.string.title_activity_add_class));
        setBackClickListener(new AddClassByCodeCancelListener(this));

        codeEdit = (EditText) findViewById(R.id.edit_code);
        subjectGrid = (GridView) findViewById(R.id.grid_subject);
        // The second finish button from BaseActivity is made visible here because it serves as
        // this screen's submit control.
        Button finishBtn = getFinishButton2();
        finishBtn.setVisibility(View.VISIBLE);
        finishBtn.setOnClickListener(new AddClassByCodeSubmitListener(this));

        View refreshView = findViewById(R.id.base_view);
        refreshView.setOnClickListener(new AddClassByCodeRefreshListener(this));

        String[] subjectArray = getResources().getStringArray(R.array.subject);
        subjects = new ArrayList<SubjectGridAdapter2.Subject>();
        // Subjects are added in array order, so grid position n is entry n of the subject array.
        for (String subjectStr : subjectArray) {
            subjects.add(new SubjectGridAdapter2.Subject(subjectStr));
        }
        subjectAdapter = new SubjectGridAdapter2(this, subjects);
        subjectGrid.setAdapter(subjectAdapter);
        subjectGrid.setOnItemClickListener(new AddClassSubjectItemClickListener(this));
    }
}
