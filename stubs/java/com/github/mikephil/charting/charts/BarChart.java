// Stand-in for the MPAndroidChart chart library, written for this app from the calls it makes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import java.util.List;

/** Draws its one data set as bars in entry order, scaled to the largest value, each with its value above it. */
public class BarChart extends View {
    /**
     * Description, legend and both axes are only handed out; onDraw never reads them, whereas
     * MPAndroidChart draws axes, legend and description.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean fitBars;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    /** With fit bars the bars fill more of their slot. */
    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
        invalidate();
    }

    public BarData getData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet().getEntries().isEmpty()) return;
        BarDataSet set = data.getDataSet();
        List<BarEntry> entries = set.getEntries();
        float max = 0f;
        for (BarEntry e : entries) max = Math.max(max, e.getY());
        float textSize = set.getValueTextSize() * getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float top = getPaddingTop() + textSize * 1.4f;
        float bottom = getHeight() - getPaddingBottom() - 1f;
        float slot = (getWidth() - getPaddingRight() - left) / entries.size();
        // Here fitBars only widens the bars; in MPAndroidChart it pads the x range by half a bar,
        // and bar width comes from the data.
        float barWidth = slot * (fitBars ? 0.8f : 0.6f);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            float y = entries.get(i).getY();
            // Negative values get zero height here; MPAndroidChart draws them below zero.
            float barTop = bottom - (max > 0f ? (bottom - top) * Math.max(y, 0f) / max : 0f);
            float x = left + slot * i + (slot - barWidth) / 2f;
            paint.setColor(set.colorAt(i));
            canvas.drawRect(x, barTop, x + barWidth, bottom, paint);
            paint.setColor(set.getValueTextColor());
            String text = y == (int) y ? String.valueOf((int) y) : String.valueOf(y);
            canvas.drawText(text, x + barWidth / 2f, barTop - textSize * 0.3f, paint);
        }
        paint.setColor(0xFF9E9E9E);
        canvas.drawLine(left, bottom, getWidth() - getPaddingRight(), bottom, paint);
    }
}
