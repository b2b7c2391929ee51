/*
 * Central place that creates and shows the app's dialogs. Most methods return a
 * CommonDialog2.Builder preset with one icon through withIcon, and the caller adds text and
 * buttons. The show… methods fill in the title, message and buttons themselves and call
 * create().show() at once. The static callbacks at the end define what button clicks do: most only
 * dismiss, while others also open the network check, the app's settings page or the VIP centre, or
 * finish the activity. The VIP prompts depend on AppConfig.canBuyVip() and on UserInfo2's VIP
 * state.
 */
package com.example.ui.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;

import com.example.ui.R;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.UserInfo2;

@SuppressWarnings({"unused"})
public class DialogFactory {
    // Drawable resources used as dialog icons; each icon factory method below passes one of them
    // to withIcon.
    @DrawableRes
    private static int failedIcon = R.drawable.ic_bg_tips_failed;
    @DrawableRes
    private static int waitIcon = R.drawable.ic_logo_dialog_wait;
    @DrawableRes
    private static int downloadIcon = R.drawable.ic_logo_dialog_download;

    @DrawableRes
    private static int bindPhoneIcon = R.drawable.ic_not_binding_phone;
    @DrawableRes
    private static int successIcon = R.drawable.ic_logo_dialog_successful;
    @DrawableRes
    private static int wifiTo4gIcon = R.drawable.ic_wifi_to_4g;
    @DrawableRes
    private static int mobileToWifiIcon = R.drawable.ic_4g_to_wifi;
    @DrawableRes
    private static int noNetIcon = R.drawable.ic_no_net;

    @DrawableRes
    private static int uploadIcon = R.drawable.ic_mock_dialog_upload;

    // Every icon dialog starts here, so these builders differ only in their icon until the caller
    // adds text.
    private static CommonDialog2.Builder withIcon(Context context, @DrawableRes int drawableRes) {
        return new CommonDialog2.Builder(context).setIconRes(drawableRes);
    }

    /**
     * 带logo的失败dialog
     *
     * @param context context
     * @return Builder
     */
    public static CommonDialog2.Builder failedDialog(Context context) {
        return withIcon(context, failedIcon);
    }

    /**
     * 不带logo的dialog
     *
     * @param context context
     * @return Builder
     */
    public static CommonDialog.Builder noLogoBuilder(Context context) {
        return new CommonDialog.Builder(context);
    }

    /**
     * 手机未绑定dialog
     *
     * @param context context
     * @return Builder
     */
    public static CommonDialog2.Builder bindPhoneDialog(Context context) {
        return withIcon(context, bindPhoneIcon);
    }

    /**
     * 无网络 Dialog
     *
     * @param context context
     * @return Builder
     */
    public static CommonDialog2.Builder noNetDialog(Context context) {
        return withIcon(context, noNetIcon);
    }

    public static CommonDialog2.Builder successDialog(Context context) {
        return withIcon(context, successIcon);
    }

    // Returns the dialog itself rather than a builder, styled with R.style.Dialog.
    public static TipsDialog customDialog(Context context) {
        return new TipsDialog(context, R.style.Dialog);
    }

    public static CommonDialog2.Builder uploadDialog(Context context) {
        return withIcon(context, uploadIcon);
    }

    public static CommonDialog2.Builder waitDialog(Context context) {
        return withIcon(context, waitIcon);
    }

    public static void showNetworkError(Context context) {
        // Closes on the back key and on a touch outside, uses DefaultDismissListener for its
        // dismiss event, and has ConfirmClickListener on its positive button.
        noNetDialog(context).
                setMessage("若您尝试切换网络后仍连接失败\n可以点击下方进行网络检测").
                setTitle("网络环境异常，请检查您的网络").
                setNegativeListener((DialogInterface.OnClickListener) null).
                setCanceledOnTouchOutside(true).
                setCancelable(true).
                setDismissListener(DefaultDismissListener.getInstance()).
                setPositiveButton("查看网络检测", ConfirmClickListener.getInstance()).
                create().show();


    }


    private static CommonDialog2.Builder mobileToWifiDialog(Context context) {
        return withIcon(context, mobileToWifiIcon);
    }

    private static CommonDialog2.Builder wifiTo4gDialog(Context context) {
        return withIcon(context, wifiTo4gIcon);
    }

    public static CommonDialog2.Builder downloadDialog(Context context) {
        return withIcon(context, downloadIcon);
    }

    // Shorthand for the main-screen case, with isMain true and isNewYearBtn false, so either the
    // expired prompt or the expiring prompt can appear.
    public static void showVipDialog(Activity activity) {
        showVipNotice(activity, true, false);
    }


    public static LoadingDialog2 audioDownloadDialog(Context context) {
        return loadingDialog(context, "音频下载中");
    }

    public static LoadingDialog nonCancelableDialog(Context context) {
        // Uses R.style.CustomDialog and turns off back-key dismissal, so the caller must dismiss
        // it when its work ends.
        LoadingDialog dialog = new LoadingDialog(context, R.style.CustomDialog);
        dialog.setCancelable(false);
        return dialog;
    }

    public static void showNetworkUnstable(final Activity activity) {
        // A null activity shows nothing instead of failing while the dialog is built.
        if (activity == null) {
            return;
        }
        // The positive button opens the system Settings screen through OpenSettingsClickListener;
        // the negative button uses DefaultClickListener.
        failedDialog(activity).
                setTitle("网络不稳定").
                setMessage("请切换其他网络后进行重试").
                setPositiveListener(new OpenSettingsClickListener(activity)).
                setPositiveText(R.string.txt_dialog_setting).
                setNegativeListener(DefaultClickListener.getInstance()).
                setNegativeText(R.string.txt_dialog_common_cancel).
                create().show();



    }


    public static CommonDialog2.Builder networkDialog(Context context, boolean is4gDownload, int portUse, int landUse) {
        // Chooses only the icon: true gives the Wi-Fi-to-mobile icon and false the no-network
        // icon; netErrorDialog and netRetryDialog pass their wifiState straight in as this flag.
        return is4gDownload ? wifiTo4gDialog(context) : noNetDialog(context);
    }

    public static void showEyeCareTips(Activity activity) {
        if (activity == null) {
            return;
        }
        // One OK button that only dismisses, through DismissClickListener; the message is two
        // string literals joined together.
        failedDialog(activity).
                setTitle("护眼模式").
                setMessage("护眼模式是通过降低屏幕发出的刺激性光源，缓解屏幕对眼睛的刺激，以达到保护视力的目的"+"同时开启护眼模式后，每隔15分钟会提醒一次学习时长。").
                setPositiveListener(new DismissClickListener()).
                setPositiveText(R.string.txt_dialog_common_ok).
                create().show();

    }

    public static void showPermissionTips(Activity activity, String permission) {
        if (activity == null) {
            return;
        }
        // TextUtils.equals accepts null, so a null permission goes to the generic AlertDialog
        // instead of throwing.
        if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO)) {
            failedDialog(activity).
                    setTitle("录音权限未开启").
                    setMessage("请到设置中允许\"" + activity.getResources().getString(R.string.app_name) + "\"访问麦克风，\n才能进行录音").
                    setPositiveListener(new AppDetailsClickListener(activity)).
                    setPositiveText(R.string.txt_dialog_setting).
                    setNegativeListener(PermissionCancelClickListener.getInstance()).
                    setNegativeText(R.string.txt_dialog_common_cancel).
                    create().show();
        } else {
            // Every permission other than RECORD_AUDIO gets an AppCompat AlertDialog, with a
            // cancel button and a settings button built by ActivityClickListener.create(activity).
            new AlertDialog.Builder(activity).setTitle("提示信息").setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。").setNegativeButton(R.string.txt_dialog_common_cancel, ChoiceClickListener.getInstance()).setPositiveButton(R.string.txt_dialog_setting, ActivityClickListener.create(activity)).show();
        }
    }

    public static void showVipNotice(Activity activity, boolean isMain, boolean isNewYearBtn) {
        // Read once and used in both branches: it decides the message, whether a later button
        // exists, the positive text and the flag given to the positive listener.
        boolean isOpenPayment = AppConfig.getInstance().canBuyVip();
        // The expired prompt appears only for a non-VIP user on the main screen when not called
        // for the new-year button. A VIP user goes to the expiry countdown instead, and a non-VIP
        // user outside that case sees nothing.
        if (!UserInfo2.getInstance().isVip() && isMain&& !isNewYearBtn) {
            CommonDialog2.Builder failedDialog = failedDialog(activity).setTitleRes(R.string.txt_vip_pass).setMessage(isOpenPayment ? "请充值" : "如需要继续使用请联系客服").setCancelable(true);

            if (isOpenPayment) {
                failedDialog.setNegativeText(R.string.txt_buy_vip_later).setNegativeListener( DismissClickListener2.getInstance());
            }
            failedDialog.setPositiveText(isOpenPayment ? R.string.txt_buy_vip : R.string.txt_token_time_out_ok).setPositiveListener(FlaggedClickListener.create(isOpenPayment, activity));
            failedDialog.create().show();
        } else if (UserInfo2.getInstance().isVip()) {
            try {
                // getVipDays is parsed as text; a value that is not a whole number, including
                // null, throws NumberFormatException, which is swallowed, so no dialog appears.
                int dayTime = Integer.valueOf(UserInfo2.getInstance().getVipDays());
                // Reminds only when 0 to 15 days are left and on the main screen: "3" gives a
                // title with 3 days, "0" the expires-today title, and "16" or "-1" shows nothing.
                if (dayTime >= 0 && dayTime <= 15 && isMain) {
                    CommonDialog2.Builder failedDialog = failedDialog(activity).setCancelable(true).setTitle(dayTime == 0 ? "您的VIP将于今天到期" : String.format("VIP还有%s天过期", dayTime)).setMessage("过期后将无法练习口语");
                    if (isOpenPayment) {
                        // Without payment there is no negative button, and the positive button
                        // then only dismisses, because PaymentClickListener acts only when
                        // openPayment is true.
                        failedDialog.setNegativeText(R.string.txt_buy_vip_later).setNegativeListener(ReleaseClickListener.getInstance());
                    }
                    failedDialog.setPositiveText(isOpenPayment ? R.string.txt_buy_vip : R.string.txt_token_time_out_ok).setPositiveListener(PaymentClickListener.create(isOpenPayment, activity));
                    failedDialog.create().show();
                }

            } catch (NumberFormatException ignored) {
            }
        }
    }

    // The text must be set before show, because LoadingDialog2 copies it into its view in
    // onCreate; back-key cancel is turned off.
    public static LoadingDialog2 loadingDialog(Context context, String processStr) {
        LoadingDialog2 dialog = new LoadingDialog2(context, R.style.CustomDialog);
        dialog.setText2(processStr);
        dialog.setCancelable(false);
        return dialog;
    }

    public static CommonDialog2.Builder netErrorDialog(Context context, boolean wifiState, int portUse, int landUse) {
        return networkDialog(context, wifiState, portUse, landUse);
    }

    public static CommonDialog2.Builder netRetryDialog(Context context, boolean wifiState, int portUse, int landUse) {
        return networkDialog(context, wifiState, portUse, landUse);
    }

    // Shares the failed icon; the caller supplies the title, message and buttons.
    public static CommonDialog2.Builder clearCacheDialog(Context context) {
        return failedDialog(context);
    }

    public static CommonDialog2.Builder warningDialog(Context context) {
        return failedDialog(context);
    }

    // Asks before using mobile data.
    public static CommonDialog2.Builder confirmDialog(Context context) {
        return wifiTo4gDialog(context);
    }

    // Told once the answers that failed for the network have been scored again.
    public static void showReEvalCompleteTip(Activity activity) {
        // Skips a finishing activity as well as a null one, so no dialog window is added for a
        // screen that is closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        successDialog(activity).
                setTitle("重新评测完成").
                setMessage("网络恢复后，未评测的内容已重新评测").
                setPositiveText(R.string.txt_dialog_common_ok).
                setPositiveListener(DefaultClickListener.getInstance()).
                create().show();
    }

    public static void showErrorDialog(Activity activity) {
        showReEvalCompleteTip(activity);
    }

    public static void showTipDialog(Activity activity) {
        showReEvalCompleteTip(activity);
    }

    // Button and dismiss callbacks of the dialogs above.

    static void choiceCallback(DialogInterface dialog, int which) {
        // This callback, like cancelCallback, defaultCallback, dismissCallback, releaseCallback
        // and defaultDismiss, only closes the dialog and does nothing else.
        dialog.dismiss();
    }

    static void cancelCallback(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void defaultCallback(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void dismissCallback(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void releaseCallback(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void defaultDismiss(DialogInterface dialog) {
        dialog.dismiss();
    }

    // "查看网络检测": opens the network check.
    static void confirmCallback(DialogInterface dialog, int which) {
        // Dismisses before routing, so the dialog is already gone when the network check opens.
        dialog.dismiss();
        CoreRouter.getInstance().openNetCheck();
    }

    static void openAppDetails(Activity activity) {
        // Uri.fromParts builds package:<this app's package name>, which points the details screen
        // at this app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    // A permission the screen cannot work without: to the app's settings, and the screen closes.
    static void activityFinishCallback(Activity activity, DialogInterface dialog, int which) {
        // Starts the settings screen before finishing, so the launch comes from a live activity;
        // once finished, this screen is no longer in the back stack when the user returns.
        dialog.dismiss();
        openAppDetails(activity);
        activity.finish();
    }

    // VIP expired: to the VIP centre when buying is possible, else the screen closes.
    static void flaggedActivityFinishCallback(boolean openPayment, Activity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (openPayment) {
            // If the router cannot reach the VIP centre, PaymentFallbackCallback opens the payment
            // module or shows a toast; in this branch the activity stays open.
            CoreRouter.getInstance().openVipCenter(activity, new PaymentFallbackCallback(activity));
        } else {
            activity.finish();
        }
    }
}
