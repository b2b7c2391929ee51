/*
 * Lets the user join a class through two requests. First the entered class number is checked, and
 * the reply is shown in a confirmation dialog that names the school and class. The dialog's
 * positive button gets a ModifyClassConfirmListener with the class id. A MODIFY_CLASS reply then
 * updates the user's class and closes the screen.
 */
package com.ixnevel.h5.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.base.BaseActivity;
import com.ixnevel.corelib.core.oldnetwork.RequestTypeEnum;
import com.ixnevel.corelib.core.oldnetwork.RequestUtil;
import com.ixnevel.corelib.entity.data.ClassInfoData;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.h5.R;
import com.galnerex.mrouter.RouterPaths;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.UserInfo2;

/**
 * 加入班级：输入班级号，查到班级后确认加入；成功后作业页重新加载
 */
@Route(path = RouterPaths.ROUTE_H5_ADD_CLASS)
public class AddToClassActivity extends BaseActivity implements RequestUtil.OnHttpCallBack<Object> {

    RequestUtil requestUtil;
    private String mClassId;

    @Override
    protected View initSkinView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_add_to_class);
        SToolBar toolBar = findViewById(R.id.id_add_to_class_tool_bar);
        toolBar.setCenterTxt("加入班级");
        toolBar.setLeftClickListener(new AddToClassToolbarBackListener(this));
        requestUtil = RequestUtil.newInstance();
        requestUtil.mOnHttpCallBack = this;
        EditText classId = findViewById(R.id.id_add_to_class_id);
        findViewById(R.id.id_add_to_class_ok).setOnClickListener(v -> {
            // Trimmed first, so input of only spaces counts as empty and " 1234 " is sent as
            // "1234".
            String id = classId.getText().toString().trim();
            if (TextUtils.isEmpty(id)) {
                ToastUtils.showShort("请输入班级号");
                return;
            }
            requestUtil.sendCheckClassNumRequest(AppConfig.getInstance().getAccessToken(), id);
        });
    }

    @Override
    public void onSuccessful(RequestTypeEnum requestTypeEnum, Object msg) {
        if (requestTypeEnum == RequestTypeEnum.CHECK_CLASS_ID) {
            ClassInfoData data = (ClassInfoData) msg;
            // Kept as text until the MODIFY_CLASS reply. A second check before confirming replaces
            // it, so the last checked class is the one stored.
            mClassId = String.valueOf(data.getClass_id());
            DialogFactory.confirmDialog(this).setTitle("加入班级")
                    .setMessage(data.getSchool_name() + " " + data.getClass_name())
                    .setNegativeText(R.string.txt_add_to_class_cancel)
                    .setNegativeListener(new DialogDismissListener(this))
                    .setPositiveText(R.string.txt_common_ok)
                    .setPositiveListener(new ModifyClassConfirmListener(this, data.getClass_id()))
                    .build().show();
        } else if (requestTypeEnum == RequestTypeEnum.MODIFY_CLASS) {
            // Both the cached user info and the static flag are updated before finish, so anything
            // that reads them afterwards sees the new class.
            UserInfo2.getInstance().setClassId(mClassId);
            H5Fragment.sUpdateClassSuccess = true;
            ToastUtils.showShort("已加入班级");
            finish();
        }
    }

    @Override
    public void onFailed(String msg) {
        // A failure of either request only shows the message, and the screen stays open for
        // another try.
        ToastUtils.showShort(msg);
    }
}
