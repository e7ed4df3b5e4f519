/*
 * Renders values from the manager view model's flows into the analytics screen, and kind decides
 * how each value is read: a number becomes the book count text, a book list becomes a bar chart,
 * and an access-code list becomes a pie chart plus an active-count text. Each emit reads
 * fragment.binding afresh and throws on a null binding, so collection must only run while the view
 * exists.
 */
package manager.analytics

import android.graphics.Color
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.ColorTemplate
import com.sytavia.rwanda.domain.model.AccessCode
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.presentation.manager.analytics.AnalyticsFragment
import kotlinx.coroutines.flow.FlowCollector

// kind 0: book count, kind 1: books for the read-count chart, otherwise: access codes for the pie chart
class AnalyticsCollector(val fragment: AnalyticsFragment, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val f = fragment
        when (kind) {
            0 -> {
                (f.binding!!.bookCountText as TextView).text = (value as Number).toInt().toString()
            }
            1 -> {
                // Top five books by read count
                val books = (value as List<Book>).sortedByDescending { it.readCount }.take(5)
                // The x position is the rank, so bars run from the highest read count to the
                // lowest; read counts 3, 9, 5 give entries (0, 9), (1, 5), (2, 3).
                val entries = books.mapIndexed { index, book ->
                    BarEntry(index.toFloat(), book.readCount.toFloat())
                }
                val dataSet = BarDataSet(entries, "Read Count")
                // The material palette colors are given to the bars in order.
                dataSet.colors = ColorTemplate.MATERIAL_COLORS.toList()
                dataSet.valueTextSize = 12f
                (f.binding!!.readCountChart as BarChart).data = BarData(dataSet)
                (f.binding!!.readCountChart as BarChart).invalidate()
            }
            else -> {
                val codes = value as List<AccessCode>
                var active = 0
                for (it in codes) {
                    // The three tallies are counted independently, so one code can add to more
                    // than one slice.
                    if (it.status == "USED" || it.isActive) {
                        active++
                    }
                }
                var revoked = 0
                for (it in codes) {
                    if (it.isRevoked) {
                        revoked++
                    }
                }
                var expired = 0
                for (it in codes) {
                    if (it.isExpired) {
                        expired++
                    }
                }
                // Any exception while setting the text is swallowed, so the pie chart below is
                // still updated.
                try {
                    (f.binding!!.activeCodesText as TextView).text = active.toString()
                } catch (e: Exception) {
                }
                val allEntries = listOf(
                    PieEntry(active.toFloat(), "Activated"),
                    PieEntry(revoked.toFloat(), "Revoked"),
                    PieEntry(expired.toFloat(), "Expired")
                )
                val allColors = listOf(Color.parseColor("#1B8C3E"), Color.parseColor("#E53935"), Color.parseColor("#FF6D00"))
                // Only slices with a value are shown; each keeps its own color
                val visible = allEntries.indices.filter { allEntries[it].value > 0f }
                val entries = visible.map { allEntries[it] }
                // When all three counts are zero, the chart keeps its earlier data; with counts 4,
                // 0, 2, only the first and third entries and their colors are drawn.
                if (entries.isNotEmpty()) {
                    (f.binding!!.accessCodesChart as PieChart).data = PieData(PieDataSet(entries, "Access Codes").apply {
                        colors = visible.map { allColors[it] }
                        valueTextSize = 14f
                        // -1 is the ARGB int for opaque white.
                        valueTextColor = -1
                    })
                    (f.binding!!.accessCodesChart as PieChart).invalidate()
                }
            }
        }
    }
}
