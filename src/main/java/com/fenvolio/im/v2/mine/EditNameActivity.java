/*
 * Lets the user change their own name. onCreate fills the field from the "user_name" preference
 * and wires listener objects, each built with this activity. submit shows a loading screen, hides
 * the keyboard and sends the typed name to the server with an EditNameSaveCallback that holds the
 * submitted name.
 */
package com.fenvolio.im.v2.mine;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;

public class EditNameActivity extends BaseActivity {

    /**
     * These fields are package-private, so the same-package listener objects that receive this
     * activity can reach the views.
     */
    EditText nameEdit;
    Button nextButton;
    View clearButton;

    /**
     * The text is sent exactly as typed; nothing here trims it or rejects a blank name.
     */
    public void submit() {
        LoadingProgressHelper.startLoadingActivity(getSelf());
        String name = nameEdit.getText().toString();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        // The callback gets the submitted name as well as the activity.
        HttpRequests.updateUserName(getSelf(), name, new EditNameSaveCallback(this, name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_mine_name);

        findViewById(R.id.title_back).setOnClickListener(new EditNameCloseListener(this));
        ((TextView) findViewById(R.id.title_text)).setText(getResources().getString(R.string.title_change_name));
        nameEdit = findViewById(R.id.et_name);
        nextButton = findViewById(R.id.bt_next);
        clearButton = findViewById(R.id.del_name);

        clearButton.setOnClickListener(new EditNameClearListener(this));

        // 输入框变化时回调
        nameEdit.addTextChangedListener(new EditNameTextWatcher(this));

        // An empty default leaves the field blank when no name is stored. The text watcher is
        // attached above, so this setText already fires it for the initial fill.
        String name = PreferenceUtils.getString2(this.getApplicationContext(), "user_name", "");
        nameEdit.setText(name);

        nameEdit.setOnFocusChangeListener(new EditNameFocusListener(this));

        nextButton.setOnClickListener(new EditNameSaveClickListener(this));


    }
}
