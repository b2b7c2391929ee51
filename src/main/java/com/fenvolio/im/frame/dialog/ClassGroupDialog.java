/*
 * Builds a list dialog for picking one class group and reporting its id. build fills a ListView
 * through a ClassGroupAdapter and hands the same groups list to GroupSelectListener, which sets
 * the choice flags on each tap, and to GroupConfirmListener, which reads them when positiveButton
 * is clicked. setOnGroupListener must be called before the user confirms, because the confirm path
 * calls the stored listener.
 */
package com.fenvolio.im.frame.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassGroupBean;
import com.fenvolio.im.v2.adapter.ClassGroupAdapter;

import java.util.List;

public class ClassGroupDialog extends Dialog {

	public ClassGroupDialog(Context context, int theme) {
		super(context, theme);
	}

	public interface OnGroupSelectedListener {
		public void onGroupSelected(String gId);
	}

	public static class ClassGroupDialogBuilder {
		private Activity activity;
		/**
		 * Package-private so GroupConfirmListener can call it once the user confirms a choice.
		 */
		OnGroupSelectedListener groupListener;

		public ClassGroupDialogBuilder(Activity activity) {
			this.activity = activity;

		}

		public ClassGroupDialogBuilder setOnGroupListener(
				OnGroupSelectedListener listener) {
			this.groupListener = listener;
			return this;
		}

		@SuppressLint("Override")
		public ClassGroupDialog build(List<ClassGroupBean.ClassGroupItem> groups) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final ClassGroupDialog dialog = new ClassGroupDialog(activity,
					R.style.frame_dialog_normal_style);
			View view = inflater.inflate(R.layout.base_frame_dialog_list, null);

			final ListView subjectList = (ListView) view
					.findViewById(R.id.list_view);
			// The adapter and both listeners share this one list object, so the flags a tap sets
			// are the ones the adapter draws and the confirm button reads.
			ClassGroupAdapter adapter = new ClassGroupAdapter(activity, groups);
			subjectList.setAdapter(adapter);
			subjectList.setOnItemClickListener(new GroupSelectListener(this,
					groups, adapter, view));

			dialog.addContentView(
					view,
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

			view.findViewById(R.id.negativeButton).setOnClickListener(
					new ClassGroupCancelListener(this, dialog));

			view.findViewById(R.id.positiveButton).setOnClickListener(
					new GroupConfirmListener(this, groups, dialog));

			dialog.setContentView(view);
			return dialog;
		}
	}
}
