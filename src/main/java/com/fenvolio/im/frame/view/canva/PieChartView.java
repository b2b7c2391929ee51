/*
 * Draws a single-value ring gauge. A disc of brColor with radius width is centred at (width,
 * width). A wedge of angle1 degrees in color1 is drawn over it starting at the top. A white disc
 * of radius width - dividerHeight then covers the centre, leaving a ring dividerHeight thick. The
 * view needs 2*width pixels each way.
 */
package com.fenvolio.im.frame.view.canva;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieChartView extends View {
    public PieChartView(Context context) {
        super(context);
    }

    private int width = 240;

    private int dividerHeight = 30;

    private String brColor = "#ffaf24";

    private String color1 = "#55ed51";

    private int angle1 = 1;

    private int angle2 = 1;

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor(brColor));
        paint.setAntiAlias(true);
        canvas.drawCircle(width, width, width, paint);

        Paint p = new Paint();
        p.setColor(Color.parseColor(color1));
        p.setAntiAlias(true);
        // Android measures angles clockwise from 3 o'clock, so a start of 270 is 12 o'clock;
        // angle1 90 fills the top-right quarter.
        canvas.drawArc(new RectF(0, 0, width * 2, width * 2), 270, angle1, true, p);

        Paint p1 = new Paint();
        p1.setColor(Color.WHITE);
        p1.setAntiAlias(true);
        // Drawn last so it hides the inner part of the wedge and only the ring band shows.
        canvas.drawCircle(width, width, width - dividerHeight, p1);

    }

    public void setAngle1(int angle1) {
        this.angle1 = angle1;
    }

    public void setAngle2(int angle2) {
        this.angle2 = angle2;
    }

    public void setBrColor(String brColor) {
        this.brColor = brColor;
    }

    public void setColor1(String color1) {
        this.color1 = color1;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public PieChartView(Context context, AttributeSet set) {
        super(context, set);
    }
}
