/*
 * Builds the update prompt dialog from a fluent builder: the setters store a title, a message or
 * custom view, button labels and listeners, and create() inflates the update layout and applies
 * them. A null title hides the whole title area, a missing label hides its button, and a text
 * message takes priority over a custom view. Button clicks reach the builder's listeners through
 * UpdatePositiveListener and UpdateNegativeListener.
 */
package com.fenvolio.im.frame.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
public class UpdateDialog extends Dialog {
	public UpdateDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Activity activity;
		private String title;
		private String positiveText;
		private String negativeText;
		private String message;

		private View contentView;

		/**
		 * Package-private so UpdatePositiveListener can read it when a click arrives.
		 */
		DialogInterface.OnClickListener positiveListener;

		DialogInterface.OnClickListener negativeListener;

		/**
		 * The Activity supplies string resources to the setters and the inflater to create().
		 */
		public Builder(Activity context) {
			this.activity = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setTitle(int title) {
			// getText returns a CharSequence, so the cast to String needs an unstyled string
			// resource.
			this.title = (String) activity.getText(title);
			return this;
		}

		public Builder setMessage(int message) {
			this.message = (String) activity.getText(message);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentView(View contentView) {
			this.contentView = contentView;
			return this;
		}

		public Builder setPositiveButton(int id, DialogInterface.OnClickListener listener) {
			this.positiveText = (String) activity.getText(id);
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int id, DialogInterface.OnClickListener listener) {
			this.negativeText = (String) activity.getText(id);
			this.negativeListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveText,
				OnClickListener listener2) {
			this.positiveText = positiveText;
			this.positiveListener = listener2;
			return this;
		}

		public Builder setNegativeButton(String negativeText,
				OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}

		@SuppressLint("Override")
		public UpdateDialog create() {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// There is no setCancelable call, so back-press cancels the dialog by default.
			final UpdateDialog dialog = new UpdateDialog(activity, R.style.frame_dialog_normal_style);
			// This layout must provide title_view, title, message and content, plus both buttons
			// and their container views.
			View layout = inflater.inflate(R.layout.base_frame_dialog_update, null);
			dialog.addContentView(layout,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Hiding title_view, not just clearing the text, removes the empty title space when no
			// title is given.
			if(title == null) {
				layout.findViewById(R.id.title_view).setVisibility(View.GONE);
			}else{
				layout.findViewById(R.id.title_view).setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(R.id.title)).setText(title);
			}
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setText(positiveText);
				// A labelled button without a listener is shown but has no click handler.
				if (positiveListener != null) {
					((Button) layout.findViewById(R.id.positiveButton))
							.setOnClickListener(new UpdatePositiveListener(
									this, dialog));
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButtonView).setVisibility(
						View.GONE);
			}
			// Same rules as the positive button: no label hides its container, and a label plus a
			// listener wires clicks.
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setText(negativeText);
				if (negativeListener != null) {
					((Button) layout.findViewById(R.id.negativeButton))
							.setOnClickListener(new UpdateNegativeListener(
									this, dialog));
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.negativeButtonView).setVisibility(
						View.GONE);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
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
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
