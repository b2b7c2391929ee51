/*
 * Parses a login reply with Gson into LoginBean, hands its identity list to ChooseIdentityDialog,
 * shows the dialog, then clicks the student button. The listener records each chosen type in a
 * list, so the callback can be checked after the click. The list is set before show, so the role
 * views checked afterwards reflect it.
 */
package com.fenvolio.im.mvp.login.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Choosing one identity of a multi-role account after logging in (job 4). */
@RunWith(RobolectricTestRunner.class)
public class ChooseIdentityDialogTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    @Test
    public void showsTheAccountsRolesAndReportsTheChosenType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Login result 2: the account is a teacher (type 2) and a student (type 4).
        LoginBean bean = new Gson().fromJson(
                "{\"result\":2,\"data\":{\"identityList\":[{\"type\":2},{\"type\":4}]}}", LoginBean.class);
        ChooseIdentityDialog dialog = new ChooseIdentityDialog(activity, R.style.AlertDialogCustom);
        dialog.setIdentityList(bean.data.identityList);
        List<String> chosen = new ArrayList<>();
        // onChoose is left empty; only the type passed to onIdentityChosen is recorded.
        dialog.setListener(new ChooseIdentityDialog.ChooseListener() {
            @Override
            public void onChoose() {
            }

            @Override
            public void onIdentityChosen(String identityType) {
                chosen.add(identityType);
            }
        });
        dialog.show();

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_teacher).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_student).getVisibility());
        // No entry in the list matches the parent view, so that choice stays gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.view_parent).getVisibility());

        dialog.findViewById(R.id.btn_student).performClick();
        // The type arrives as a string, "4" for the student entry, and the same click also
        // dismisses the dialog.
        assertEquals("4", chosen.get(0));
        assertFalse(dialog.isShowing());
    }
}
