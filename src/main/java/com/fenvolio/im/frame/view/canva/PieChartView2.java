/*
 * Draws a ring split into up to eight coloured segments, each labelled with its count. setAngle1
 * turns raw counts into cumulative end angles and keeps the counts for labels. onDraw paints a
 * grey disc, then one wedge per slot from the top, then the label of every segment whose count is
 * positive. A white centre disc is painted last to leave a ring dividerHeight thick.
 */
package com.fenvolio.im.frame.view.canva;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenvolio.im.frame.util.DensityUtil2;

public class PieChartView2 extends View {
    public PieChartView2(Context context) {
        super(context);
    }

    private int width = 240;

    private int dividerHeight = 30;

    private String brColor = "#aaaaaa";

    /**
     * Entry i colours segment i, one per slot.
     */
    private String[] color1 = new String[]{"#fa8874", "#f9a574", "#f3d357", "#5fd86a", "#73d4fa", "#74abf9", "#afb0fb", "#ac76f8"};

    /**
     * After setAngle1, angle1 holds the cumulative end angles in degrees and values the raw
     * counts.
     */
    private int[] angle1, values;

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor(brColor));
        paint.setAntiAlias(true);
        canvas.drawCircle(width, width, width, paint);

        try {
            Paint numP = new Paint(Paint.ANTI_ALIAS_FLAG);
            numP.setTextSize(DensityUtil2.dpToPx(getContext(), 11f));
            numP.setAntiAlias(true);
            numP.setTextAlign(Paint.Align.CENTER);
            numP.setColor(Color.parseColor("#ffffff"));

            Paint.FontMetrics fontMetrics = numP.getFontMetrics();
            float baseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            if (null != angle1)
                for (int i = 7; i >= 0; i--) {
                    Paint p = new Paint();
                    p.setColor(Color.parseColor(color1[i]));
                    p.setAntiAlias(true);
                    canvas.drawArc(new RectF(0, 0, width * 2, width * 2), 270, angle1[i], true, p);
                    //中间就加个数量算了
                    if (values[i] > 0) {
                        // Example: ends 90 and 210 give a mid angle of (210-90)/2+90 = 150.
                        int w = i == 0 ? angle1[i] / 2 : ((angle1[i] - (angle1[i - 1])) / 2 + (angle1[i - 1]));//中点角度
                        int x, y;
                        // w is measured clockwise from the top, and each branch maps its quadrant
                        // to x/y. The radius width - dividerHeight/2 puts the text on the middle
                        // of the ring band. Example: w=150 becomes 60 in the second branch, giving
                        // a point right of and below the centre.
                        if (w <= 90) {
                            x = width + (int) (Math.sin(w * Math.PI / 180) * (width - dividerHeight / 2));
                            y = width - (int) (Math.cos(w * Math.PI / 180) * (width - dividerHeight / 2));
                        } else if (w <= 180) {
                            w -= 90;
                            x = width + (int) (Math.cos(w * Math.PI / 180) * (width - dividerHeight / 2));
                            y = width + (int) (Math.sin(w * Math.PI / 180) * (width - dividerHeight / 2));
                        } else if (w <= 270) {
                            w -= 180;
                            x = width - (int) (Math.sin(w * Math.PI / 180) * (width - dividerHeight / 2));
                            y = width + (int) (Math.cos(w * Math.PI / 180) * (width - dividerHeight / 2));
                        } else {
                            w -= 270;
                            x = width - (int) (Math.cos(w * Math.PI / 180) * (width - dividerHeight / 2));
                            y = width - (int) (Math.sin(w * Math.PI / 180) * (width - dividerHeight / 2));
                        }

                        canvas.drawText(String.valueOf(values[i]), x, y + baseLine, numP);
                    }
                }
        } catch (Exception exception) {
            // An exception skips the remaining wedges and labels, but the white centre disc below
            // is still drawn.
            exception.printStackTrace();
        }


        Paint p1 = new Paint();
        p1.setColor(Color.WHITE);
        p1.setAntiAlias(true);
        canvas.drawCircle(width, width, width - dividerHeight, p1);

    }

    public void setAngle1(int[] angle1) {
        // Always eight slots; missing inputs count as 0, so angle1[7] always holds the running
        // total used as the divisor.
        this.angle1 = new int[8];
        // Keeps the caller's array for the label text.
        this.values = angle1;
        for (int i = 0; i < 8; i++) {
            int count = i < angle1.length ? angle1[i] : 0;
            if (i == 0) {
                // Forcing at least 1 here keeps the total in angle1[7] above zero for the division
                // below.
                this.angle1[i] = Math.max(1, count);
            } else {
                this.angle1[i] = this.angle1[i - 1] + count;
            }
        }

        for (int i = 0; i < 8; i++) {
            // Example: counts {2,1,1} accumulate to {2,3,4,4,4,4,4,4} and scale to
            // {180,270,360,...}, since 2*360/4 = 180.
            this.angle1[i] = this.angle1[i] * 360 / this.angle1[7];
        }
        this.angle1[7] = 360;
    }


    public void setBrColor(String brColor) {
        this.brColor = brColor;
    }

    public void setColor1(String[] color1) {
        this.color1 = color1;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public PieChartView2(Context context, AttributeSet set) {
        super(context, set);
    }
}
