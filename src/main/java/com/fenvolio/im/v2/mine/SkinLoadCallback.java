/*
 * Response handler for the skin list request. It parses the body with Gson into SkinBean. On a
 * positive result it adds a local default entry to the server's list and binds a new SkinAdapter
 * to the activity's skinGrid, with the activity as the listener. A result that is not positive
 * shows the server message, and any exception shows the network error text. The loading indicator
 * is stopped on every path.
 */
package com.fenvolio.im.v2.mine;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SkinBean;
import com.fenvolio.im.v2.adapter.SkinAdapter;
import com.google.gson.Gson;

import java.util.List;

import com.lidroid.xutils.exception.HttpException;

class SkinLoadCallback extends RequestCallback {

    final SkinActivity activity;

    SkinLoadCallback(SkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        LoadingProgressHelper
                .stopLoadingActivity(activity.getActivity());
        try {
            Gson gson = new Gson();
            SkinBean bean = gson.fromJson(s,
                    SkinBean.class);
            if (bean.getResult() > 0) {
                List<SkinBean.SkinListData.SkinData> list = bean.getData().getSkinList();
                // This local entry is marked as default, has an empty skin URL and takes its
                // picture from a drawable resource rather than from the server.
                SkinBean.SkinListData.SkinData defaultSkin = new SkinBean.SkinListData.SkinData();
                defaultSkin.setSkinName("默认主题");
                defaultSkin.setSkinPic("drawable://2131232094");
                defaultSkin.setSkinUrl("");
                defaultSkin.setDefault(true);
                // Appended after the server entries, so the default theme shows as the last row.
                list.add(defaultSkin);
                // Each successful response creates a new adapter and replaces any earlier one that
                // onSkinChanged uses.
                activity.adapter = new SkinAdapter(list,
                        activity.getActivity(), activity);
                activity.skinGrid.setAdapter(activity.adapter);
            } else {
                ToastUtils2
                        .showShortToast(activity.getActivity(),
                                bean.getMsg());
            }

        } catch (Exception e) {
            // Any exception, for example a missing data object or list, is reported as a network
            // error, and the list is left unbound.
            e.printStackTrace();
            ToastUtils2.showShortToastResource(activity.getActivity(),
                    R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Shows the request layer's message first, then stops the indicator.
        ToastUtils2.showShortToast(activity.getActivity(), s);
        LoadingProgressHelper
                .stopLoadingActivity(activity.getActivity());
    }

    @Override
    public void onProgress(long total, long current, boolean done) {
    }
}
