/*
 * Edits the user's display name, prefilled from the stored "user_name" preference. Four helper
 * listener classes read these package-private fields directly and drive the clear button, the
 * confirm button's enabled state and the save action. saveName sends the new name through
 * NameUpdateCallback.
 */
package com.fenvolio.im.v3.mine.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

public class EditNameFragment extends Fragment {
    EditText nameEdit;
    Button confirmButton;
    View clearNameView;

    /**
     * Lets the callback stop the loading indicator on the current host activity.
     */
    final Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_name, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nameEdit = (EditText) view.findViewById(R.id.et_name);
        confirmButton = (Button) view.findViewById(R.id.bt_next);
        clearNameView = view.findViewById(R.id.del_name);

        clearNameView.setOnClickListener(new NameClearClickListener(this));

        // The watcher is added before setText, so prefilling a stored name already runs it,
        // enabling confirm and showing the clear button.
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
        nameEdit.setText(PreferenceUtils.getString2(getActivity().getApplicationContext(), "user_name", ""));

        nameEdit.setOnFocusChangeListener(new NameFocusListener(this));

        confirmButton.setOnClickListener(new NameSubmitClickListener(this));
    }

    public void saveName() {
        LoadingProgressHelper.startLoadingActivity(getHostActivity());

        String name = nameEdit.getText().toString();
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        // The name is read before the request, so NameUpdateCallback stores exactly the text that
        // was sent.
        HttpRequests.updateUserName(getHostActivity(), name, new NameUpdateCallback(this, name));
    }
}
