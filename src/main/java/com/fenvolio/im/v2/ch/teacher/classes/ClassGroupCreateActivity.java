/*
 * Creates a new class group or renames an existing one. Intent extras supply the class id, the
 * subject id and, when editing, the group id and current name; a null groupId selects the create
 * title. ClassGroupNameWatcher watches the name field, and ClassGroupSubmitClickListener is
 * attached to the create button. submitGroup hides the keyboard, shows a loading indicator and
 * sends everything through HttpRequests.addGroup, with ClassGroupCreateCallback handling the
 * reply.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

public class ClassGroupCreateActivity extends BaseActivity {
    EditText groupNameEdit;
    TextView createButton;

    String groupId;
    String subjectId;
    String classId;

    /**
     * One request covers both cases: groupId is null when creating and set when renaming.
     */
    final void submitGroup(String groupName) {
        hideKeyboard();
        LoadingProgressHelper.startLoadingActivity(getActivity());
        HttpRequests.addGroup(getActivity(), classId,
                subjectId, groupId, groupName, new ClassGroupCreateCallback(this));
    }

    /**
     * Uses groupNameEdit's window token, so it must not run before onCreate has found that field.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(groupNameEdit.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v2_teacher_activity_class_group_create);
        setBackClickListener(new ClassGroupBackListener(this));

        groupId = getIntent().getStringExtra("groupId");
        subjectId = getIntent().getStringExtra("subjectId");
        classId = getIntent().getStringExtra("classId");
        String groupName = getIntent().getStringExtra("groupName");
        if (groupId == null) {
            setTitle(getResources().getString(R.string.title_create_group));
        } else {
            setTitle(getResources().getString(R.string.title_change_group));
        }

        groupNameEdit = (EditText) findViewById(R.id.edit_group_name);
        createButton = (TextView) findViewById(R.id.btn_create);
        // The button is disabled before the watcher is added and before any preset name is filled
        // in.
        createButton.setEnabled(false);

        groupNameEdit.addTextChangedListener(new ClassGroupNameWatcher(this));
        // Because setText runs after the watcher is added, a preset name reaches the watcher just
        // as typed text would.
        if (groupName != null) {
            groupNameEdit.setText(groupName);
        }
        createButton.setOnClickListener(new ClassGroupSubmitClickListener(this));
    }
}
