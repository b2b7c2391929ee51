/*
 * Gathers the details for creating a class: a grade chosen through a click on the grade text, a
 * name typed into nameEdit, and subjects tapped in a grid built from the subject string array. The
 * school id and name come from intent extras and fall back to stored preferences when absent.
 * Submission, taps on the base view, the grade text and subject taps each go to a separate
 * listener that receives this activity. hideKeyboard relies on nameEdit, so it works only after
 * onCreate.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v2.adapter.SubjectGridAdapter2;

import java.util.ArrayList;
import java.util.List;

public class CreateClassActivity extends BaseActivity {
    TextView gradeText;
    EditText nameEdit;
    GridView subjectGrid;
    SubjectGridAdapter2 subjectAdapter;

    List<SubjectGridAdapter2.Subject> subjects;

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
    }

    int pendingId = -1;
    /**
     * -1 marks an unknown school id. onCreate replaces it from the intent or the preferences, and
     * it stays -1 if neither has one.
     */
    int schoolId = -1;
    String schoolName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v2_teacher_class_create);
        setTitle(getResources().getString(R.string.title_activity_create_class));
        setBackClickListener(new CreateClassCloseListener(this));
        schoolId = getIntent().getIntExtra("schoolId", -1);
        schoolName = getIntent().getStringExtra("schoolName");
        // Intent extras win, and preferences fill only the missing value. For example, a passed id
        // with no passed name keeps the id and gets the stored name.
        if (schoolId == -1) {
            schoolId = PreferenceUtils.getInt2(getActivity(), "schoolId", -1);
        }
        if (schoolName == null) {
            schoolName = PreferenceUtils.getString2(getActivity(), "schoolName", null);
        }
        gradeText = (TextView) findViewById(R.id.txt_grade);
        nameEdit = (EditText) findViewById(R.id.edit_name);
        subjectGrid = (GridView) findViewById(R.id.grid_subject);
        Button finishBtn = getFinishButton2();
        finishBtn.setVisibility(View.VISIBLE);
        finishBtn.setOnClickListener(new CreateClassSubmitListener(this));

        View refreshView = findViewById(R.id.base_view);
        refreshView.setOnClickListener(new CreateClassRefreshListener(this));


        // Subjects are added in array order, so grid position n matches entry n of the subject
        // array.
        String[] subjectArray = getResources().getStringArray(R.array.subject);
        subjects = new ArrayList<SubjectGridAdapter2.Subject>();
        for (String subjectStr : subjectArray) {
            subjects.add(new SubjectGridAdapter2.Subject(subjectStr));
        }
        subjectAdapter = new SubjectGridAdapter2(this, subjects);
        subjectGrid.setAdapter(subjectAdapter);
        subjectGrid.setOnItemClickListener(new SubjectItemClickListener(this));

        // The grade text acts as a button, and its clicks go to CreateClassClickListener.
        gradeText.setOnClickListener(new CreateClassClickListener(this));
    }

}
