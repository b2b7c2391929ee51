/*
 * Settings for one contact, identified by the "tag_jid" extra: a block switch and a row for
 * editing the nickname. The contact record loaded from UserDbManager sets the switch's initial
 * state. The same object goes to BlockSwitchListener, whose callbacks change its block value and
 * save it back.
 */
package com.fenvolio.im.v2.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.xhttp.bean.UserData;

public class PersonalMoreActivity extends BaseActivity {

    CheckBox blockBox;
    View nickView;
    /**
     * Read from the launching intent; also passed to the block requests and to the nickname
     * editor.
     */
    String contactJid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_personal_more);
        contactJid = getIntent().getStringExtra("tag_jid");

        blockBox = (CheckBox) findViewById(R.id.block_box);
        nickView = findViewById(R.id.nick_view);

        setTitle(getResources().getString(R.string.title_more));
        setBackClickListener(new PersonalMoreCloseListener(PersonalMoreActivity.this));

        // The record is used straight away, so one must be stored for contactJid before this
        // screen opens.
        UserData data = UserDbManager.getInstance(getApplicationContext()).getUser(contactJid);
        // Set before the listener is attached, so showing the stored state sends no request.
        blockBox.setChecked(data.getBlock() == 1);
        blockBox.setOnCheckedChangeListener(new BlockSwitchListener(PersonalMoreActivity.this, data));

        nickView.setOnClickListener(new NickClickListener(PersonalMoreActivity.this));
    }
}
