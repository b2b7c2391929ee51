/*
 * Lists the classes of one school so a teacher can pick one to join. The school id and name come
 * from intent extras and fall back to stored preferences. The adapter starts empty, and
 * loadClasses asks the server for the school's classes, with AddClassByClassCallback receiving the
 * reply. When the adapter reports a pick through onAddClass, a subject dialog opens whose listener
 * carries the chosen class code.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.os.Bundle;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.dialog.SubjectDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.v2.adapter.ClassAdapter3;

import java.util.ArrayList;

public class AddClassByClass extends BaseActivity implements ClassAdapter3.ClassAddListener {

    ListView classList;

    ClassAdapter3 classAdapter;

    int schoolId = -1;
    String schoolName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_teacher_class_add_by_class);
        schoolId = getIntent().getIntExtra("schoolId", -1);
        schoolName = getIntent().getStringExtra("schoolName");
        // -1 is the missing-extra default, so only then is the stored id read. If the preferences
        // lack it too, -1 remains and is later sent as "-1".
        if (schoolId == -1) {
            schoolId = PreferenceUtils.getInt2(getActivity(), "schoolId", -1);
        }
        // A passed id with no passed name still gets the stored name, since each value falls back
        // separately.
        if (schoolName == null) {
            schoolName = PreferenceUtils.getString2(getActivity(), "schoolName", null);
        }
        setTitle(getResources().getString(R.string.title_activity_choice_class));
        setBackClickListener(new AddClassByClassCloseListener(this));

        classList = (ListView) findViewById(R.id.class_list);
        classAdapter = new ClassAdapter3(new ArrayList<>(), getApplicationContext(), this);
        classAdapter.setSchoolName(schoolName);
        classList.setAdapter(classAdapter);

        loadClasses();
    }

    final void loadClasses() {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        // The numeric id is sent as its decimal string, e.g. 42 becomes "42".
        ApiRequests2.getSchoolClasses(getActivity(), String.valueOf(schoolId), new AddClassByClassCallback(this));
    }

    @Override
    public void onAddClass(String classCode) {

        // The class code is not sent here. It travels inside ClassCodeSubmitCallback, which the
        // dialog receives as its listener.
        new SubjectDialog.Builder(getActivity()).setListener(new ClassCodeSubmitCallback(this, classCode)).create().show();
    }

}
