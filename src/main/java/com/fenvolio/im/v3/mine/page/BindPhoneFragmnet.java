/*
 * Phone-binding screen that inflates the edit-phone layout and hands the phone and code fields,
 * their clear buttons and the two buttons to the inherited bindVerificationForm. It overrides two
 * base-class hooks. getUserType maps the stored uType preference to a string. onCodeVerified
 * checks the phone length, shows the loading indicator and sends updateUserPhone with a
 * BindPhoneCallback, which stops the indicator again.
 */
package com.fenvolio.im.v3.mine.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.page.activities.SuperPhoneVerificationF;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

public class BindPhoneFragmnet extends SuperPhoneVerificationF {
    EditText phoneEdit;
    EditText codeEdit;
    Button nextButton;
    Button validateButton;
    View clearPhoneView, clearCodeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        phoneEdit = (EditText) view.findViewById(R.id.et_phone);
        codeEdit = (EditText) view.findViewById(R.id.et_validate);
        nextButton = (Button) view.findViewById(R.id.bt_next);
        validateButton = (Button) view.findViewById(R.id.bt_validate);
        clearPhoneView = view.findViewById(R.id.del_phone);
        clearCodeView = view.findViewById(R.id.del_validate);

        // The layout's next button is relabelled with the tag_sure string.
        nextButton.setText(getResources().getString(R.string.tag_sure));

        // bind view
        bindVerificationForm(phoneEdit, new FragmentInputItem[] {
                new FragmentInputItem(phoneEdit, clearPhoneView),
                new FragmentInputItem(codeEdit, clearCodeView)
        }, nextButton, validateButton, "2");
    }

    @Override
    public String getUserType() {
        // A missing preference reads as 0. For example, uType 1 or 2 gives "1", 3 or 4 gives "3"
        // and 6 gives "6", while 0, 5 and any other value give null.
        int uType = PreferenceUtils.getInt2(getAppContext(), "uType", 0);
        switch (uType) {
            case 1:
            case 2:
                return "1";
            case 3:
            case 4:
                return "3";
            case 6:
                return "6";
            default:
                return null;
        }
    }

    @Override
    public void onCodeVerified() {
        String phone = phoneEdit.getText().toString();
        String validate = codeEdit.getText().toString();
        // Only a length of exactly 11 characters passes. The code field is sent as typed, with no
        // check here.
        if (phone.length() != 11) {
            ToastUtils2.showShortToastResource(getActivity(), R.string.input_phone_right);
            return;
        }

        // The loading indicator started here is stopped by BindPhoneCallback on both success and
        // failure.
        LoadingProgressHelper.startLoadingActivity(getActivity());
        HttpRequests.updateUserPhone(getActivity(), phone, validate, new BindPhoneCallback(this));
    }
}
