/*
 * Displays a single pie chart. After the layout, back handler and title are set, the chart gets
 * width 200 and first angle 80, then is invalidated.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.os.Bundle;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.view.canva.PieChartView;

public class StatisticsActivity extends BaseActivity {

    PieChartView chartView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_statistics);

        setBackClickListener(new StatisticsFinishClickListener(this));
        setTitle("cehsi");




        chartView = (PieChartView) findViewById(R.id.draw_view);
        chartView.setWidth(200);
        chartView.setAngle1(80);
        // invalidate schedules a redraw, so the new width and angle show on screen.
        chartView.invalidate();
    }
}
