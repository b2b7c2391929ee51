/*
 * Dialog that lets a user pick one of up to three identities (teacher, student, parent) and
 * reports the pick to a ChooseListener. It works from one of two lists handed in before it is
 * shown: phone-validation users, which carry a jid, or login identities, which carry a type.
 * onCreate inflates the layout, looks up the views and then reveals only the rows whose type codes
 * occur in those lists. A button click looks up that row's stored jid or type. Depending on which
 * list is present, it either saves the jid and calls onChoose, or closes the dialog and calls
 * onIdentityChosen.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.frame.xhttp.bean.PhoneVaildateBean;

import java.util.List;

/**
 * 选择身份的对话框
 */
public class ChooseIdentityDialog extends Dialog implements View.OnClickListener {

    private Button teacherButton;
    private Button studentButton;
    private Button parentButton;
    private View teacherView;
    private View studentView;
    private View parentView;

    private Context context;
    /**
     * Both lists are read only in setupViews during onCreate, so setUserList and setIdentityList
     * must be called before the dialog is first shown.
     */
    List<PhoneVaildateBean.PhoneVaildateData.UserData> userList;
    List<LoginBean.LoginData.IdentityData> identityList;
    /**
     * Raw type codes kept from identityList: 1 or 2 for teacher, 3 or 4 for student, 6 for parent;
     * each stays 0 if no matching identity was seen.
     */
    private int teacherType;
    private int studentType;
    private int parentType;
    /**
     * jids kept from userList for the same three groups, null when no matching user was seen.
     */
    private String teacherJid;
    private String studentJid;
    private String parentJid;

    public interface ChooseListener {
        void onChoose();
        void onIdentityChosen(String identityType);
    }

    /**
     * Called from onClick with no null check, so setListener must run before any identity button
     * can be pressed.
     */
    ChooseListener listener;
    private ImageButton closeButton;

    public ChooseIdentityDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * 设置用户列表
     */
    public void setUserList(List<PhoneVaildateBean.PhoneVaildateData.UserData> userList) {
        this.userList = userList;
    }

    public void setIdentityList(List<LoginBean.LoginData.IdentityData> identityList) {
        this.identityList = identityList;
    }

    @Override
    public void onClick(View v) {
        // These defaults (null jid, type 0) survive only if the clicked view is not one of the
        // three identity buttons.
        String jid = null;
        int chooseType = 0;
        switch (v.getId()) {
            case R.id.btn_teacher:
                jid = teacherJid;
                chooseType = teacherType;
                break;
            case R.id.btn_student:
                jid = studentJid;
                chooseType = studentType;
                break;
            case R.id.btn_parent:
                jid = parentJid;
                chooseType = parentType;
                break;
        }

        // Both branches run if both lists were set; the userList branch does not dismiss the
        // dialog.
        if (userList != null) {
            UserInfoUtil.saveJid(jid, context);
            listener.onChoose();
        }

        if (identityList != null) {
            dismissDialog();
            // The type is sent as text, e.g. a student identity of type 4 yields "4".
            listener.onIdentityChosen(String.valueOf(chooseType));
        }
    }

    /**
     * Dismisses only while showing; the identityList branch of onClick calls this before notifying
     * the listener.
     */
    final void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before findViews, because findViewById searches the layout
        // set here.
        setContentView(R.layout.dialog_choose_identity);

        findViews();
        setupViews();
    }

    private void findViews() {
        teacherButton = (Button) findViewById(R.id.btn_teacher);
        studentButton = (Button) findViewById(R.id.btn_student);
        parentButton = (Button) findViewById(R.id.btn_parent);
        teacherView = findViewById(R.id.view_teacher);
        studentView = findViewById(R.id.view_student);
        parentView = findViewById(R.id.view_parent);
        closeButton = (ImageButton) findViewById(R.id.choice_close);
    }

    private void setupViews() {
        // All three rows start hidden; the loops below reveal only those with a matching type
        // code.
        teacherView.setVisibility(View.GONE);
        studentView.setVisibility(View.GONE);
        parentView.setVisibility(View.GONE);

        this.teacherButton.setOnClickListener(this);
        this.studentButton.setOnClickListener(this);
        this.parentButton.setOnClickListener(this);

        // The close button is handled by ForwardClickListener, not by this class's onClick.
        closeButton.setOnClickListener(new ForwardClickListener(this));

        // 类型 1、2 为老师，3、4 为学生，6 为家长
        if (userList != null) {
            // When several users share a group the last one wins: types [1, 3, 2] leave teacherJid
            // from the type-2 user, show the teacher and student rows and keep the parent row
            // hidden. Types other than 1-4 and 6 are ignored.
            for (PhoneVaildateBean.PhoneVaildateData.UserData user : userList) {
                switch (user.type) {
                    case 1:
                    case 2:
                        teacherJid = user.jid;
                        teacherView.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                    case 4:
                        studentJid = user.jid;
                        studentView.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        parentJid = user.jid;
                        parentView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        if (identityList != null) {
            for (LoginBean.LoginData.IdentityData identity : identityList) {
                switch (identity.type) {
                    case 1:
                    case 2:
                        teacherType = identity.type;
                        teacherView.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                    case 4:
                        studentType = identity.type;
                        studentView.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        parentType = identity.type;
                        parentView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    public void setListener(ChooseListener listener) {
        this.listener = listener;
    }
}
