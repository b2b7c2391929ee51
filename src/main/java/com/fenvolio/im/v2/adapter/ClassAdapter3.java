/*
 * Lists classes grouped by grade under a school heading, each row offering a join action or
 * showing that the class is already joined. getView compares each class's grade with its
 * neighbours to decide which headings and dividers to show, so rows of one grade must be adjacent
 * to get one heading per grade. Clicking an unjoined row passes its class id to the
 * ClassAddListener through ClassClickListener, while joined rows get ClassAddedClickListener. The
 * school name is set separately through setSchoolName and is read only when the first row binds.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter3 extends BaseAdapter {
	private List<ClassData> classes;
	private LayoutInflater inflater;
	/**
	 * Read only when the first row binds; until setSchoolName is called it is null and the school
	 * heading shows no text.
	 */
	private String schoolName;
	/**
	 * Package-visible; ClassClickListener reads it on a click, so a null listener makes a click on
	 * an unjoined row throw.
	 */
	ClassAddListener listener;

	public ClassAdapter3(List<ClassData> classes, Context context,
			ClassAddListener listener) {
		this.listener = listener;
		this.inflater = LayoutInflater.from(context);
		this.classes = new ArrayList<ClassData>();
		for (ClassData c : classes) {
			this.classes.add(c);
		}
	}

	/**
	 * Builds a fresh copy and redraws; headings and dividers are recomputed from the new order.
	 */
	public void setClasses(List<ClassData> classes) {
		this.classes = new ArrayList<ClassData>();
		for (ClassData c : classes) {
			this.classes.add(c);
		}
		this.notifyDataSetChanged();
	}

	public int getCount() {
		if (classes != null) {
			return classes.size();
		}
		return 0;
	}

	public Object getItem(int position) {
		return classes.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ClassViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.v2_teacher_add_class_item,
					null);
			holder = new ClassViewHolder();

			holder.addView = convertView.findViewById(R.id.view_add);
			holder.schoolView = convertView.findViewById(R.id.view_school);
			holder.gradeView = convertView.findViewById(R.id.view_grade);

			holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
			holder.addText = (TextView) convertView.findViewById(R.id.txt_add);
			holder.schoolNameView = (TextView) convertView
					.findViewById(R.id.txt_school_name);
			holder.gradeNameView = (TextView) convertView
					.findViewById(R.id.txt_grade_name);
			holder.addImage = (ImageView) convertView.findViewById(R.id.img_add);
			holder.bottomLine = convertView.findViewById(R.id.bottom_line);

			convertView.setTag(holder);
		} else {
			holder = (ClassViewHolder) convertView.getTag();
		}

		ClassData data = classes.get(position);

		// An isJoin of 0 gets the add icon, add color, add text and background, and a click calls
		// the listener with this class id; any other value gets the joined text on a transparent
		// background.
		if (data.getIsJoin() == 0) {
			holder.addImage.setVisibility(View.VISIBLE);
			holder.addText.setTextColor(inflater.getContext().getResources()
					.getColor(R.color.campus_add2class_item_class_add));
			holder.addText.setText(inflater.getContext().getResources()
					.getString(R.string.add2class_item_noAdd));

			holder.addView.setOnClickListener(new ClassClickListener(this, data));
			holder.addView
					.setBackgroundResource(R.drawable.v2_campus_add2class_add_bg);
		} else {
			holder.addImage.setVisibility(View.GONE);
			holder.addText.setTextColor(inflater.getContext().getResources()
					.getColor(R.color.f3));
			holder.addText.setText(inflater.getContext().getResources()
					.getString(R.string.add2class_item_hasAdd));
			// Replacing the handler matters for recycled rows: otherwise a joined class could keep
			// the ClassClickListener from an unjoined class last bound to the same view.
			holder.addView.setOnClickListener(new ClassAddedClickListener(this));
			holder.addView.setBackgroundColor(inflater.getContext()
					.getResources().getColor(R.color.transparent));
		}
		// school header on the first row, grade header where the grade changes
		if (position == 0) {
			// The first row shows both headings whatever its grade.
			holder.schoolView.setVisibility(View.VISIBLE);
			holder.schoolNameView.setText(schoolName);
			holder.gradeView.setVisibility(View.VISIBLE);
			holder.gradeNameView.setText(GradeSubjectUtils.gradeName(data
					.getGradeId()));
		} else if (data.getGradeId() != classes.get(position - 1).getGradeId()) {
			// For example, grades 7, 7, 8 show the grade heading on rows 0 and 2 and hide it on
			// row 1; the school heading stays hidden on every row after the first.
			holder.gradeView.setVisibility(View.VISIBLE);
			holder.gradeNameView.setText(GradeSubjectUtils.gradeName(data
					.getGradeId()));
			holder.schoolView.setVisibility(View.GONE);
		} else {
			holder.schoolView.setVisibility(View.GONE);
			holder.gradeView.setVisibility(View.GONE);
		}
		// The divider is hidden on the last row and on the last row of each grade run; with grades
		// 7, 7, 8 only row 0 shows it.
		if (position == getCount() - 1) {
			holder.bottomLine.setVisibility(View.GONE);
		} else if (data.getGradeId() != classes.get(position + 1).getGradeId()) {

			holder.bottomLine.setVisibility(View.GONE);
		} else {
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
		holder.nameView.setText(data.getClassName());
		return convertView;
	}

	/**
	 * Only stores the name; rows already drawn keep the old heading until the list redraws.
	 */
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	/**
	 * Appends and redraws; the neighbour checks then also run across the old last and new first
	 * class.
	 */
	public void addClasses(List<ClassData> classes) {
		this.classes.addAll(classes);
		this.notifyDataSetChanged();
	}

	/**
	 * Returns the live internal list.
	 */
	public List<ClassData> getClasses() {
		return classes;
	}

	/**
	 * Receives the class id of the row whose add area was clicked.
	 */
	public interface ClassAddListener{
		public void onAddClass(String classId);
	}
	
	class ClassViewHolder {
		public View addView;
		public View schoolView;
		public View gradeView;
		public View bottomLine;
		public TextView nameView;
		public TextView addText;
		public TextView schoolNameView;
		public TextView gradeNameView;
		public ImageView addImage;
	}
}
