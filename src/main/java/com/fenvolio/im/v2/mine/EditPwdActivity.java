/*
 * Password-change screen with three fields for the current password, the new one and its
 * confirmation. Each field is capped at 16 characters and passes through SpaceInputFilter.
 * Listener objects built with this activity handle edits, focus, clear taps and show-password
 * taps. updateSubmitState and updateStrength decide whether the next button is enabled, and
 * updateStrength also colours three strength bars and sets a tip. submit checks that the new
 * password matches its confirmation and then sends the old and new passwords with a
 * PwdChangeCallback.
 */
package com.fenvolio.im.v2.mine;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v3.utils.PasswordUtils;
import com.fenvolio.im.v3.utils.SpaceInputFilter;
import com.fenvolio.im.v3.utils.TextValidator;

public class EditPwdActivity extends BaseActivity {


    /**
     * Show-password toggle for the confirmation field; the VerifyPwdEyeToggle set in onCreate
     * handles the click.
     */
    ImageView showVerifyButton;
    /** 密码等级 */
    TextView levelOneView, levelTwoView, levelThreeView, tipsView;

    /**
     * Holds the three strength bars; onCreate hides it together with the tip.
     */
    LinearLayout levelLayout;

    EditText oldPwdEdit, newPwdEdit, verifyPwdEdit;

    Button nextButton;

    /**
     * Clear buttons for the three fields. EditPwdTextWatcher and EditPwdOldFocusListener show and
     * hide the current-password one.
     */
    View clearOldButton, clearNewButton, clearVerifyButton;


    ImageView showOldButton, showNewButton;


    /**
     * Enables next only when all three fields are non-blank, the new password's strength is above
     * 1 and checkPasswordRule returns -1. The confirmation only has to be non-blank here, because
     * submit checks the match. Example: a new password of strength 2 with rule result -1 and an
     * empty confirmation leaves the button disabled.
     */
    final void updateSubmitState() {
        String oldPwd = oldPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        String verifyPwd = verifyPwdEdit.getText().toString();
        if (!TextValidator.isBlank(oldPwd)
                && !TextValidator.isBlank(newPwd)
                && PasswordUtils.getPasswordStrength(newPwd).intValue() > 1
                && PasswordUtils.checkPasswordRule(newPwd) == -1
                && !TextValidator.isBlank(verifyPwd)) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    /**
     * Hides the soft keyboard using the window tokens of the current and new password fields.
     */
    private void hideKeyboards() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(oldPwdEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(newPwdEdit.getWindowToken(), 0);
    }

    /**
     * Colours the bars for mNew. Strength 1 lights the first bar and shows a fixed weak-password
     * tip, 2 lights two bars and 3 lights all three, and those two cases show the rule message.
     * Blank input greys every bar. Any other strength value leaves the bars and tip as they were.
     * It then re-derives the button state from the three fields themselves, not from mNew, under
     * the same conditions as updateSubmitState.
     */
    final void updateStrength(String mNew) {
        if (!TextValidator.isBlank(mNew)) {
            if (PasswordUtils.getPasswordStrength(mNew) == 1) {
                levelOneView.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level1));
                levelTwoView.setBackgroundColor(getResources().getColor(R.color.v3_g4));
                levelThreeView.setBackgroundColor(getResources().getColor(R.color.v3_g4));
                // The tip says the password is too weak and suggests using upper and lower case
                // letters, digits and underscores together.
                tipsView.setText("密码强度太弱，建议同时使用大小写字母/数字/下划线");
            } else if (PasswordUtils.getPasswordStrength(mNew) == 2) {
                levelOneView.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level1));
                levelTwoView.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level2));
                levelThreeView.setBackgroundColor(getResources().getColor(R.color.v3_g4));
                tipsView.setText(PasswordUtils.getRuleMessage(PasswordUtils.checkPasswordRule(mNew)));
            } else if (PasswordUtils.getPasswordStrength(mNew) == 3) {
                levelOneView.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level1));
                levelTwoView.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level2));
                levelThreeView.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level3));
                tipsView.setText(PasswordUtils.getRuleMessage(PasswordUtils.checkPasswordRule(mNew)));
            }
        } else {
            levelOneView.setBackgroundColor(getResources().getColor(R.color.v3_g4));
            levelTwoView.setBackgroundColor(getResources().getColor(R.color.v3_g4));
            levelThreeView.setBackgroundColor(getResources().getColor(R.color.v3_g4));
            // Even blank input gets the message that getRuleMessage returns for its rule result.
            tipsView.setText(PasswordUtils.getRuleMessage(PasswordUtils.checkPasswordRule(mNew)));
        }
        if (!TextValidator.isBlank(oldPwdEdit.getText().toString())
                && !TextValidator.isBlank(newPwdEdit.getText().toString())
                && !TextValidator.isBlank(verifyPwdEdit.getText().toString())
                && PasswordUtils.getPasswordStrength(newPwdEdit.getText().toString()).intValue() > 1
                && PasswordUtils.checkPasswordRule(newPwdEdit.getText().toString()) == -1) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }


    /**
     * The steps run in order: hide the keyboard, then compare the new password and confirmation
     * with equals, which is case-sensitive. On a mismatch it toasts verify_pwd_err and returns
     * before the loading screen appears. Example: "Abc_123" against "abc_123" shows the toast and
     * sends no request.
     */
    public void submit() {
        //点击时清除键盘
        hideKeyboards();
        String oldPwd = oldPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        String newPwdAgain = verifyPwdEdit.getText().toString();
        if (!newPwd.equals(newPwdAgain)) {
            ToastUtils2.showShortToastResource(this, R.string.verify_pwd_err);
            return;
        }
        LoadingProgressHelper.startLoadingActivity(getSelf());
        // The callback keeps newPwd so it can store it locally once the server reports success.
        HttpRequests.changePassword(getSelf(), oldPwd, newPwd, new PwdChangeCallback(this, newPwd));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_mine_pwd);


        findViewById(R.id.title_back).setOnClickListener(new EditPwdCloseListener(this));

        ((TextView) findViewById(R.id.title_text)).setText(getResources().getString(R.string.title_change_pwd));


        oldPwdEdit = findViewById(R.id.et_password);
        newPwdEdit = findViewById(R.id.et_new_password);
        verifyPwdEdit = findViewById(R.id.et_new_password_verify);
        nextButton = findViewById(R.id.bt_next);

        clearOldButton = findViewById(R.id.del_password);
        levelOneView = findViewById(R.id.tv_checkpwd_level1);
        levelTwoView = findViewById(R.id.tv_checkpwd_level2);
        levelThreeView = findViewById(R.id.tv_checkpwd_level3);
        tipsView = findViewById(R.id.tv_checkpwd_tips);
        levelLayout = findViewById(R.id.layout_checpwd_level);
        // The strength bars and tip start hidden.
        levelLayout.setVisibility(View.INVISIBLE);
        tipsView.setVisibility(View.INVISIBLE);
        // LengthFilter cuts input at 16 characters, and SpaceInputFilter is applied to the same
        // input after it.
        oldPwdEdit.setFilters(new InputFilter[]{
                // 限制输入的字符数量
                new InputFilter.LengthFilter(16),
                new SpaceInputFilter()
        });
        newPwdEdit.setFilters(new InputFilter[]{
                // 限制输入的字符数量
                new InputFilter.LengthFilter(16),
                new SpaceInputFilter()
        });
        verifyPwdEdit.setFilters(new InputFilter[]{
                // 限制输入的字符数量
                new InputFilter.LengthFilter(16),
                new SpaceInputFilter()
        });
        clearOldButton.setOnClickListener(new EditPwdClearOldListener(this));

        // Only the current-password field gets EditPwdTextWatcher; the new and confirmation fields
        // get PwdTextWatcher and PwdFormWatcher below.
        oldPwdEdit.addTextChangedListener(new EditPwdTextWatcher(this));

        oldPwdEdit.setOnFocusChangeListener(new EditPwdOldFocusListener(this));

        clearNewButton = findViewById(R.id.del_new_password);
        clearVerifyButton = findViewById(R.id.del_new_password_verify);

        clearNewButton.setOnClickListener(new EditPwdClearNewListener(this));

        clearVerifyButton.setOnClickListener(new EditPwdClearVerifyListener(this));

        newPwdEdit.addTextChangedListener(new PwdTextWatcher(this));

        verifyPwdEdit.addTextChangedListener(new PwdFormWatcher(this));

        newPwdEdit.setOnFocusChangeListener(new PwdFocusListener(this));

        verifyPwdEdit.setOnFocusChangeListener(new PasswordFocusListener(this));

        // 设置显示密码
        showOldButton = findViewById(R.id.password_show);
        showOldButton.setOnClickListener(new OldPwdEyeToggle(this));
        showNewButton = findViewById(R.id.password_new_show);
        showNewButton.setOnClickListener(new NewPwdEyeToggle(this));
        showVerifyButton = findViewById(R.id.password_new_show_verify);
        showVerifyButton.setOnClickListener(new VerifyPwdEyeToggle(this));
        // Starts disabled, and every check above leaves it disabled while any field is blank.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new EditPwdSubmitListener(this));
    }

    /**
     * This empty override makes no super call, so nothing runs from this hook on resume.
     */
    @Override
    public void refreshOnResume() {
    }


}
