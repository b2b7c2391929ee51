/*
 * Launches the app whose package name is the package_zhiling string if it is installed. Otherwise
 * it opens the url_zhiling address with an ACTION_VIEW intent, so the system picks which app
 * handles that address.
 */
package com.fenvolio.im.v3.nschool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.common.app.AppInstallChecker;
import com.fenvolio.im.common.app.PackageInstaller;

class PackageClickListener implements View.OnClickListener{

    /**
     * Reference to host activity.
     */
    final NetSchoolActivity activity;


    /**
     * Constructs the listener.
     *
     * @param activity host activity.
     */
    PackageClickListener(final NetSchoolActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Context applicationContext = activity.getApplicationContext();
        if (AppInstallChecker.isAppInstalled(applicationContext, activity.getResources().getString(R.string.package_zhiling))) {
            Context context = activity.getApplicationContext();
            // zhilingEnabled is passed to launchApp as an int flag: 1 when true, 0 when false.
            PackageInstaller.INSTANCE.launchApp(context, activity.getResources().getString(R.string.package_zhiling), activity.zhilingEnabled ? 1 : 0);
        } else {
            Uri uri = Uri.parse(activity.getResources().getString(R.string.url_zhiling));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }
}
