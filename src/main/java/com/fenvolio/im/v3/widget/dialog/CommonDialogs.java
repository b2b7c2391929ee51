/*
 * Static entry points here each pair one new DialogFactory with a CommonDialogFragment and show it
 * under a fixed tag. Each method builds a factory that holds the caller's text and ResultCallback,
 * wraps it with create or createWithCancelListener, then calls show. CommonDialogFragment.show
 * swallows IllegalStateException, so a call made after the manager has saved state shows nothing
 * and reports nothing. Results arrive later from listener classes that read the factory's callback
 * on click, so none of these methods returns a chosen value. A cancel by back press or outside
 * touch reaches the caller through the optional DismissListener.
 */
package com.fenvolio.im.v3.widget.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenvolio.im.R;

import java.util.Calendar;

/**
 * 统一管理所有Dialog
 */
public class CommonDialogs {

    /**
     * Every tag below starts with this prefix, so PROGRESS_TAG reads "O:progress". Tags let a
     * caller find a shown dialog in the FragmentManager. Several dialogs share a tag, so a lookup
     * by tag cannot tell them apart.
     */
    private static final String TAG_PREFIX = "O";

    private static final String PROGRESS_TAG = TAG_PREFIX + ":progress";
    private static final String TIPS_TAG = TAG_PREFIX + ":tips";
    private static final String CONFIRM_TAG = TAG_PREFIX + ":confirm";
    private static final String LIST_TAG = TAG_PREFIX + ":list";
    private static final String DATE_TAG = TAG_PREFIX + ":date";
    private static final String TIME_TAG = TAG_PREFIX + ":time";
    private static final String INSERT_TAG = TAG_PREFIX + ":insert";
    /**
     * This builds the same string as INSERT_TAG, "O:insert".
     */
    private static final String INSERT_TAG_2 = TAG_PREFIX + ":insert";
    private static final String INTERVAL_INSERT_TAG = TAG_PREFIX + ":interval_insert";
    private static final String SELECT_IMAGE_TAG = TAG_PREFIX + ":select_image";
    private static final String SUBMIT_TEXT = "提交";
    private static final String CONFIRM_TEXT = "确定";
    private static final String CANCEL_TEXT = "取消";
    /**
     * 返回选择图片的资源
     */
    static Integer SOURCE_CAMERA = 0;  //相机
    /**
     * Neither source code is final. The image listeners read SOURCE_CAMERA (0) and SOURCE_GALLERY
     * (1) at click time, so reassigning either field changes the value that callbacks receive.
     */
    static Integer SOURCE_GALLERY = 1;  //相册
    //各种样式对应的style
    private static final int STYLE_1 = R.style.Base_AlertDialog;
    private static final int STYLE_2 = R.style.Base_AlertDialog;
    private static final int DIALOG_WHITE_BG_STYLE = R.style.dialog_white_bg;
    private static final int STYLE_3 = R.style.Base_AlertDialog;
    private static final int STYLE_4 = R.style.Base_AlertDialog;
    private static final int STYLE_5 = R.style.Base_AlertDialog;
    private static final int STYLE_6 = R.style.Base_AlertDialog;
    private static final int STYLE_7 = R.style.Base_AlertDialog;
    private static final int STYLE_8 = R.style.Base_AlertDialog;
    private static final int STYLE_9 = R.style.Base_AlertDialog;

    /**
     * 加载中进度条
     * (支持返回关闭,没有对外接口)
     */
    public static CommonDialogFragment showProgress(FragmentManager fragmentManager, String message) {
        // Defaults: back press and outside touch cancel the dialog, and no listener is told.
        return showProgress(fragmentManager, message, true, null);
    }

    /**
     * 加载中进度条
     * (支持是否返回关闭,没有对外接口)
     */
    public static CommonDialogFragment showProgress(FragmentManager fragmentManager, String message, boolean cancelable) {
        return showProgress(fragmentManager, message, cancelable, null);
    }

    /**
     * Both progress variants show under PROGRESS_TAG. The returned fragment is the caller's handle
     * for dismissing the spinner when the work ends.
     */
    public static CommonDialogFragment showProgress(FragmentManager fragmentManager, String message, boolean cancelable, CommonDialogFragment.DismissListener cancelListener) {
        // cancelListener runs from CommonDialogFragment.onCancel, so it fires only if cancelable
        // allows a cancel to happen.
        CommonDialogFragment dialog = CommonDialogFragment.createWithCancelListener(new MessageProgressDialogFactory(message), cancelable, cancelListener);
        dialog.show(fragmentManager, PROGRESS_TAG);
        return dialog;
    }

    /**
     * 提示框（与加载中进度条，继承自同一父类）
     */
    public static void showTips(FragmentManager fragmentManager, String message) {
        showTips(fragmentManager, message, true, null);
    }

    public static void showTips(FragmentManager fragmentManager, String message, boolean cancelable) {
        showTips(fragmentManager, message, cancelable, null);
    }

    /**
     * Tips pass no ResultCallback, so the only signal back to the caller is onCancel.
     */
    public static void showTips(FragmentManager fragmentManager, String message, boolean cancelable, CommonDialogFragment.DismissListener onCancel) {
        CommonDialogFragment dialog = CommonDialogFragment.createWithCancelListener(new MessageDialogBuilder(message), cancelable, onCancel);
        dialog.show(fragmentManager, TIPS_TAG);
    }

    /**
     * 加载中进度条
     * (支持返回关闭)
     */
    public static CommonDialogFragment showProgress(FragmentManager fragmentManager) {
        // Same defaults as the message variant: cancelable, with no listener.
        return showProgress(fragmentManager, true, null);
    }

    /**
     * 加载中进度条
     * (支持是否返回关闭)
     */
    public static CommonDialogFragment showProgress(FragmentManager fragmentManager, boolean cancelable) {
        return showProgress(fragmentManager, cancelable, null);
    }

    /**
     * 加载中进度条
     * (取消的回调方法，支持是否返回关闭)
     */
    public static CommonDialogFragment showProgress(FragmentManager fragmentManager, boolean cancelable, CommonDialogFragment.DismissListener cancelListener) {
        // ProgressDialogFactory is given no message by the caller, unlike the overload above.
        CommonDialogFragment dialog = CommonDialogFragment.createWithCancelListener(new ProgressDialogFactory(), cancelable, cancelListener);
        dialog.show(fragmentManager, PROGRESS_TAG);
        return dialog;
    }

    /**
     * 确认框
     */
    public static void showConfirm(FragmentManager fragmentManager, String message, ResultCallback<Integer> callback, boolean cancelable, CommonDialogFragment.DismissListener cancelListener) {
        // The callback gets the index of the pressed button. The cancel button passes which, which
        // is DialogInterface.BUTTON_NEGATIVE (-2).
        CommonDialogFragment dialog = CommonDialogFragment.createWithCancelListener(new MessageDialogFactory(message, callback), cancelable, cancelListener);
        dialog.show(fragmentManager, CONFIRM_TAG);
    }

    /**
     * 选择框
     */
    public static DialogFragment showList(FragmentManager fragmentManager, String title, String[] items, ResultCallback<Integer> callback, boolean cancelable) {
        // A tap arrives as the zero-based position in items; for example, tapping "B" in {"A","B"}
        // gives 1.
        CommonDialogFragment dialog = CommonDialogFragment.createWithCancelListener(new ListDialogFactory(title, items, callback), cancelable, null);
        dialog.show(fragmentManager, LIST_TAG);
        return null;
    }

    /**
     * 日期选择框
     */
    public static DialogFragment showDatePicker(FragmentManager fragmentManager, String title, Calendar defaultValue, ResultCallback<Calendar> callback, boolean cancelable) {
        // defaultValue seeds the picker and is also the object that DateSetListener changes and
        // returns, so the caller's own Calendar is modified in place.
        CommonDialogFragment dialog = CommonDialogFragment.createWithCancelListener(new DatePickerDialogFactory(defaultValue, callback, title), cancelable, null);
        dialog.show(fragmentManager, DATE_TAG);
        return null;
    }

    /**
     * 时间选择框
     */
    public static void showTimePicker(FragmentManager fragmentManager, String title, Calendar defaultValue, ResultCallback<Calendar> callback, boolean cancelable) {
        // This works like the date picker: the same Calendar gets its hour and minute set and is
        // handed back. It is shown under DATE_TAG.
        CommonDialogFragment dialog = CommonDialogFragment.createWithCancelListener(new TimePickerDialogFactory(callback, defaultValue, title), cancelable, null);
        dialog.show(fragmentManager, DATE_TAG);
    }

    /**
     * 输入文本框
     */
    public static void showInput(FragmentManager fragmentManager, String title, ResultCallback<String> callback, boolean cancelable) {
        // The callback gets the raw text, which may be empty, only when OK is pressed. Pressing
        // cancel reports nothing.
        CommonDialogFragment dialog = CommonDialogFragment.createWithCancelListener(new InputDialogFactory(title, callback), cancelable, null);
        dialog.show(fragmentManager, INSERT_TAG);
    }

    /**
     * 密码输入框
     */
    public static void showPasswordInput(FragmentManager fragmentManager, String title, ResultCallback<String> callback, boolean cancelable) {
        // This shares INSERT_TAG with the plain input dialog. The password comes back as an
        // ordinary String.
        CommonDialogFragment dialog = CommonDialogFragment.createWithCancelListener(new PasswordDialogFactory(title, callback), cancelable, null);
        dialog.show(fragmentManager, INSERT_TAG);
    }


    /**
     * 输入一个区间段
     */
    public static void showIntervalInput(FragmentManager fragmentManager, String title, ResultCallback<String[]> callback, boolean cancelable) {
        // The callback receives {min, max} as strings that are neither parsed nor compared.
        CommonDialogFragment dialog = CommonDialogFragment.createWithCancelListener(new IntervalInsertDialogFactory(title, callback), cancelable, null);
        dialog.show(fragmentManager, INTERVAL_INSERT_TAG);
    }

    /**
     * 选择图片的方式
     */
    public static void showSelectImage(FragmentManager fragmentManager, ResultCallback<Integer> callback) {
        // Always cancelable. The choice arrives as SOURCE_CAMERA or SOURCE_GALLERY.
        CommonDialogFragment dialog = CommonDialogFragment.createWithCancelListener(new SimpleImageDialogFactory(callback), true, null);
        dialog.show(fragmentManager, SELECT_IMAGE_TAG);
    }

    /**
     * 选择图片的方式（靠右显示）
     */
    public static void showSideSelectImage(FragmentManager fragmentManager, ResultCallback<Integer> callback) {
        // Same two choices as showSelectImage, but SelectImageDialogFactory places the window
        // against the right edge.
        CommonDialogFragment dialog = CommonDialogFragment.createWithCancelListener(new SelectImageDialogFactory(callback), true, null);
        dialog.show(fragmentManager, SELECT_IMAGE_TAG);
    }

    public static void showUpdate(FragmentManager fragmentManager, String message, ResultCallback<Integer> callback) {
        // All four update methods use create, so none has a cancel listener, and they all share
        // the tag "update".
        CommonDialogFragment dialog = CommonDialogFragment.create(new ConfirmDialogBuilder(message, callback), true);
        dialog.show(fragmentManager, "update");
    }

    public static void showUpdate2(FragmentManager fragmentManager, String title, String message, ResultCallback<Integer> callback) {
        CommonDialogFragment dialog = CommonDialogFragment.create(new UpdateDialogBuilder(title, message, callback), true);
        dialog.show(fragmentManager, "update");
    }

    public static void showUpdate3(FragmentManager fragmentManager, String title, String message, ResultCallback<Integer> callback) {
        CommonDialogFragment dialog = CommonDialogFragment.create(new SingleButtonDialogBuilder(title, message, callback), true);
        dialog.show(fragmentManager, "update");
    }


    public static void showUpdate(FragmentManager fragmentManager, String message, String button, ResultCallback<Integer> callback) {
        CommonDialogFragment dialog = CommonDialogFragment.create(new TipsDialogBuilder(message, button, callback), true);
        dialog.show(fragmentManager, "update");
    }

    /**
     * This reuses SELECT_IMAGE_TAG. Its callback gets 0 when OK is tapped; outside touches are
     * ignored, but back still cancels.
     */
    public static void showPraise(FragmentManager fragmentManager, int diamonds, int points, ResultCallback<Integer> callback) {
        CommonDialogFragment dialog = CommonDialogFragment.createWithCancelListener(new PraiseDialogFactory(diamonds, points, callback), true, null);
        dialog.show(fragmentManager, SELECT_IMAGE_TAG);
    }
}
