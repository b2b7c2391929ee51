/*
 * Offers a teacher two ways to join a class: by code, and by school. The code button is wired once
 * in onCreate. The school button's click target is chosen again on every onResume from stored
 * preferences.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;

public class AddClassActivity extends BaseActivity {
    View btnCode;
    View btnSchool;
    TextView tagSchool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_teacher_class_add);
        setTitle(getResources().getString(R.string.title_activity_add_class));
        setBackClickListener(new AddClassCloseListener(this));

        btnCode = findViewById(R.id.btn_code);
        btnSchool = findViewById(R.id.btn_school);
        tagSchool = (TextView) findViewById(R.id.tag_school);

        btnCode.setOnClickListener(new AddClassByCodeListener(this));


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The school button opens a school search only when the stored hasClass value is not 1 and
        // the stored schoolId equals 51005. Otherwise it lists the stored school's classes.
        // Because this runs on each resume, preference changes made on other screens take effect
        // on return.
        if (PreferenceUtils.getInt2(getApplicationContext(), "hasClass", 0)!=1
                &&PreferenceUtils.getInt2(getApplicationContext(), "schoolId", 0)==51005) {
            btnSchool.setOnClickListener(new SchoolSearchClickListener(this));
        } else {
            // The label shows the stored school name, or the fixed default text when none is
            // saved.
            tagSchool.setText(PreferenceUtils.getString2(getApplicationContext(), "schoolName", "我的学校"));
            btnSchool.setOnClickListener(new AddClassByClassListener(this));
        }
    }
}
