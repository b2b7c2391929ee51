/*
 * Watches the login name field. Every edit resets the portrait and loads the saved photo when the
 * text matches a stored user name, and after each change the clear icon is kept in step with text
 * and focus and the login button state is refreshed.
 */
package com.fenvolio.im.v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.PreferenceUtils;

class LoginNameWatcher implements TextWatcher {

    final LoginActivityNew activity;
    LoginNameWatcher(LoginActivityNew ac)
    {
        activity=ac;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.userIcon.setImageResource(R.drawable.v3_common_portrait);


        String ldtext=activity.usernameEdit.getText().toString();
        String resotr = PreferenceUtils.getString2(activity.getApplicationContext(), "user_name",
                (String) null);
        String resotr2 = PreferenceUtils.getString2(activity.getApplicationContext(), "login_user_name", (String) null);
        // A missing preference comes back as null, and equals(null) is false, so it never matches.
        if(ldtext .equals(resotr) || ldtext.equals(resotr2))
        {
            activity.loadUserPhoto();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(s.length()==0)
        {
            activity.usernameDelIcon.setVisibility(View.GONE);
        }else{
            // A non-empty field shows the clear icon only while it has focus; otherwise the icon
            // is left as it was.
            if(activity.usernameEdit.hasFocus())
            {
                activity.usernameDelIcon.setVisibility(View.VISIBLE);
            }
        }
        activity.updateLoginButtonState();
    }
}
