/*
 * Builds a dialog for choosing one grade from twelve buttons split across two switchable panels.
 * build inflates the layout, stores the two tab labels and panel views in builder fields,
 * registers the builder itself as the click listener for all twelve grade buttons, and attaches
 * separate listeners to the tab labels and the two action buttons. A grade click records its
 * number in selectedGrade and restyles the buttons, while showTab toggles which panel is visible.
 * The builder keeps state, so each build call overwrites the view fields set by the previous one.
 */
package com.fenvolio.im.frame.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolio.im.R;

public class GradeDialog extends Dialog {

	public GradeDialog(Context context, int theme) {
		super(context, theme);
	}

	public interface OnGradeSelectedListener {
		public void onGradeSelected(int gradeFrist);
	}

	public static class GradeDialogBuilder implements View.OnClickListener {

		Activity activity;
		/**
		 * The tab labels and first panel are package-private so listeners in this package can
		 * reach them; showTab reads them, so build must run before it is called.
		 */
		TextView gmLabel, gsLabel;
		View gmView;
		private View gsView;
		private Button[] buttons;

		public GradeDialogBuilder(Activity activity) {
			this.activity = activity;
		}

		OnGradeSelectedListener gradeListener;

		/**
		 * -1 means no grade has been tapped yet; otherwise it holds 1 to 12 from the most recently
		 * tapped button.
		 */
		int selectedGrade = -1;

		@Override
		public void onClick(View v) {
			// Maps each grade button id to its number, for example a tap on grade_07 stores 7;
			// clicks from any other view match no case and have no effect.
			switch (v.getId()) {
			case R.id.grade_01:
				selectGrade(1, v);
				break;
			case R.id.grade_02:
				selectGrade(2, v);
				break;
			case R.id.grade_03:
				selectGrade(3, v);
				break;
			case R.id.grade_04:
				selectGrade(4, v);
				break;
			case R.id.grade_05:
				selectGrade(5, v);
				break;
			case R.id.grade_06:
				selectGrade(6, v);
				break;
			case R.id.grade_07:
				selectGrade(7, v);
				break;
			case R.id.grade_08:
				selectGrade(8, v);
				break;
			case R.id.grade_09:
				selectGrade(9, v);
				break;
			case R.id.grade_10:
				selectGrade(10, v);
				break;
			case R.id.grade_11:
				selectGrade(11, v);
				break;
			case R.id.grade_12:
				selectGrade(12, v);
				break;
			}
		}

		public GradeDialogBuilder setOnGradeListener(
				OnGradeSelectedListener listener) {
			gradeListener = listener;
			return this;
		}

		@SuppressLint("Override")
		public GradeDialog build() {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final GradeDialog dialog = new GradeDialog(activity,
					R.style.frame_dialog_normal_style);
			View layout = inflater.inflate(
					R.layout.base_frame_dialog_grade, null);
			gmLabel = (TextView) layout.findViewById(R.id.txt_g_m);
			gsLabel = (TextView) layout.findViewById(R.id.txt_g_s);
			gmView = layout.findViewById(R.id.gm_view);
			gsView = layout.findViewById(R.id.gs_view);
			
			gmLabel.setOnClickListener(new ColorTabSelectListener(this));
			gsLabel.setOnClickListener(new ColorTabSwitchListener(this));
			final Button grade_01 = (Button) layout.findViewById(R.id.grade_01);
			final Button grade_02 = (Button) layout.findViewById(R.id.grade_02);
			final Button grade_03 = (Button) layout.findViewById(R.id.grade_03);
			final Button grade_04 = (Button) layout.findViewById(R.id.grade_04);
			final Button grade_05 = (Button) layout.findViewById(R.id.grade_05);
			final Button grade_06 = (Button) layout.findViewById(R.id.grade_06);
			final Button grade_07 = (Button) layout.findViewById(R.id.grade_07);
			final Button grade_08 = (Button) layout.findViewById(R.id.grade_08);
			final Button grade_09 = (Button) layout.findViewById(R.id.grade_09);
			final Button grade_10 = (Button) layout.findViewById(R.id.grade_10);
			final Button grade_11 = (Button) layout.findViewById(R.id.grade_11);
			final Button grade_12 = (Button) layout.findViewById(R.id.grade_12);

			grade_01.setOnClickListener(this);
			grade_02.setOnClickListener(this);
			grade_03.setOnClickListener(this);
			grade_04.setOnClickListener(this);
			grade_05.setOnClickListener(this);
			grade_06.setOnClickListener(this);
			grade_07.setOnClickListener(this);
			grade_08.setOnClickListener(this);
			grade_09.setOnClickListener(this);
			grade_10.setOnClickListener(this);
			grade_11.setOnClickListener(this);
			grade_12.setOnClickListener(this);

			// Collected so that selectGrade can reset every grade button's background before
			// highlighting the tapped one.
			buttons = new Button[] { grade_01, grade_02, grade_03, grade_04,
					grade_05, grade_06, grade_07, grade_08, grade_09, grade_10,
					grade_11, grade_12 };

			dialog.addContentView(
					layout,
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

			// The view with id positiveButton is labelled with dialog_choice_n and given the
			// cancel listener, while negativeButton below is labelled with dialog_choice_y and
			// given the confirm listener; the buttons' roles follow these listeners, not the ids.
			Button btn_cancel = ((Button) layout
					.findViewById(R.id.positiveButton));
			btn_cancel.setText(activity.getResources().getString(
					R.string.dialog_choice_n));
			layout.findViewById(R.id.positiveButton)
					.setOnClickListener(
							new DialogCancelListener(this, dialog));

			Button btn_ok = ((Button) layout
					.findViewById(R.id.negativeButton));
			btn_ok.setText(activity.getResources().getString(
					R.string.dialog_choice_y));
			layout.findViewById(R.id.negativeButton).setOnClickListener(
					new GradeConfirmListener(this, dialog));
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * Shows the first tab's grades (gmView) or the second tab's (gsView) and marks its label.
		 */
		void showTab(boolean first) {
			// After each call exactly one panel is visible and exactly one label is selected; GONE
			// also removes the hidden panel from the layout.
			gmView.setVisibility(first ? View.VISIBLE : View.GONE);
			gsView.setVisibility(first ? View.GONE : View.VISIBLE);
			gmLabel.setSelected(first);
			gsLabel.setSelected(!first);
		}

		private void selectGrade(int grade, View v) {
			selectedGrade = grade;
			// All twelve buttons are reset first so only the tapped one keeps the highlight
			// drawable; for example tapping grade_03 after grade_05 leaves only grade_03
			// highlighted.
			for (Button b : buttons) {
				b
						.setBackgroundResource(R.drawable.v2_btn_color_round_br_cbcbcb);
			}
			// v is the tapped button itself, as passed in from onClick.
			v.setBackgroundResource(R.drawable.v2_btn_color_round_br_4fd263);
		}
	}
}
