/*
 * Shows four notification switches. Each starts from a stored preference that defaults to on when
 * never set. Each switch gets its own listener, built with this activity.
 */
package com.fenvolio.im.v2.mine;

import android.os.Bundle;
import android.widget.CheckBox;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;

public class MessageActivity extends BaseActivity {

    CheckBox nightBox;
    CheckBox voiceBox;
    CheckBox moveBox;
    CheckBox pushBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_mine_message);

        setTitle(getResources().getString(R.string.title_message_set));
        setBackClickListener(new MessageFinishListener(this));

        nightBox = (CheckBox) findViewById(R.id.night_box);
        voiceBox = (CheckBox) findViewById(R.id.voice_box);
        moveBox = (CheckBox) findViewById(R.id.move_box);
        pushBox = (CheckBox) findViewById(R.id.push_box);
        // Each key defaults to true, so a user who has never changed these settings sees all four
        // switches on.
        nightBox.setChecked(PreferenceUtils.getBoolean2(getApplicationContext(), "mode_trouble", true));
        moveBox.setChecked(PreferenceUtils.getBoolean2(getApplicationContext(), "mode_move", true));
        voiceBox.setChecked(PreferenceUtils.getBoolean2(getApplicationContext(), "mode_voice", true));
        pushBox.setChecked(PreferenceUtils.getBoolean2(getApplicationContext(), "mode_push", true));

        // Listeners are attached only after the stored values are applied, so loading the initial
        // state does not fire them.
        nightBox.setOnCheckedChangeListener(new MessageTroubleModeListener(MessageActivity.this));
        moveBox.setOnCheckedChangeListener(new MessageMoveModeListener(MessageActivity.this));
        voiceBox.setOnCheckedChangeListener(new MessageVoiceModeListener(MessageActivity.this));
        pushBox.setOnCheckedChangeListener(new MessagePushModeListener(MessageActivity.this));
    }
}
