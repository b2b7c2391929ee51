/*
 * Parses the jump-URI response and, only when it has a non-blank access_url, swaps XSTaskFragment
 * into the activity's fragment container.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v3.bean.GetJumpUriTeaBean;
import com.fenvolio.im.v3.utils.TextValidator;
import com.fenvolio.im.v3.utils.ResponseCallback.StringCallback;
import com.google.gson.Gson;
import com.galnerex.task.ui.XSTaskFragment;

import okhttp3.Call;

class JumpUriCallback extends StringCallback {
    final GalneRexActivityNew activity;

    JumpUriCallback(GalneRexActivityNew ssan) {
        this.activity = ssan;
    }

    @Override
    public void onSuccess(String response) {
        GetJumpUriTeaBean jumpUriBean = new Gson().fromJson(response, GetJumpUriTeaBean.class);
        // The checks cover a null parse result (Gson returns null for empty input) and a missing
        // data object. Only whether access_url is present matters here; its value is not passed
        // on.
        if (jumpUriBean != null && jumpUriBean.getData() != null && !TextValidator.isBlank(jumpUriBean.getData().getAccess_url())) {
            this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, XSTaskFragment.newInstance()).commit();
        }
    }

    @Override
    public void onFailure(Call arg0, Exception arg1) {
        // A failed request only shows the network-error toast, and the current fragment stays as
        // it was.
        ToastUtils2.showShortToastResource(this.activity, R.string.net_error);
    }
}
