/*
 * Builds and updates a centered card dialog with a message line, a description, an optional bottom
 * note, an icon, a close icon and up to two buttons. The Builder only stores values until create
 * (or build) inflates the layout and picks each view's text and visibility from those values. It
 * wraps the listeners in CommonPositiveListener, CommonNegativeListener and CommonDismissListener,
 * which keep the builder and read its listener fields at click time. Once the dialog exists, its
 * own setters rewrite a text view by id and reveal it, and onCreate raises the window 44 dp above
 * center.
 */
package com.example.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.view.ViewCompat;

import com.example.ui.R;
import com.example.ui.util.DensityUtil2;

/**
 * The constructors are package-private or protected, so outside this package only Builder.create
 * or a subclass makes an instance.
 */
public class CommonDialog2 extends Dialog {
    CommonDialog2(@NonNull Context context) {
        super(context);
    }

    CommonDialog2(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected CommonDialog2(@NonNull Context context,
                            boolean cancelable,
                            @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Replaces the bottom note and reveals it, even when create hid it because setBottomVisible
     * was false.
     */
    public void setBottomMessage(String message) {
        setTextById(R.id.id_dialog_bottom_message, message);
    }

    public void setDescription(String description) {
        setTextById(R.id.id_dialog_txt_desc, description);
    }

    /**
     * Targets the same view that the Builder's title, messageRes and spannableMessage fill, so it
     * replaces whichever text create chose.
     */
    public void setMessage(String message) {
        setTextById(R.id.id_dialog_txt_message, message);
    }

    public void setSpannableMessage(SpannableString message) {
        setSpannableTextById(R.id.id_dialog_txt_message, message);
    }

    // Other names callers use on a shown dialog: the title is in the message slot, the content
    // in the description slot.

    public void updateTitle(String title) {
        setMessage(title);
    }

    public void setTitleText(String title) {
        setMessage(title);
    }

    public void updateContent(String content) {
        setDescription(content);
    }

    public void updateMessage(String message) {
        setDescription(message);
    }

    public void setContentText(String content) {
        setDescription(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getWindow can return null; the dialog then keeps its default placement.
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        // With CENTER gravity, y is an offset from the vertical center, so the negative value
        // below moves the card up.
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The -44 dp goes through DensityUtil2.dpToPx to get the pixel offset that the window
        // attributes take.
        layoutParams.y = DensityUtil2.dpToPx(getContext(), -44.0F);
        // Editing the returned params alone is not applied; setAttributes pushes the change to the
        // window.
        dialogWindow.setAttributes(layoutParams);
    }

    private void setTextById(@IdRes int id, String text) {
        // findViewById returns null when the layout lacks the id, and the instanceof check then
        // skips the update silently.
        final View v = findViewById(id);
        if (v instanceof TextView) {
            if (v.getVisibility() != View.VISIBLE) {
                v.setVisibility(View.VISIBLE);
            }
            ((TextView) v).setText(text);
        }
    }

    /**
     * Same as setTextById, but it keeps the SpannableString as a CharSequence so its spans reach
     * the TextView.
     */
    private void setSpannableTextById(@IdRes int id, SpannableString text) {
        final View v = findViewById(id);
        if (v instanceof TextView) {
            if (v.getVisibility() != View.VISIBLE) {
                v.setVisibility(View.VISIBLE);
            }
            ((TextView) v).setText(text);
        }
    }

    /**
     * Collects options through chainable setters and checks nothing until create. One builder can
     * create several dialogs, and every click wrapper made for them reads this builder's listener
     * fields.
     */
    public static class Builder {
        private Context context;
        private String title;
        /**
         * 0 means unset. create tests messageRes, descRes and both button text resources against
         * 0.
         */
        private @StringRes
        int messageRes;
        private @StringRes
        int descRes;
        private String desc;
        private String htmlDesc;
        private int positiveTextRes, negativeTextRes;
        private String positiveText, negativeText;
        /**
         * Used when setIconRes is never called.
         */
        private @DrawableRes
        int iconRes = R.drawable.ic_bg_tips_failed;
        private boolean bottomVisible;
        private String bottomMessage;
        /**
         * Package-visible rather than private so the click wrappers can read them when a button is
         * tapped.
         */
        DialogInterface.OnClickListener positiveListener, negativeListener;
        DialogInterface.OnDismissListener dismissListener;
        /**
         * Defaults to false, so unless set, the back key does not cancel the dialog.
         */
        private boolean cancelable;
        private boolean hideLogo;
        private boolean compact;
        private SpannableString spannableMessage;
        private boolean canceledOnTouchOutside;
        private boolean showClose;
        private boolean singleButton;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A non-zero resource wins over text from setPositiveButton. A listener from
         * setPositiveButton or setPositiveListener is still needed for the button to show.
         */
        public Builder setPositiveButtonRes(@StringRes int positiveTextRes) {
            this.positiveTextRes = positiveTextRes;
            return this;
        }

        public Builder setBottomVisible(boolean bottomVisible) {
            this.bottomVisible = bottomVisible;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            this.hideLogo = hidden;
            return this;
        }

        public Builder setNegativeButtonRes(@StringRes int negativeTextRes) {
            this.negativeTextRes = negativeTextRes;
            return this;
        }

        /**
         * In create, a non-zero resource replaces desc text.
         */
        public Builder setDescRes(@StringRes int descRes) {
            this.descRes = descRes;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        /**
         * The HTML is parsed with Html.fromHtml only in create, and the styled result replaces any
         * desc or descRes text.
         */
        public Builder setHtmlDesc(String desc) {
            this.htmlDesc = desc;
            return this;
        }

        /**
         * In create this drops the icon background and tightens the root padding.
         */
        public Builder setCompact(boolean compact) {
            this.compact = compact;
            return this;
        }


        /**
         * Text alone does not show the button: a non-null listener is also needed, and
         * setSingleButton(true) hides it regardless.
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessageRes(@StringRes int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        /**
         * The button appears only with a non-empty text (or setPositiveButtonRes) and a non-null
         * listener.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * This also reveals the close icon. Tapping it then calls this listener instead of
         * dismissing the dialog.
         */
        public Builder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }


        public Builder setBottomMessage(String bottomMessage) {
            this.bottomMessage = bottomMessage;
            return this;
        }

        /**
         * In create this replaces any title or messageRes text on the message line, and it shows
         * that line even when both are unset.
         */
        public Builder setSpannableMessage(SpannableString message) {
            this.spannableMessage = message;
            return this;
        }

        // The setters below are the other names that callers use for the ones above: a title
        // goes to the message slot, a message or content to the description slot.

        public Builder setTitleText(String title) {
            return setTitle(title);
        }

        public Builder setTitleRes(@StringRes int titleRes) {
            return setMessageRes(titleRes);
        }

        public Builder setMessage(String message) {
            return setDesc(message);
        }

        public Builder setContent(String content) {
            return setDesc(content);
        }

        public Builder setContentText(String content) {
            return setDesc(content);
        }

        public Builder setContentText(@StringRes int contentRes) {
            return setDescRes(contentRes);
        }

        public Builder setContentRes(@StringRes int contentRes) {
            return setDescRes(contentRes);
        }

        public Builder setPositiveText(@StringRes int positiveTextRes) {
            return setPositiveButtonRes(positiveTextRes);
        }

        public Builder setPositiveButtonText(@StringRes int positiveTextRes) {
            return setPositiveButtonRes(positiveTextRes);
        }

        public Builder setNegativeText(@StringRes int negativeTextRes) {
            return setNegativeButtonRes(negativeTextRes);
        }

        public Builder setNegativeButtonText(@StringRes int negativeTextRes) {
            return setNegativeButtonRes(negativeTextRes);
        }

        public Builder setPositiveClickListener(DialogInterface.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public Builder setPositiveButtonListener(DialogInterface.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public Builder setNegativeClickListener(DialogInterface.OnClickListener listener) {
            return setNegativeListener(listener);
        }

        public Builder setNegativeButtonListener(DialogInterface.OnClickListener listener) {
            return setNegativeListener(listener);
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setCancelOutside(boolean cancel) {
            return setCanceledOnTouchOutside(cancel);
        }

        /**
         * Shows the close icon even without a dismiss listener; it then just closes the dialog.
         */
        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setCloseVisible(boolean showClose) {
            return setShowClose(showClose);
        }

        /**
         * Only the positive button, whatever negative one was set.
         */
        public Builder setSingleButton(boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }

        /**
         * Same as create: each call inflates a fresh layout and makes a new dialog.
         */
        public CommonDialog2 build() {
            return create();
        }

        public CommonDialog2 create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.dialog_new_common, null);
            final CommonDialog2 dialog = new CommonDialog2(context,
                    R.style.Dialog);
            dialog.setCancelable(cancelable);
            // Runs after setCancelable. Android's Dialog turns cancelable on when this gets true,
            // so setCanceledOnTouchOutside(true) also lets the back key cancel, even after
            // setCancelable(false).
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            boolean titleNotEmpty = TextUtils.isEmpty(title) ? false : true;
            boolean messageResSet = messageRes != 0;
            TextView textView = layout.findViewById(R.id.id_dialog_txt_message);
            // The line is visible when a title or messageRes exists. Texts are applied in order
            // title, messageRes, spannableMessage, each overwriting the last: for example, title
            // "Saved" plus a messageRes shows the resource text.
            textView.setVisibility(titleNotEmpty || messageResSet ? View.VISIBLE : View.GONE);
            if (titleNotEmpty) {
                textView.setText(title);
            }
            if (messageResSet) {
                textView.setText(messageRes);
            }
            // Overwrites title and messageRes text and forces the line visible.
            if (null != spannableMessage) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(spannableMessage);
            }

            // Only the plain desc string counts here. descRes and htmlDesc affect the view's
            // visibility but not the title size rule below.
            boolean descNotEmpty = TextUtils.isEmpty(desc) ? false : true;
            TextView descTextView = layout.findViewById(R.id.id_dialog_txt_desc);
            // Same precedence as the message line: desc, then descRes, then htmlDesc, with later
            // ones overwriting.
            descTextView.setVisibility(descNotEmpty || descRes != 0 ||
                    !TextUtils.isEmpty(htmlDesc) ? View.VISIBLE : View.GONE);
            if (descNotEmpty) {
                descTextView.setText(desc);
            }
            if (descRes != 0) {
                descTextView.setText(descRes);
            }
            if (!TextUtils.isEmpty(htmlDesc)) {
                descTextView.setText(Html.fromHtml(htmlDesc));
            }
            // The message line uses sp_17 when a title string is set and desc is empty, and sp_16
            // otherwise. For example, title "Done" with only descRes gets sp_17, while messageRes
            // alone gets sp_16. COMPLEX_UNIT_PX is used because getDimension already returns
            // pixels.
            if (titleNotEmpty && !descNotEmpty) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_17));
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_16));
            }
            TextView no = layout.findViewById(R.id.id_dialog_input_cancel);
            TextView yes = layout.findViewById(R.id.id_dialog_input_ok);
            boolean posTextSet = positiveTextRes != 0;
            // a button is shown only when it has a text and a listener
            boolean showPositive = (!TextUtils.isEmpty(positiveText) || posTextSet) && positiveListener != null;
            // A non-zero resource takes precedence over positiveText when both are set.
            if (showPositive) {
                if (posTextSet) {
                    yes.setText(positiveTextRes);
                } else {
                    yes.setText(positiveText);
                }
                // The wrapper keeps this builder and reads positiveListener when clicked, so a
                // setter call after create changes what the shown button calls.
                yes.setOnClickListener(new CommonPositiveListener(this, dialog));
            }
            boolean negTextSet = negativeTextRes != 0;
            // singleButton overrides any negative text and listener. A button that is not shown
            // gets no click handler and is set GONE below.
            boolean showNegative = !singleButton && (!TextUtils.isEmpty(negativeText) || negTextSet) && negativeListener != null;
            if (showNegative) {
                if (negTextSet) {
                    no.setText(negativeTextRes);
                } else {
                    no.setText(negativeText);
                }
                // Attached only when negativeListener is non-null, which matters because the
                // wrapper calls that field directly.
                no.setOnClickListener(new CommonNegativeListener(this, dialog));
            }
            TextView bottomTextView = layout.findViewById(R.id.id_dialog_bottom_message);
            // bottomMessage is ignored unless bottomVisible is true. A null message with
            // bottomVisible true shows an empty line.
            bottomTextView.setVisibility(bottomVisible ? View.VISIBLE : View.GONE);
            if (bottomVisible) {
                bottomTextView.setText(bottomMessage);
            }

            ImageView logo = layout.findViewById(R.id.id_dialog_logo);
            // Set even when hideLogo is true; the whole logo frame is hidden below instead.
            logo.setImageResource(iconRes);

            if (compact) {
                layout.findViewById(R.id.id_dialog_icon_bg).setVisibility(View.GONE);
                ViewCompat.setBackground(logo, null);
                // Start and end get 20 dp each, while top and bottom become 0, replacing the
                // root's own vertical padding. Relative padding makes start and end follow
                // right-to-left layouts.
                ViewCompat.setPaddingRelative(layout, DensityUtil2.dpToPx(layout.getContext(), 20.0F), 0, DensityUtil2.dpToPx(layout.getContext(), 20.0F), 0);
            }

            int noVis = showNegative ? View.VISIBLE : View.GONE;
            int yesVis = showPositive ? View.VISIBLE : View.GONE;
            // With only the positive button, id_empty_space is hidden too. With no buttons at all,
            // it keeps the layout's visibility.
            if (showPositive && !showNegative) {
                layout.findViewById(R.id.id_empty_space).setVisibility(View.GONE);
            }
            layout.findViewById(R.id.id_dialog_logo_fl).setVisibility(hideLogo ? View.GONE : View.VISIBLE);
            no.setVisibility(noVis);
            yes.setVisibility(yesVis);
            // All views are prepared first. From here on, the dialog's setTextById finds these
            // views.
            dialog.setContentView(layout);

            ImageView closeIv = layout.findViewById(R.id.closeIv);
            //默认关闭叉按钮状态
            boolean dismiss = dismissListener != null || showClose;
            int visibility = dismiss ? View.VISIBLE : View.GONE;
            closeIv.setVisibility(visibility);
            // The handler is attached even while the icon is hidden. When a dismissListener exists
            // it is called instead of dismiss, so the dialog stays open unless that listener
            // closes it.
            closeIv.setOnClickListener(new CommonDismissListener(this, dialog));
            return dialog;
        }
    }
}
