/*
 * Launches the app named by the package_zhiling string when it is installed, passing the stored
 * value to PackageInstaller.launchApp. Otherwise it opens the url_zhiling address through
 * ACTION_VIEW.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.net.Uri;

import com.fenvolio.im.R;
import com.fenvolio.im.common.app.AppInstallChecker;
import com.fenvolio.im.common.app.PackageInstaller;

class ZhilingClickListener implements android.view.View.OnClickListener {
    final NetSchoolAuthorityCallback callback;
    /**
     * NetSchoolAuthorityCallback builds this listener only after it checks that the module's
     * enable value is 1, and it passes that value here.
     */
    final int position;

    ZhilingClickListener(NetSchoolAuthorityCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {

        if (AppInstallChecker.isAppInstalled(callback.netSchoolFragment.getActivity().getApplicationContext(), callback.netSchoolFragment.getActivity().getResources().getString(R.string.package_zhiling))) {
            PackageInstaller.INSTANCE.launchApp(callback.netSchoolFragment.getActivity().getApplicationContext(), callback.netSchoolFragment.getActivity().getResources().getString(R.string.package_zhiling), position);
        } else {
            Uri intentUri = Uri.parse(callback.netSchoolFragment.getActivity().getResources().getString(R.string.url_zhiling));
            // ACTION_VIEW lets the system choose an installed app that can show the address.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, intentUri);
            callback.netSchoolFragment.startActivity(browserIntent);
        }
    }
}
