/*
 * Applies a skin when its button is tapped. If the skin is the default or its archive exists, it
 * deletes the current unpacked skin folder and, for non-default skins, unzips the archive into the
 * skin directory. It then marks the cell as in use, stores the skin name in "skin_tag" (null for
 * the default) and notifies the adapter's listener. A missing archive returns the cell to state 2
 * so it can be downloaded again.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SkinBean;

import java.io.File;
import java.io.IOException;

class SkinUseClickListener implements View.OnClickListener {
    final SkinAdapter adapter;
    final SkinBean.SkinListData.SkinData skin;
    final SkinAdapter.SkinViewHolder holder;

    SkinUseClickListener(SkinAdapter adapter, SkinBean.SkinListData.SkinData data, SkinAdapter.SkinViewHolder holder) {
        this.adapter = adapter;
        this.skin = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (this.skin.isDefault() || new File(FileUtils.getSkinPath(this.skin.getSkinUrl(), adapter.inflater.getContext())).exists()) {
            // Cleared for both default and custom skins; for the default nothing is unpacked
            // afterwards.
            FileUtils.deleteFile(FileUtils.getDirPath(adapter.inflater.getContext(), "skin") + "/skin/");
            if (!this.skin.isDefault()) {
                try {
                    FileUtils.unzip(new File(FileUtils.getSkinPath(this.skin.getSkinUrl(), adapter.inflater.getContext())), FileUtils.getDirPath(adapter.inflater.getContext(), "skin"));
                } catch (IOException e) {
                    Logger.verbose(e.toString());
                    ToastUtils2.showShortToastResource(adapter.inflater.getContext(), R.string.tag_skin_zip_fail);
                    // On a bad archive the zip file is deleted and the cell goes back to state 2,
                    // so the next tap fetches it afresh. skin_tag and the listener are left
                    // untouched.
                    FileUtils.deleteFile(FileUtils.getSkinPath(this.skin.getSkinUrl(), adapter.inflater.getContext()));
                    adapter.applyButtonState(this.holder, this.skin, 2);
                    return;
                }
            }
            adapter.applyButtonState(this.holder, this.skin, 1);
            if (!this.skin.isDefault()) {
                PreferenceUtils.putString(adapter.inflater.getContext(), "skin_tag", this.skin.getSkinName());
            } else {
                PreferenceUtils.putString(adapter.inflater.getContext(), "skin_tag", null);
            }
            // Called without a null check, so the adapter must be built with a non-null
            // SkinListener.
            adapter.listener.onSkinChanged();
            return;
        }
        adapter.applyButtonState(this.holder, this.skin, 2);
    }
}
