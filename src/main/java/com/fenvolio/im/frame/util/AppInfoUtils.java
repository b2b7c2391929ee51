/*
 * Reads this app's version name and version code from the package manager, and checks whether
 * either of two fixed packages is installed by scanning the installed-package list.
 * checkQqInstalled builds on that check and shows a one-button dialog when neither package is
 * present.
 */
package com.fenvolio.im.frame.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.fenvolio.im.frame.dialog.CommonDialog;

import java.util.List;

public class AppInfoUtils {

	/**
	 * 获取app的版本名
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {

		String versionNum = "";

		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

			versionNum = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.verbose("getAppVersion : " + e.toString());
			// Any failure lands here, including the package not being found, and it returns this
			// fixed name instead of the empty initial value.
			versionNum = "V2.0.4";
		}
		return versionNum;
	}

	/**
	 * 获取app的版本号
	 */
	public static long getVersionCode(Context context) {
		long versionCode = 0;
		try {
			PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// From API 28 the long version code is read, which also carries the major part; older
			// releases only have the int field.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				versionCode = packageInfo.getLongVersionCode();
			} else {
				versionCode = packageInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// On a lookup failure the result stays 0.
			Log.e("", e.getMessage());
		}
		return versionCode;
	}

	/**
	 * 判断qq是否可用
	 *
	 * @param context
	 * @return
	 */
	public static boolean isQqInstalled(Context context) {

		return isPackageInstalled(context, "com.tencent.mobileqq") || isPackageInstalled(context, "com.tencent.minihd.qq");

	}

	public static boolean isPackageInstalled(Context context, String targetPackage) {

		boolean installed = false;

		// Walks every installed package rather than asking for the target by name; a null list
		// yields false.
		List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);

		if ((pinfo != null)) {

			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;

				if (pn.equals(targetPackage)) {

					installed = true;

					break;

				}

			}

		}

		return installed;
	}


	/**
	 * 检测qq是否已安装
	 *
	 * @return true 已安装 false 未安装
	 */
	public static boolean checkQqInstalled(Activity activity) {
		// Returns false after showing the dialog, and its only button just cancels it, so what
		// happens next is up to the caller.
		if (!AppInfoUtils.isQqInstalled(activity)) {
			new CommonDialog.DialogBuilder(activity)
					.setMessage("请先安装手机版QQ客户端")
					.setPositiveButton("确定", new CancelDialogListener())
					.create().show();
			return false;
		}
		return true;
	}

}
