/*
 * Reports a tap on a textbook version row to the version list's listener, passing the version id
 * as a string. Rapid repeat taps and taps on the version that is already selected are skipped.
 */
package com.galnerex.practive.adapter.delegate;

import android.view.View;

import com.ixnevel.corelib.core.network.service.practice.entity.NewChooseBookEntity;
import com.ixnevel.corelib.utils.XSScreenUtils;

final class VersionClickListener implements View.OnClickListener {

    private final VersionListDelegate                versionListDelegate;
    private final NewChooseBookEntity.VersionPeriodInfoBean versionInfo;

    private VersionClickListener(VersionListDelegate versionListDelegate,
                                 NewChooseBookEntity.VersionPeriodInfoBean versionInfo) {
        this.versionListDelegate = versionListDelegate;
        this.versionInfo = versionInfo;
    }

    public static View.OnClickListener create(VersionListDelegate versionListDelegate,
                                              NewChooseBookEntity.VersionPeriodInfoBean versionInfo) {
        return new VersionClickListener(versionListDelegate, versionInfo);
    }

    @Override
    public void onClick(View v) {
        // isFastClick filters out double taps, so the selection callback fires only once.
        if (XSScreenUtils.isFastClick()) {
            return;
        }
        // A version that is already selected is ignored, and a missing listener is skipped. The
        // listener is read from the delegate when the tap happens.
        if (!versionInfo.isSelect()) {
            if (versionListDelegate.listener != null) {
                // String.valueOf turns the id into text, so an id of 12 is passed as "12".
                versionListDelegate.listener.onVersionSelected(String.valueOf(versionInfo.getVersion_id()));
            }
        }
    }
}
