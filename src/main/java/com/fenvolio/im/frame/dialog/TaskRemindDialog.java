/*
 * Shows a reminder with a point count, a diamond count and two buttons whose clicks go to the
 * builder's listeners. The dialog is not cancelable and a key listener swallows the search key, so
 * back-press does not close it. The button handlers have to dismiss it.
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
import android.widget.TextView;

import com.fenvolio.im.R;

/**
 * 自定义对话框
 * 
 */
public class TaskRemindDialog extends Dialog {
	public TaskRemindDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Activity activity;

		/**
		 * Both counts stay 0 when their setters are not called.
		 */
		private int diamondNum;
		private int pointNum;

		DialogInterface.OnClickListener positiveListener;

		DialogInterface.OnClickListener negativeListener;

		public Builder(Activity context) {
			this.activity = context;
		}

		public Builder setDiamondNum(int diamondNum) {
			this.diamondNum = diamondNum;
			return this;
		}

		public Builder setPointNum(int pointNum) {
			this.pointNum = pointNum;
			return this;
		}

		public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
			this.negativeListener = listener;
			return this;
		}

		@SuppressLint("Override")
		public TaskRemindDialog create() {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final TaskRemindDialog dialog = new TaskRemindDialog(activity, R.style.frame_dialog_normal_style);
			View layout = inflater.inflate(R.layout.base_frame_dialog_task_remind, null);
			// After the layout is added, the counts are written with String.valueOf, because
			// setText(int) would look the number up as a string resource id.
			dialog.addContentView(layout,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			((TextView)layout.findViewById(R.id.point_num)).setText(String.valueOf(pointNum));
			((TextView)layout.findViewById(R.id.diamond_num)).setText(String.valueOf(diamondNum));
			// Without a listener, the button stays in the layout but clicks do nothing.
			if (positiveListener != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setOnClickListener(new TaskRemindPositiveListener(this, dialog));
			}

			if (negativeListener != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setOnClickListener(new TaskRemindNegativeListener(this, dialog));
			}

			dialog.setContentView(layout);
			// With cancelable set to false, neither back-press nor an outside touch closes the
			// dialog.
			dialog.setCancelable(false);
			// Adds search-key handling on top of that; see TaskRemindKeyListener.
			dialog.setOnKeyListener(new TaskRemindKeyListener(this));
			return dialog;
		}
	}
}
