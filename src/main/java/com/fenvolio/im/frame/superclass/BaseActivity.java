/*
 * Base activity with helpers for a shared title bar layout. These include view lookups by id,
 * setters that return early when the current layout lacks the view, skin image loading, and
 * handling of the current HTTP call. The lookup getters return null when the layout has no such
 * view. On destroy, any current HTTP call is cancelled.
 */
package com.fenvolio.im.frame.superclass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.example.ui.widget.dialog.LoadingDialog;

public abstract class BaseActivity extends SuperBaseActivity {

    public static final int DEFAULT_REQUEST_CODE = 50;

    protected void setTitleResource(int id) {
        // The early return lets activities without a title bar call this without throwing.
        if(this.findViewById(R.id.title_text) == null) return;
        ((TextView) this.findViewById(R.id.title_text)).setText(getResources().getString(id));
    }

    /**
     * Each of the three images loads only if present. Backgrounds default to transparent, and the
     * back image defaults to the standard back arrow.
     */
    public void loadTitleSkin() {
        if (this.findViewById(R.id.title_skin_br) != null) {
            ImageView titleSkinBr = (ImageView) findViewById(R.id.title_skin_br);
            loadSkinIcon(getApplicationContext(), titleSkinBr, R.string.title_br, R.color.transparent);
        }

        if (findViewById(R.id.title_back_img) != null) {
            ImageView titleBackImg = (ImageView) findViewById(R.id.title_back_img);
            loadSkinIcon(getApplicationContext(), titleBackImg, R.string.title_back_icon, R.drawable.base_frame_title_previous_icon);
        }

        if (this.findViewById(R.id.app_base_br) != null) {
            ImageView appBaseBr = (ImageView) this.findViewById(R.id.app_base_br);
            loadSkinIcon(getApplicationContext(), appBaseBr, R.string.app_base_br, R.color.transparent);
        }
    }


    public void registerLoginReceiver() {
        // The back-key listener is added only when a loading dialog currently exists; otherwise
        // nothing happens.
        Dialog dialog = LoadingDialog.getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new OnBackKeyListener(this));
        }
    }

    protected ImageView getTitleArrowView() {
        return (ImageView) this.findViewById(R.id.title_text_arrow);
    }

    protected View getBackView() {
        return this.findViewById(R.id.title_back);
    }

    protected void setBackClickListener(View.OnClickListener listen) {
        if(this.findViewById(R.id.title_back) == null) return;
        this.findViewById(R.id.title_back).setOnClickListener(listen);
    }

    protected TextView getBackTextView() {
        return (TextView) this.findViewById(R.id.title_back_text);
    }

    protected View getTitleView() {
        return this.findViewById(R.id.title_view);
    }

    protected ImageView getTitleRightImage() {
        return (ImageView) this.findViewById(R.id.title_img);
    }

    protected ImageView getTitleImageView2() {
        return (ImageView) this.findViewById(R.id.title_img2);
    }

    protected ImageView getSortImageView() {
        return (ImageView) this.findViewById(R.id.title_btn_sort);
    }

    protected Button getFinishButton() {
        return (Button) this.findViewById(R.id.title_finish);
    }


    public Button getFinishButton2() {
        return (Button) this.findViewById(R.id.title_finish2);
    }

    protected TextView getTitleTextView() {
        return (TextView) this.findViewById(R.id.title_text);
    }

    protected View getTitleBtView() {
        return findViewById(R.id.title_bt_view);
    }

    public void setStatusBarDark() {
        LoadingProgressHelper.stopLoadingActivity(this);
    }

    protected void hideBrView() {
        if(this.findViewById(R.id.title_br_view) == null) return;
        this.findViewById(R.id.title_br_view).setVisibility(View.GONE);
    }

    public void setStatusBarLight() {
        LoadingProgressHelper.startLoadingActivity(this);
    }

    /**
     * With isStart true, the current call is cancelled without asking. With false, a confirm
     * dialog is shown only while a call is in progress: the negative button uses
     * CancelClickListener and the positive button uses LogoutClickListener.
     */
    public void restartXmppService(boolean isStart) {
        if (isStart) {
            HttpRequests.cancelCurrentCall();
        } else {
            if (HttpRequests.getCurrentCall() != null) {
                // The dialog is stored in the session's dialog field and shown from there.
                SessionManager.getSession(C2HW_Application.getAppContext()).dialog = new CommonDialog.DialogBuilder(getActivity())
                        .setMessage("是否取消上传任务")
                        .setNegativeButton("否", new CancelClickListener(this))
                        .setPositiveButton("是", new LogoutClickListener(this))
                        .create();
                SessionManager.getSession(C2HW_Application.getAppContext()).dialog.show();
            }
        }
    }

    /**
     * Returns the activity itself, so the dialog builder and subclasses get this activity as their
     * context.
     */
    public Activity getActivity() {
        return this;
    }

    protected void showBrView() {
        if(this.findViewById(R.id.title_br_view) == null) return;
        this.findViewById(R.id.title_br_view).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending call from continuing once the activity is destroyed.
        HttpRequests.cancelCurrentCall();
    }

    protected void setBackText(String text) {
        if(this.findViewById(R.id.title_back_text) == null) return;
        ((TextView) this.findViewById(R.id.title_back_text)).setText(text);
    }

    public void setTitle(String string) {
        if(this.findViewById(R.id.title_text) == null) return;
        ((TextView) this.findViewById(R.id.title_text)).setText(string);
    }


    /**
     * A skin image is used only when the skin_tag preference is set, uType is 3 or 4, and the skin
     * file exists; every other case shows defResId. For example, uType 2 with skin_tag set still
     * gets the default.
     */
    public static void loadSkinIcon(Context context, ImageView view, int styleKey, int defResId) {
        // A missing uType reads as 0, which always takes the default branch.
        int  uType = PreferenceUtils.getInt2(context, "uType", 0);
        if ((PreferenceUtils.getString2(context, "skin_tag", (String) null) != null) && (uType == 3 || uType == 4)) {
            // styleKey is a string resource whose text names the skin file to look up.
            if ( FileUtils.getSkinFile(context, context.getResources().getString(styleKey)).exists()) {
                //if has skin resource , display resource
                ImageLoaderHelper.displayFileWithSize(
                        FileUtils.getSkinFile(context, context.getResources().getString(styleKey)).getAbsolutePath(),
                        view, defResId);
            } else {
                view.setImageResource(defResId);
            }
        } else {
            view.setImageResource(defResId);
        }
    }

}
