/*
 * Binds one study summary row per map, where each map holds the row's values under integer keys 2
 * through 22, read as strings and parsed to ints where counts are needed. A row shows subject and
 * task text, a pie chart fed from eight keys, an optional two-line chart, objective and subjective
 * test sections whose bars are scaled from the width passed in, and a score and rank. The adapter
 * keeps its own list copy, replaced wholesale by setItems, which then notifies the list.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.view.canva.LineChartView;
import com.fenvolio.im.frame.view.canva.PieChartView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudyListAdapter extends BaseAdapter {

	/**
	 * The adapter's own list; its entries are the same map objects the caller passed, so changing
	 * a map's contents changes its row on the next bind.
	 */
	private List<HashMap<Integer,Object>> items;

	private LayoutInflater inflater;
	/**
	 * Pixel width each progress bar is scaled against after subtracting its total label's measured
	 * width.
	 */
	private int width;

	public StudyListAdapter(List<HashMap<Integer,Object>> items, Context context,int width) {
		inflater = LayoutInflater.from(context);
		this.width = width;
		this.items = new ArrayList<HashMap<Integer,Object>>();
		for(HashMap<Integer,Object> chat : items){
			this.items.add(chat);
		}
	}



	public void setItems(List<HashMap<Integer,Object>> items){
		this.items = new ArrayList<HashMap<Integer, Object>>();
		for(HashMap<Integer,Object> chat : items){
			this.items.add(chat);
		}
		// Notifies after the swap so the list rebinds every row from the new copy.
		super.notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return items != null?items.size():0;
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		StudyViewHolder holder;

		if(view == null){
			view = inflater.inflate(R.layout.v2_item_list_child_study,null);
			holder = new StudyViewHolder();
			holder.pieChartView = (PieChartView2)view.findViewById(R.id.pieView);
			holder.subjectText = (TextView)view.findViewById(R.id.txt_sub);
			holder.finishedTaskText = (TextView)view.findViewById(R.id.txt_fintask);
			holder.chartContainer = view.findViewById(R.id.map_view);
			holder.lineChartView = (LineChartView)view.findViewById(R.id.draw_view);
			holder.objectiveTotalText = (TextView)view.findViewById(R.id.txt_obj_tol);
			holder.objectiveFinishedText = (TextView)view.findViewById(R.id.txt_obj_fin);
			holder.objectiveTotalBar = view.findViewById(R.id.view_obj_tol);
			holder.objectiveFinishedBar = view.findViewById(R.id.view_obj_fin);
			holder.objectiveScoreText = (TextView)view.findViewById(R.id.txt_obj_sca);
			holder.subjectiveTotalText = (TextView)view.findViewById(R.id.txt_sub_tol);
			holder.subjectiveFinishedText = (TextView)view.findViewById(R.id.txt_sub_fin);
			holder.subjectiveUnresolvedText = (TextView)view.findViewById(R.id.txt_sub_unr);
			holder.subjectiveScoreText = (TextView)view.findViewById(R.id.txt_sub_sca);
			holder.subjectiveTotalBar = view.findViewById(R.id.view_sub_tol);
			holder.subjectiveFinishedBar = view.findViewById(R.id.view_sub_fin);
			holder.subjectiveUnresolvedBar = view.findViewById(R.id.view_sub_unr);
			holder.testTotalView = view.findViewById(R.id.view_test_total);
			holder.objectiveTestView = view.findViewById(R.id.view_test_obj);
			holder.subjectiveTestView = view.findViewById(R.id.view_test_sub);
			holder.scoreText = (TextView)view.findViewById(R.id.txt_score);
			holder.rankText = (TextView)view.findViewById(R.id.txt_rank);
			view.setTag(holder);
		}else {
			holder = (StudyViewHolder)view.getTag();
		}

		HashMap<Integer,Object> studyItems = items.get(i);

		holder.subjectText.setText(String.valueOf(studyItems.get(2)));
		holder.finishedTaskText.setText(String.valueOf(studyItems.get(3)));

		holder.pieChartView.setWidth(DensityUtil2.dpToPx(inflater.getContext(),125.0F));
		holder.pieChartView.setDividerHeight(DensityUtil2.dpToPx(inflater.getContext(), 50.0F));
		// Each value is read via String.valueOf and parsed, so a missing key becomes the text null
		// and throws NumberFormatException. The array takes keys 4 to 9, then 11 before 10, and is
		// passed to the pie chart in that order.
		int [] anglea = new int[] {Integer.parseInt(String.valueOf(studyItems.get(4))),
										Integer.parseInt(String.valueOf(studyItems.get(5))),
										Integer.parseInt(String.valueOf(studyItems.get(6))),
										Integer.parseInt(String.valueOf(studyItems.get(7))),
										Integer.parseInt(String.valueOf(studyItems.get(8))),
										Integer.parseInt(String.valueOf(studyItems.get(9))),
										Integer.parseInt(String.valueOf(studyItems.get(11))),
										Integer.parseInt(String.valueOf(studyItems.get(10)))};
		holder.pieChartView.setAngle1(anglea);
		holder.pieChartView.invalidate();
		// A key 12 value of exactly the text 0 hides the line chart; otherwise the chart is
		// cleared first, because a recycled row still holds the previous row's lines, and then
		// lines from key 13 and key 12 are added in that order.
		if(String.valueOf(studyItems.get(12)).equals("0")){
			holder.chartContainer.setVisibility(View.GONE);
		} else {
			holder.chartContainer.setVisibility(View.VISIBLE);
			holder.lineChartView.clear();
			holder.lineChartView.addLineFromString(String.valueOf(studyItems.get(13)));
			holder.lineChartView.addLineFromString(String.valueOf(studyItems.get(12)));
			holder.lineChartView.invalidate();
		}
		int testTotal = Integer.parseInt(String.valueOf(studyItems.get(14)));
		int testFinished = 0;
		// A zero total hides the objective section, which also keeps the bar width below from
		// dividing by zero.
		if(testTotal != 0){
			holder.objectiveTestView.setVisibility(View.VISIBLE);
			testFinished = Integer.parseInt(String.valueOf(studyItems.get(15)));
			holder.objectiveTotalText.setText(String.valueOf(testTotal));
			holder.objectiveFinishedText.setText(String.valueOf(testFinished));
			// The total label is measured first so its width reflects the text just set before it
			// is subtracted.
			holder.objectiveTotalText.measure(-2, -2);
			ViewGroup.LayoutParams l = holder.objectiveFinishedBar.getLayoutParams();
			// Bar width is the space left beside the label times the finished fraction, in integer
			// division: width 600, label 100, 3 of 10 finished gives 500*3/10 = 150.
			l.width = ((width-holder.objectiveTotalText.getMeasuredWidth())*testFinished)/testTotal;
			holder.objectiveFinishedBar.setLayoutParams(l);
			holder.objectiveScoreText.setText(String.valueOf(studyItems.get(16)));
		} else {
			holder.objectiveTestView.setVisibility(View.GONE);
		}
		testTotal = Integer.parseInt(String.valueOf(studyItems.get(17)));
		// The subjective section reads total, finished and unresolved from keys 17, 18 and 19,
		// hides itself on a zero total, and sizes both bars with the same formula against its own
		// label.
		if(testTotal != 0){
			holder.subjectiveTestView.setVisibility(View.VISIBLE);
			testFinished = Integer.parseInt(String.valueOf(studyItems.get(18)));
			int testUnfinished = Integer.parseInt(String.valueOf(studyItems.get(19)));
			holder.subjectiveTotalText.setText(String.valueOf(testTotal));
			holder.subjectiveFinishedText.setText(String.valueOf(testFinished));
			holder.subjectiveUnresolvedText.setText(String.valueOf(testUnfinished));
			holder.subjectiveTotalText.measure(-2, -2);
			ViewGroup.LayoutParams l = holder.subjectiveFinishedBar.getLayoutParams();
			l.width = ((width-holder.subjectiveTotalText.getMeasuredWidth())*testFinished)/testTotal;
			holder.subjectiveFinishedBar.setLayoutParams(l);
			l = holder.subjectiveUnresolvedBar.getLayoutParams();
			l.width = ((width-holder.subjectiveTotalText.getMeasuredWidth())*testUnfinished)/testTotal;
			holder.subjectiveUnresolvedBar.setLayoutParams(l);
			holder.subjectiveScoreText.setText(String.valueOf(studyItems.get(20)));
		} else {
			holder.subjectiveTestView.setVisibility(View.GONE);
		}
		// The shared test container is hidden only when both sections were hidden above, so this
		// check must follow both of them.
		if(holder.subjectiveTestView.getVisibility() == View.GONE && holder.objectiveTestView.getVisibility() == View.GONE){
			holder.testTotalView.setVisibility(View.GONE);
		}else {
			holder.testTotalView.setVisibility(View.VISIBLE);
		}
		holder.scoreText.setText(String.valueOf(studyItems.get(21)));
		holder.rankText.setText(String.valueOf(studyItems.get(22)));
		return view;
	}

	class StudyViewHolder {
		public TextView subjectText, finishedTaskText, scoreText, rankText, objectiveTotalText, objectiveFinishedText, objectiveScoreText, subjectiveTotalText, subjectiveFinishedText, subjectiveUnresolvedText, subjectiveScoreText;
		public View testTotalView, objectiveTestView, subjectiveTestView, objectiveTotalBar, objectiveFinishedBar, subjectiveTotalBar, subjectiveFinishedBar, subjectiveUnresolvedBar, chartContainer;
		public LineChartView lineChartView;
		public PieChartView2 pieChartView;
	}

	/**
	 * Returns the adapter's own list, not a copy; changes made through it show only after the
	 * caller notifies the adapter.
	 */
	public List<HashMap<Integer, Object>> getItems() {
		return items;
	}
}
