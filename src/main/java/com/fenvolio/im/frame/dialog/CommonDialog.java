/*
 * Builds a styled confirm dialog from a fluent builder: the setters store a title, a message or
 * custom view, button labels and listeners, and create() inflates the layout and applies them in
 * one pass. A button is hidden when it has no label, and it is wired for clicks only when it also
 * has a listener. Clicks go through small listener objects that call back into the builder's
 * listeners. A text message takes priority over a custom content view.
 */
package com.fenvolio.im.frame.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;

/**
 * 自定义对话框
 * 
 */
public class CommonDialog extends Dialog {
	public CommonDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class DialogBuilder {
		private Activity activity;
		private String title;
		private String positiveText;
		private String negativeText;
		private String message;
		/**
		 * Defaults to true, so back-press cancels the dialog unless setCancelable(false) is called
		 * before create().
		 */
		private boolean cancelable = true;

		private View contentView;

		/**
		 * Package-private so the button listener classes can read it when a click arrives.
		 */
		DialogInterface.OnClickListener positiveListener;

		DialogInterface.OnClickListener negativeListener;

		/**
		 * The Activity supplies string resources to the setters and the inflater to create().
		 */
		public DialogBuilder(Activity context) {
			this.activity = context;
		}

		public DialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public DialogBuilder setTitle(int title) {
			// getText returns a CharSequence, so the cast to String only works when the string
			// resource has no styling.
			this.title = (String) activity.getText(title);
			return this;
		}

		public DialogBuilder setMessage(int message) {
			this.message = (String) activity.getText(message);
			return this;
		}

		public DialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public DialogBuilder setCancelable(boolean cancel) {
			this.cancelable = cancel;
			return this;
		}
		
		public DialogBuilder setPositiveButton(int id, DialogInterface.OnClickListener listener) {
			this.positiveText = (String) activity.getText(id);
			this.positiveListener = listener;
			return this;
		}

		public DialogBuilder setContentView(View contentView) {
			this.contentView = contentView;
			return this;
		}

		public DialogBuilder setNegativeButton(int id, DialogInterface.OnClickListener listener) {
			this.negativeText = (String) activity.getText(id);
			this.negativeListener = listener;
			return this;
		}

		public DialogBuilder setPositiveButton(String positiveText,
				OnClickListener listener2) {
			this.positiveText = positiveText;
			this.positiveListener = listener2;
			return this;
		}

		public DialogBuilder setNegativeButton(String negativeText,
				OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}

		@SuppressLint("Override")
		public CommonDialog create() {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CommonDialog dialog = new CommonDialog(activity, R.style.frame_dialog_normal_style);
			View layout = inflater.inflate(R.layout.base_frame_dialog_normal, null);
			dialog.addContentView(layout,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.setCancelable(cancelable);
			((TextView) layout.findViewById(R.id.title)).setText(title);
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setText(positiveText);
				// With a label but no listener, the button shows its text but has no click
				// handler.
				if (positiveListener != null) {
					((Button) layout.findViewById(R.id.positiveButton))
							.setOnClickListener(new ButtonDialogClickListener(
									this, dialog));
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButtonView).setVisibility(
						View.GONE);
			}
			// Same rules as the positive button: a label alone shows the button, and a label plus
			// a listener also wires clicks.
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setText(negativeText);
				if (negativeListener != null) {
					((Button) layout.findViewById(R.id.negativeButton))
							.setOnClickListener(new NegativeButtonListener(
									this, dialog));
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.negativeButtonView).setVisibility(
						View.GONE);
			}
			// set the content message
			if (message != null) {
				TextView textView = (TextView)layout.findViewById(R.id.message);
				textView.setText(message);
				// Lets a message taller than the text view scroll inside it instead of being cut
				// off.
				textView.setMovementMethod(ScrollingMovementMethod.getInstance());
			} else if (contentView != null) {
				// if no message set
				// add the contentView to the dialog body
				((LinearLayout) layout.findViewById(R.id.content))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(
						contentView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// The divider between the buttons only makes sense when both are shown. For example, a
			// positive label with a null negativeText hides it.
			if (negativeText == null || positiveText == null) {
				layout.findViewById(R.id.buttonView_line).setVisibility(
						View.GONE);
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
	
}
