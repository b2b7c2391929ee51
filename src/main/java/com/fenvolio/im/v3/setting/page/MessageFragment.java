/*
 * Holds four notification switches. Each is restored from its own preference key, defaulting to
 * on, and a dedicated listener saves it whenever the user toggles it. The boxes map to keys as
 * night to "mode_trouble", move to "mode_move", voice to "mode_voice" and push to "mode_push".
 */
package com.fenvolio.im.v3.setting.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.PreferenceUtils;

/**
 * 消息
 */
public class MessageFragment extends Fragment {

    CheckBox nightBox, voiceBox, pushBox, moveBox;

    /**
     * The listeners use this for preference access; it needs the fragment to be attached, since
     * getActivity is null otherwise.
     */
    final Context getAppContext() {
        return getActivity().getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_message, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nightBox = (CheckBox) view.findViewById(R.id.night_box);
        voiceBox = (CheckBox) view.findViewById(R.id.voice_box);
        moveBox = (CheckBox) view.findViewById(R.id.move_box);
        pushBox = (CheckBox) view.findViewById(R.id.push_box);

        // Values are restored before the listeners are attached, so restoring them does not write
        // the same values straight back.
        nightBox.setChecked(PreferenceUtils.getBoolean2(getAppContext(), "mode_trouble", true));
        moveBox.setChecked(PreferenceUtils.getBoolean2(getAppContext(), "mode_move", true));
        voiceBox.setChecked(PreferenceUtils.getBoolean2(getAppContext(), "mode_voice", true));
        pushBox.setChecked(PreferenceUtils.getBoolean2(getAppContext(), "mode_push", true));

        nightBox.setOnCheckedChangeListener(new TroubleModeListener(this));
        moveBox.setOnCheckedChangeListener(new MoveModeListener(this));
        voiceBox.setOnCheckedChangeListener(new VoiceModeListener(this));
        pushBox.setOnCheckedChangeListener(new PushModeListener(this));
    }
}
