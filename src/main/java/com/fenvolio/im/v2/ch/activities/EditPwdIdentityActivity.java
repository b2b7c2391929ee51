/*
 * Receives the phone under "tag_phone" and the validation data under "tag_type". It hides the
 * three identity rows, then shows one row for each entry of data.typeList. Each shown button
 * carries its account's jid as its view tag, and the activity itself is the click listener.
 * onClick therefore opens PwdEditActivity with the phone and the tag of whichever button was
 * pressed.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.xhttp.bean.PhoneVaildateBean;

/**
 * When one phone number belongs to several identities, this asks whose password to reset: each
 * identity of the number gets its button, which opens the new-password screen for that account.
 */
public class EditPwdIdentityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept from the intent so every button's click passes the same number on.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_choiceidentity);
        setTitle(getResources().getString(R.string.title_identity));
        findViewById(R.id.title_back).setOnClickListener(new EditPwdIdentityBackListener(this));
        phone = getIntent().getStringExtra("tag_phone");
        PhoneVaildateBean.PhoneVaildateData data =
                (PhoneVaildateBean.PhoneVaildateData) getIntent().getSerializableExtra("tag_type");
        // All rows start hidden so that only identities present in the list appear.
        findViewById(R.id.view_student).setVisibility(View.GONE);
        findViewById(R.id.view_teacher).setVisibility(View.GONE);
        findViewById(R.id.view_parent).setVisibility(View.GONE);
        // Without data the screen shows no identity buttons, and only the back button works.
        if (data == null || data.typeList == null) {
            return;
        }
        for (PhoneVaildateBean.PhoneVaildateData.UserData user : data.typeList) {
            int viewId;
            int buttonId;
            // Types 1 and 2 share the teacher row, 6 uses the parent row, and any other type uses
            // the student row. If two entries map to the same row, that button keeps the later
            // entry's jid.
            switch (user.type) {
                case 1:
                case 2:
                    viewId = R.id.view_teacher;
                    buttonId = R.id.btn_teacher;
                    break;
                case 6:
                    viewId = R.id.view_parent;
                    buttonId = R.id.btn_parent;
                    break;
                default:
                    viewId = R.id.view_student;
                    buttonId = R.id.btn_student;
                    break;
            }
            findViewById(viewId).setVisibility(View.VISIBLE);
            Button button = (Button) findViewById(buttonId);
            button.setTag(user.jid);
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getSelf(), PwdEditActivity.class);
        intent.putExtra(PwdEditActivity.tagPhone, phone);
        // The tag is the jid set on the button in onCreate.
        intent.putExtra(PwdEditActivity.tagJid, (String) v.getTag());
        startActivity(intent);
    }
}
