/*
 * Builds the manager analytics screen. onCreateView inflates the layout, looks up two charts and
 * three text views by id, and wraps them in a binding kept in a nullable field. onViewCreated then
 * styles both charts through that binding and starts a coroutine tied to the view's lifecycle.
 * onDestroyView clears the binding, so it is only set between those two callbacks.
 */
package com.sytavia.rwanda.presentation.manager.analytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.base.BaseFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.sytavia.rwanda.R
import com.sytavia.rwanda.presentation.manager.ManagerViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import manager.analytics.StatsLifecycleCollector
import androidx.viewbinding.ViewBindings
import viewbinding.FragmentAnalyticsBinding

@AndroidEntryPoint
class AnalyticsFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and cleared in onDestroyView; the !! reads in onViewCreated throw
     * if it is null.
     */
    var binding: FragmentAnalyticsBinding? = null
    /**
     * Scoped to the host activity, so other fragments of that activity get the same ViewModel
     * instance.
     */
    val viewModel: ManagerViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_analytics, container, false)
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.barChart
        // The lookups are nested so the first missing view stops the chain; if tvBookCount is
        // absent, missingId still holds R.id.tvBookCount when the throw below runs.
        val barChart = ViewBindings.findChildViewById(view, R.id.barChart) as BarChart?
        if (barChart != null) {
            missingId = R.id.pieChart
            val pieChart = ViewBindings.findChildViewById(view, R.id.pieChart) as PieChart?
            if (pieChart != null) {
                missingId = R.id.tvBookCount
                val firstText = ViewBindings.findChildViewById(view, R.id.tvBookCount) as TextView?
                if (firstText != null) {
                    missingId = R.id.tvActiveCodes
                    val secondText = ViewBindings.findChildViewById(view, R.id.tvActiveCodes) as TextView?
                    if (secondText != null) {
                        missingId = R.id.tvTotalReads
                        val thirdText = ViewBindings.findChildViewById(view, R.id.tvTotalReads) as TextView?
                        if (thirdText != null) {
                            // The cast requires the layout's root to be a NestedScrollView; any
                            // other root type throws ClassCastException here.
                            val root = view as NestedScrollView
                            binding = FragmentAnalyticsBinding(
                                root,
                                barChart,
                                pieChart,
                                firstText,
                                secondText,
                                thirdText,
                                2
                            )
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so the message names the first view that was
        // not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Configure Pie Chart
        (binding!!.accessCodesChart as PieChart).apply {
            // Slices show shares of the total, e.g. 3 activated and 1 revoked code display as 75% and
            // 25%.
            setUsePercentValues(true)
            description.isEnabled = false
            isDrawHoleEnabled = true
            // Both radii are percentages of the pie radius, leaving a 5% translucent ring around
            // the 40% hole.
            setHoleRadius(40f)
            setTransparentCircleRadius(45f)
            setHoleColor(android.graphics.Color.WHITE)
            legend.isEnabled = true
        }

        // Configure Bar Chart
        (binding!!.readCountChart as BarChart).apply {
            description.isEnabled = false
            setFitBars(true)
            // A granularity of 1 keeps axis steps whole, so counts never show fractional labels
            // such as 0.5.
            xAxis.granularity = 1f
            axisLeft.granularity = 1f
            axisRight.isEnabled = false
            legend.isEnabled = false
        }

        // Collect from ViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            StatsLifecycleCollector()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding releases the old view
        // hierarchy.
        binding = null
    }
}
