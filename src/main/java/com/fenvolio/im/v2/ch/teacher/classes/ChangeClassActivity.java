/*
 * Edits one class member's subjects and whether the change is synced. The member's jid, the class
 * id and a comma-separated list of subject ids arrive as intent extras. onCreate marks each
 * subject in the resource array as selected when its 1-based position appears in that list, and
 * shows them in a grid. saveSubjects sends a subject string and a sync flag through
 * HttpRequests.updateClassMember, and ChangeClassCallback handles the reply.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.v2.adapter.SubjectGridAdapter2;

import java.util.ArrayList;
import java.util.List;

public class ChangeClassActivity extends BaseActivity {
    GridView subjectGrid;
    SubjectGridAdapter2 subjectAdapter;

    List<SubjectGridAdapter2.Subject> subjects;

    String userJid;
    String classId;

    CheckBox syncBox;
    View masterView;
    View checkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v2_teacher_class_edit);
        setTitle(getResources().getString(R.string.title_activity_edit_teacher));
        setBackClickListener(new ChangeClassBackListener(this));

        subjectGrid = (GridView) findViewById(R.id.grid_subject);

        userJid = getIntent().getStringExtra("jid");
        classId = getIntent().getStringExtra("classId");
        syncBox = (CheckBox) findViewById(R.id.syn_box);
        checkView = findViewById(R.id.check_view);
        masterView = findViewById(R.id.view_master);
        checkView.setOnClickListener(new ChangeClassCheckToggleListener(this));
        String subjectStr = getIntent().getStringExtra("subjectStr");

        Button finishBtn = getFinishButton2();
        finishBtn.setVisibility(View.VISIBLE);

        finishBtn.setOnClickListener(new ChangeClassSubmitListener(this));
        // Editing one's own entry hides the sync check row and shows the master view. Editing
        // anyone else shows the check row instead.
        if (UserInfoUtil.getJid(getApplicationContext()).equals(userJid)) {
            checkView.setVisibility(View.GONE);
            masterView.setVisibility(View.VISIBLE);
        } else {
            checkView.setVisibility(View.VISIBLE);
            masterView.setVisibility(View.GONE);
        }

        String[] subjectArray = getResources().getStringArray(R.array.subject);

        // A null or empty list becomes "-1". It parses fine but matches no position, so no subject
        // is marked here.
        if (subjectStr == null || subjectStr.length() == 0) {
            subjectStr = "-1";
        }

        // Splitting on commas only, e.g. "2,5" yields the ids "2" and "5".
        String[] ids = subjectStr.split(",");
        subjects = new ArrayList<SubjectGridAdapter2.Subject>();
        for (int i = 0; i < subjectArray.length; i++) {
            String subjectStr2 = subjectArray[i];
            SubjectGridAdapter2.Subject subject = new SubjectGridAdapter2.Subject(subjectStr2);
            for (String id : ids) {
                try {
                    // Ids count from 1 against the array. For example, subjectStr "1,3" selects
                    // array entries 0 and 2.
                    if (Integer.parseInt(id) == i + 1) {
                        subject.setSelected(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.verbose(e.toString());
                }
            }
            subjects.add(subject);
        }
        subjectAdapter = new SubjectGridAdapter2(this, subjects);
        subjectGrid.setAdapter(subjectAdapter);
        subjectGrid.setOnItemClickListener(new ChangeClassSubjectItemClickListener(this));
    }

    /**
     * Takes the subject string already built by its caller and does not read the grid itself.
     */
    final void saveSubjects(String subjectStr) {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        String syncStatus;
        // The flag is forced to "1" for one's own entry, where the check row is hidden. For anyone
        // else it follows the check box.
        if (UserInfoUtil.getJid(getApplicationContext()).equals(userJid) || syncBox.isChecked()) {
            syncStatus = "1";
        } else {
            syncStatus = "0";
        }

        HttpRequests.updateClassMember(getActivity(), userJid, classId, subjectStr, syncStatus, "0", new ChangeClassCallback(this));
    }
}
