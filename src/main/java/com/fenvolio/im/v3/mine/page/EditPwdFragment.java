/*
 * Change-password screen with old, new and confirm fields. Watchers and focus listeners in
 * separate package classes read the package-private fields below and call updateStrength or
 * updateSubmitState. updateStrength colours the three strength bars and shows a tip. Both methods
 * enable submit only when all three fields are filled and the new password passes PasswordUtils.
 * submitPassword checks that new and confirm match, then sends changePassword with a
 * PwdUpdateCallback, which stops the loading indicator started here.
 */
package com.fenvolio.im.v3.mine.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.v3.utils.PasswordUtils;
import com.fenvolio.im.v3.utils.SpaceInputFilter;
import com.fenvolio.im.v3.utils.TextValidator;

public class EditPwdFragment extends Fragment {
    EditText oldPwdEdit, newPwdEdit, verifyPwdEdit;
    Button submitButton;
    View clearOldView, clearNewView, clearVerifyView;
    ImageView toggleOldImage, toggleNewImage, toggleVerifyImage;
    TextView strengthLowView, strengthMidView, strengthHighView, strengthTipsView;
    LinearLayout strengthLayout;

    /**
     * Colours the three bars from PasswordUtils.getPasswordStrength of inputText: 1 lights only
     * the low bar, 2 the low and mid bars, and 3 all three, while blank input greys all three.
     * Non-blank text scoring outside 1 to 3 leaves the bars and tip unchanged. For example,
     * strength 2 gives colours pwd_level1, pwd_level2 and g4.
     */
    final void updateStrength(String inputText) {
        if (TextValidator.isBlank(inputText)) {
            // initial state
            strengthLowView.setBackgroundColor(getResources().getColor(R.color.v3_g4));
            strengthMidView.setBackgroundColor(getResources().getColor(R.color.v3_g4));
            strengthHighView.setBackgroundColor(getResources().getColor(R.color.v3_g4));
            // Blank text still gets its tip from checkPasswordRule rather than being left empty.
            strengthTipsView.setText(PasswordUtils.getRuleMessage(PasswordUtils.checkPasswordRule(inputText)));
        } else if (PasswordUtils.getPasswordStrength(inputText) == 1) {
            // weak
            strengthLowView.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level1));
            strengthMidView.setBackgroundColor(getResources().getColor(R.color.v3_g4));
            strengthHighView.setBackgroundColor(getResources().getColor(R.color.v3_g4));
            // Weak passwords get a fixed tip instead of the rule message.
            strengthTipsView.setText("密码强度太弱，建议同时使用大小写字母/数字/下划线");
        } else if (PasswordUtils.getPasswordStrength(inputText) == 2) {
            // medium
            strengthLowView.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level1));
            strengthMidView.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level2));
            strengthHighView.setBackgroundColor(getResources().getColor(R.color.v3_g4));
            strengthTipsView.setText(PasswordUtils.getRuleMessage(PasswordUtils.checkPasswordRule(inputText)));
        } else if (PasswordUtils.getPasswordStrength(inputText) == 3) {
            // strong
            strengthLowView.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level1));
            strengthMidView.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level2));
            strengthHighView.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level3));
            strengthTipsView.setText(PasswordUtils.getRuleMessage(PasswordUtils.checkPasswordRule(inputText)));
        }
        // This check reads the new-password field itself, not inputText. It needs strength above 1
        // and a checkPasswordRule result of -1. The confirm field only has to be non-blank,
        // because equality is checked in submitPassword.
        if ((!TextValidator.isBlank(oldPwdEdit.getText().toString())) &&
                (!TextValidator.isBlank(newPwdEdit.getText().toString())) &&
                (!TextValidator.isBlank(verifyPwdEdit.getText().toString())) &&
                PasswordUtils.getPasswordStrength(newPwdEdit.getText().toString()) > 1 &&
                PasswordUtils.checkPasswordRule(newPwdEdit.getText().toString()) == -1) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Applies the same enable rule as the end of updateStrength without touching the bars. It is
     * called by OldPwdTextWatcher, and by NewPwdTextWatcher in debug mode.
     */
    final void updateSubmitState() {
        String oldPwd = oldPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        String verifyPwd = verifyPwdEdit.getText().toString();
        if ((!TextValidator.isBlank(oldPwd)) &&
                (!TextValidator.isBlank(newPwd)) &&
                PasswordUtils.getPasswordStrength(newPwd) > 1 &&
                PasswordUtils.checkPasswordRule(newPwd) == -1 &&
                (!TextValidator.isBlank(verifyPwd))) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Lets PwdUpdateCallback stop the loading indicator on the current host activity.
     */
    final Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Hides the soft keyboard using the old and new fields' window tokens before the request is
     * sent.
     */
    private void hideKeyboards() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(oldPwdEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(newPwdEdit.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_pwd, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bind view
        oldPwdEdit = (EditText) view.findViewById(R.id.et_password);
        newPwdEdit = (EditText) view.findViewById(R.id.et_new_password);
        verifyPwdEdit = (EditText) view.findViewById(R.id.et_new_password_verify);
        submitButton = (Button) view.findViewById(R.id.bt_next);
        clearOldView = view.findViewById(R.id.del_password);
        strengthLowView = (TextView) view.findViewById(R.id.tv_checkpwd_level1);
        strengthMidView = (TextView) view.findViewById(R.id.tv_checkpwd_level2);
        strengthHighView = (TextView) view.findViewById(R.id.tv_checkpwd_level3);
        strengthTipsView = (TextView) view.findViewById(R.id.tv_checkpwd_tips);
        // NewPwdTextWatcher shows or hides strengthLayout and strengthTipsView depending on
        // DomainConfig.debugMode.
        strengthLayout = (LinearLayout) view.findViewById(R.id.layout_checpwd_level);

        // input limit
        oldPwdEdit.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(16),
                new SpaceInputFilter()
        });
        // The new and confirm fields, like the old field, cap input at 16 characters and apply
        // SpaceInputFilter.
        newPwdEdit.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(16),
                new SpaceInputFilter()
        });
        verifyPwdEdit.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(16),
                new SpaceInputFilter()
        });

        // old pwd
        clearOldView.setOnClickListener(new OldPwdClearListener(this));
        oldPwdEdit.addTextChangedListener(new OldPwdTextWatcher(this));
        oldPwdEdit.setOnFocusChangeListener(new OldPwdFocusListener(this));

        // new pwd
        clearNewView = view.findViewById(R.id.del_new_password);
        clearVerifyView = view.findViewById(R.id.del_new_password_verify);
        clearNewView.setOnClickListener(new NewPwdClearListener(this));
        clearVerifyView.setOnClickListener(new VerifyPwdClearListener(this));
        // The new-password watcher strips rejected input and refreshes strength, while the confirm
        // field has a watcher of its own.
        newPwdEdit.addTextChangedListener(new NewPwdTextWatcher(this));
        verifyPwdEdit.addTextChangedListener(new EditPwdTextWatcher(this));
        newPwdEdit.setOnFocusChangeListener(new PwdFocusListener(this));
        verifyPwdEdit.setOnFocusChangeListener(new ConfirmPwdFocusListener(this));

        // visible control
        toggleOldImage = (ImageView) view.findViewById(R.id.password_show);
        // Each eye icon toggles the input type of its own field only.
        toggleOldImage.setOnClickListener(new PwdVisibleToggleListener(this));
        toggleNewImage = (ImageView) view.findViewById(R.id.password_new_show);
        toggleVerifyImage = (ImageView) view.findViewById(R.id.password_new_show_verify);
        toggleNewImage.setOnClickListener(new NewPwdVisibleToggleListener(this));
        toggleVerifyImage.setOnClickListener(new VerifyPwdVisibleToggleListener(this));

        // submit button
        submitButton.setEnabled(false);
        // Submit starts disabled and stays so until a watcher's enable check passes.
        submitButton.setOnClickListener(new PwdSubmitClickListener(this));
    }

    public void submitPassword() {
        hideKeyboards();

        String oldPwd = oldPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        String verifyPwd = verifyPwdEdit.getText().toString();
        // Mismatched new and confirm passwords stop here with a toast and no request. The old
        // password is not checked locally.
        if (!newPwd.equals(verifyPwd)) {
            ToastUtils2.showShortToastResource(getContext(), R.string.verify_pwd_err);
            return;
        }
        LoadingProgressHelper.startLoadingActivity(getHostActivity());
        // newPwd is passed to the callback so it is saved only after the server accepts it.
        HttpRequests.changePassword(getHostActivity(), oldPwd, newPwd, new PwdUpdateCallback(this, newPwd));
    }
}
