/*
 * Edits the alias this user gives another contact, who is named by the "tag_jid" intent extra. It
 * reuses the name layout and relabels it for a nickname. It fills the field with that contact's
 * user name from the local user database and enables the save button at once. submit hides the
 * keyboard, shows a loading screen and sends the alias for that JID with a NickNameSaveCallback
 * holding the new text.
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
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;

/**
 * 修改昵称
 */
public class EditNickActivity extends BaseActivity {

    TextView nickLabel;
    EditText nickEdit;
    Button nextButton;
    View clearButton;

    //JID
    String jid;


    public void submit() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nickEdit.getWindowToken(), 0);
        LoadingProgressHelper.startLoadingActivity(getSelf());
        String nickName = nickEdit.getText().toString();

        // The alias is sent as typed, with no trim or blank check here.
        HttpRequests.setFriendAlias(getSelf(), jid, nickName, new NickNameSaveCallback(this, nickName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_mine_name);
        findViewById(R.id.title_back).setOnClickListener(new EditNickCloseListener(this));
        ((TextView) findViewById(R.id.title_text)).setText(getResources().getString(R.string.title_change_nick));

        // This must be read before the database lookup below, which depends on it.
        jid = getIntent().getStringExtra("tag_jid");
        nickLabel = findViewById(R.id.name_txt);
        nickEdit = findViewById(R.id.et_name);
        nextButton = findViewById(R.id.bt_next);
        clearButton = findViewById(R.id.del_name);
        nickLabel.setText(getResources().getString(R.string.txt_nick));
        // Enabled before the text watcher is attached and before the setText below triggers that
        // watcher.
        nextButton.setEnabled(true);
        clearButton.setOnClickListener(new EditNickClearListener(this));

        nickEdit.addTextChangedListener(new EditNickTextWatcher(this));

        // Fills the field with the user name stored locally for this JID. Because the watcher is
        // already attached, this setText runs it once.
        String nickName = UserDbManager.getInstance(getApplicationContext()).getUser(jid).getUserName();
        nickEdit.setText(nickName);

        nickEdit.setHint(getResources().getString(R.string.hint_change_nick));

        nickEdit.setOnFocusChangeListener(new EditNickFocusListener(this));

        nextButton.setOnClickListener(new EditNickSaveClickListener(this));

    }


}
