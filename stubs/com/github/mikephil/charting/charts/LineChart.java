/*
 * Stand-in for MPAndroidChart's LineChart: a plain view that draws each data set as a polyline,
 * scaled to the view, one colour per line. No axes, legend or touch handling.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private static final int[] COLORS = {Color.rgb(33, 150, 243), Color.rgb(255, 152, 0)};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    /**
     * Only the (Context, AttributeSet) constructor exists here. MPAndroidChart's LineChart also
     * has (Context) and (Context, AttributeSet, int).
     */
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without data this stub draws nothing, whereas MPAndroidChart draws its no-data text.
        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getValues()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        float spanX = Math.max(maxX - minX, 1f);
        float spanY = Math.max(maxY - minY, 1f);
        float width = getWidth() - 8f;
        float height = getHeight() - 8f;
        int line = 0;
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(COLORS[line++ % COLORS.length]);
            float lastX = 0f, lastY = 0f;
            boolean first = true;
            for (Entry entry : set.getValues()) {
                float x = 4f + (entry.getX() - minX) / spanX * width;
                float y = 4f + height - (entry.getY() - minY) / spanY * height;
                if (first) {
                    canvas.drawCircle(x, y, 3f, paint);
                } else {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
                first = false;
            }
        }
    }
}
