/*
 * Reports progress and outcome of one skin download to its grid cell. Success removes the URL's
 * entry from the adapter's task map, switches the button to state 4 and clicks it, so the skin is
 * applied at once. Progress, when its flag is set, writes j2 followed by "%" as the button text.
 * Failure returns the cell to state 2 and shows a toast.
 */
package com.fenvolio.im.v2.adapter;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SkinBean;

class SkinDownloadCallback extends RequestCallback {
    final SkinAdapter adapter;
    final String url;
    final SkinAdapter.SkinViewHolder holder;
    final SkinBean.SkinListData.SkinData skin;

    SkinDownloadCallback(SkinAdapter adapter, String url, SkinAdapter.SkinViewHolder holder, SkinBean.SkinListData.SkinData data) {
        this.adapter = adapter;
        this.url = url;
        this.holder = holder;
        this.skin = data;
    }

    @Override
    public void onSuccess(String str) {
        adapter.tasks.remove(this.url);
        adapter.applyButtonState(this.holder, this.skin, 4);
        // performClick runs the SkinUseClickListener that applyButtonState has just attached, so
        // these two lines must stay in this order.
        this.holder.button.performClick();
    }

    @Override
    public void onProgress(long j1, long j2, boolean progress) {
        if (progress) {
            this.holder.button.setText(j2 + "%");
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String str) {
        adapter.applyButtonState(this.holder, this.skin, 2);
        ToastUtils2.showShortToastResource(adapter.inflater.getContext(), R.string.tag_skin_down_fail);
    }
}
