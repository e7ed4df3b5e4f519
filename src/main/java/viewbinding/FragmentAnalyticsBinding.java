/*
 * Holds the analytics screen's views in one object, so the fragment and its chart code reach them
 * without repeated lookups. It does no lookup or null check of its own: the constructor stores
 * whatever views it receives, so a null passed in surfaces only when that field is used. getRoot
 * returns the scroll view as the screen's root.
 */
package viewbinding;

import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * View binding of the manager's analytics (layout fragment_analytics), built by AnalyticsFragment
 * from the views it looked up: the read-count bar chart, the access-code pie chart, the book count,
 * the activated-code count and the read-count heading.
 */
public final class FragmentAnalyticsBinding implements ViewBinding {
    public final int kind;
    public final NestedScrollView rootView;
    public final BarChart readCountChart;
    public final PieChart accessCodesChart;
    public final TextView bookCountText;
    public final TextView activeCodesText;
    public final TextView totalReadsText;

    /**
     * Note the argument order: kind is taken last here, although it is declared as the first
     * field.
     */
    public FragmentAnalyticsBinding(NestedScrollView rootView, BarChart readCountChart, PieChart accessCodesChart,
            TextView bookCountText, TextView activeCodesText, TextView totalReadsText, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.readCountChart = readCountChart;
        this.accessCodesChart = accessCodesChart;
        this.bookCountText = bookCountText;
        this.activeCodesText = activeCodesText;
        this.totalReadsText = totalReadsText;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
