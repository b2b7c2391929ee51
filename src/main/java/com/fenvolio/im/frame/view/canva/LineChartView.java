/*
 * Draws a line chart on a canvas. The grid has a vertical axis at x=50 and six horizontal lines
 * labelled from max down to 0. Each series is drawn as dots joined by segments, scaled so that max
 * reaches the top of the plot area. Series come from addLine, addLineFromString or setLineList and
 * are only read in onDraw, so changes appear on the next draw. Series colors come from colors by
 * series index.
 */
package com.fenvolio.im.frame.view.canva;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenvolio.im.frame.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {

    private int max = 100;

    private List<Integer[]> lineList;

    private int lineWidth = 3;

    private String[] colors = new String[]{"#c6e5f5", "#ff8200"};

    private String gridColor = "#d0d0d0";

    private String textColor = "#999999";

    public LineChartView(Context context) {
        super(context);
    }

    public void addLine(Integer[] l) {
        if (lineList == null)
            lineList = new ArrayList<Integer[]>();
        lineList.add(l);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 10px margin is kept at top and bottom, so the plot area runs from y=10 to
        // y=10+sumHeight; 50px on the left holds the labels.
        int sumHeight = getHeight() - 20;
        int sumWidth = getWidth() - 50;
        Paint paint = new Paint();
        paint.setColor(Color.parseColor(gridColor));
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(22);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor(textColor));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Offset from a y coordinate to the text baseline that centers the label vertically on
        // that y.
        float baseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        canvas.drawLine(50, 0, 50, sumHeight + 10, paint);

        for (int i = 0; i < 6; i++) {
            // Example: height 520 gives sumHeight 500, so i=2 gives h = 2*500/5+10 = 210.
            int h = i * sumHeight / 5 + 10;
            canvas.drawLine(50, h, 50 + sumWidth, h, paint);
            // Labels step by max/5 using integer division; max 100 gives 100, 80, ..., 0, while
            // max 103 also steps by 20 and tops out at 100.
            int temp = (5 - i) * (max / 5);
            String text = temp + "";
            // Leading spaces pad short numbers so the centered labels at x=20 sit closer to the
            // axis.
            if (temp < 10) {
                text = "    " + temp;
            } else if (temp < 100) {
                text = "  " + temp;
            }

            canvas.drawText(text, 20, h + baseLine, textPaint);
        }

        if (lineList == null || lineList.size() == 0)
            return;

        // o is pixels per unit of value, and t is the horizontal step. With 4 points and sumWidth
        // 400, t=80, so x runs 130, 210, 290, 370 and leaves a step free at each end. The spacing
        // comes from the first series only.
        float o = (float) sumHeight / max;
        float t = (float) sumWidth / (lineList.get(0).length + 1);
        int k = 0;
        for (int i = 1; i <= lineList.get(0).length; i++) {
            // A 10px tick rises from the bottom grid line at each point position.
            canvas.drawLine(t * i + 50, 10 + sumHeight, t * i + 50, 10 + sumHeight - 10, paint);

        }
        for (int i = 0; i < lineList.size(); i++) {
            k = i;
            Integer[] integers = lineList.get(k);
            for (int j = 0; j < integers.length; j++) {
                Paint p = new Paint();
                // Series beyond the colors array reuse its last color.
                if (k < colors.length) {
                    p.setColor(Color.parseColor(colors[k]));
                } else {
                    p.setColor(Color.parseColor(colors[colors.length - 1]));
                }
                p.setStrokeWidth(lineWidth);
                p.setAntiAlias(true);

                // y = 10 + (max - value) * o, and values above max are pinned to the top. Example:
                // max 100, sumHeight 500, value 60 gives o=5 and y = 10 + 40*5 = 210.
                canvas.drawCircle(t * (j + 1) + 50f, 10 + ((float) (integers[j] <= max ? max - integers[j] : 0)) * o, 5f, p);
                // Joins each point to the previous one in the same series.
                if (j > 0)
                    canvas.drawLine(t * (j + 1) + 50f, 10 + ((float) (integers[j] <= max ? max - integers[j] : 0)) * o,
                            t * j + 50f, 10 + ((float) (integers[j - 1] <= max ? max - integers[j - 1] : 0)) * o, p);
            }
        }

    }

    public void setColors(String[] colors) {
        this.colors = colors;
    }

    public void setLineList(List<Integer[]> lineList) {
        // Keeps the caller's list itself, so a later addLine adds to that same list.
        this.lineList = lineList;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void clear() {
        lineList = null;
    }

    /**
     * 转化string为integer[]
     */
    public void addLineFromString(String line) {
        if (lineList == null)
            lineList = new ArrayList<Integer[]>();

        // The string is split on commas. A bad token such as "10,x" throws before add, so the
        // whole line is dropped and only logged. The list is still created even then.
        try {
            String[] temp = line.split(",");
            Integer[] rs = new Integer[temp.length];
            for (int i = 0; i < temp.length; i++) {
                rs[i] = Integer.parseInt(temp[i]);
            }

            lineList.add(rs);
        } catch (Exception exception) {
            Logger.verbose(exception.toString());
        }
    }

    public LineChartView(Context context, AttributeSet set) {
        super(context, set);
    }

}
