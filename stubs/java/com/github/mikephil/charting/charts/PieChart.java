// Stand-in for the MPAndroidChart chart library, written for this app from the calls it makes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import java.util.List;
import java.util.Locale;

/** Draws its one data set as slices proportional to the values, an optional hole, and a legend row of the labels. */
public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private boolean usePercentValues;
    /**
     * Off until enabled in this stub, unlike MPAndroidChart, where the hole is drawn by default.
     */
    private boolean drawHole;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int holeColor = 0xFFFFFFFF;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * The description is kept but never drawn, unlike MPAndroidChart, which writes its text in a
     * corner while enabled.
     */
    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    /** Slices are labelled with their share of the total instead of their value. */
    public void setUsePercentValues(boolean usePercentValues) { this.usePercentValues = usePercentValues; }

    public boolean isDrawHoleEnabled() { return drawHole; }

    public void setDrawHoleEnabled(boolean drawHole) { this.drawHole = drawHole; }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) { holeRadius = percent; }

    /** In percent of the pie's radius; the ring between hole and this circle is a translucent hole colour. */
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }

    public void setHoleColor(int color) { holeColor = color; }

    public PieData getData() { return data; }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /**
     * There is no touch handling, so unlike MPAndroidChart, slices neither rotate nor highlight
     * when touched.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, where MPAndroidChart writes its no-data message.
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry e : entries) total += Math.max(e.getValue(), 0f);
        if (total <= 0f) return;
        float density = getResources().getDisplayMetrics().density;
        float textSize = set.getValueTextSize() * density;
        float legendTextSize = 12f * density;
        float legendHeight = legend.isEnabled() ? legendTextSize * 2f : 0f;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight;
        float r = Math.min(width, height) / 2f;
        if (r <= 0f) return;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float start = -90f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * Math.max(entries.get(i).getValue(), 0f) / total;
            paint.setColor(set.colorAt(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        if (drawHole) {
            paint.setColor((holeColor & 0x00FFFFFF) | 0x64000000);
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        float labelRadius = drawHole ? r * (1f + transparentCircleRadius / 100f) / 2f : r * 0.6f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        start = -90f;
        for (PieEntry e : entries) {
            float v = Math.max(e.getValue(), 0f);
            double mid = Math.toRadians(start + 180f * v / total);
            start += 360f * v / total;
            if (v == 0f) continue;
            String text = usePercentValues ? String.format(Locale.US, "%.1f %%", 100f * v / total)
                    : v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
            paint.setColor(set.getValueTextColor());
            canvas.drawText(text, cx + labelRadius * (float) Math.cos(mid),
                    cy + labelRadius * (float) Math.sin(mid) + textSize / 3f, paint);
        }
        if (!legend.isEnabled()) return;
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(legendTextSize);
        float x = getPaddingLeft();
        float y = getHeight() - getPaddingBottom() - legendTextSize * 0.6f;
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(set.colorAt(i));
            canvas.drawRect(x, y - legendTextSize * 0.8f, x + legendTextSize * 0.8f, y, paint);
            x += legendTextSize * 1.2f;
            String label = String.valueOf(entries.get(i).getLabel());
            paint.setColor(0xFF424242);
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + legendTextSize;
        }
    }
}
