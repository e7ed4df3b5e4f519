/*
 * Shows today's missions for the selected profile in a bottom sheet. onCreateView binds four views
 * by hand, and onViewCreated formats today's date twice: once as the query key and once as the
 * heading. It then loads the day's missions in a coroutine tied to the view lifecycle and inflates
 * one row per mission. Finally it totals the completed missions into the coins and done labels.
 * The binding is valid only between onCreateView and onDestroyView.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import bindings.DailyMissionsBinding
import app.data.dao.MissionDao
import preferences.PreferencesManager
import app.ui.support.ThemeResources
import app.base.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class DailyMissionsFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set only when every lookup in onCreateView succeeds and cleared in onDestroyView; binding
     * throws if read outside that window.
     */
    private var _binding: DailyMissionsBinding? = null
    private val binding get() = _binding!!
    @Inject lateinit var missionDao: MissionDao
    @Inject lateinit var preferencesManager: PreferencesManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558469, container, false)
        // Binds the views by hand; a missing one fails with its resource name
        var missingId = 2131362240
        val missionList = ViewBindings.findChildViewById<LinearLayout>(view, 2131362240)
        if (missionList != null) {
            missingId = 2131362634
            val dateText = ViewBindings.findChildViewById<TextView>(view, 2131362634)
            if (dateText != null) {
                missingId = 2131362688
                val coinsText = ViewBindings.findChildViewById<TextView>(view, 2131362688)
                if (coinsText != null) {
                    missingId = 2131362689
                    val doneText = ViewBindings.findChildViewById<TextView>(view, 2131362689)
                    if (doneText != null) {
                        // The inflated root must be a LinearLayout, or this cast throws.
                        val root = view as LinearLayout
                        val newBinding = DailyMissionsBinding()
                        newBinding.container = missionList
                        newBinding.dateText = dateText
                        newBinding.coinsText = coinsText
                        newBinding.doneText = doneText
                        _binding = newBinding
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The numeric year-month-day form is the key passed to getMissionsForDay; the display form
        // uses the full weekday and short month name, both in the default locale.
        val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val dateDisplay = SimpleDateFormat("EEEE, MMM d", Locale.getDefault()).format(Date())

        binding.dateText.text = dateDisplay

        val profileId = preferencesManager.getSelectedProfileId()
        // -1 means no profile is selected; the date is still shown, but the list and totals keep
        // their layout content.
        if (profileId == -1L) return

        // Runs in the view lifecycle's scope, which is cancelled when the view is destroyed, so
        // binding is not read after onDestroyView nulls it.
        viewLifecycleOwner.lifecycleScope.launch {
            val missions = missionDao.getMissionsForDay(profileId, dateStr)

            // Cleared first so the container holds only the rows from this load.
            binding.container.removeAllViews()

            // With no missions, a single hint is shown and the block returns before the totals, so
            // coinsText and doneText stay unchanged.
            if (missions.isEmpty()) {
                val emptyView = TextView(requireContext()).apply {
                    text = "Open a book to unlock today's missions! 📖"
                    textSize = 15f
                    setTextColor(ThemeResources.getSecondaryColor(resources))
                    gravity = android.view.Gravity.CENTER
                    // These padding values are raw pixels, not dp.
                    setPadding(0, 32, 0, 32)
                }
                binding.container.addView(emptyView)
                return@launch
            }

            val inflater = LayoutInflater.from(requireContext())

            for (mission in missions) {
                val missionView = inflater.inflate(
                    com.sytavia.rwanda.R.layout.item_mission,
                    binding.container, false
                )

                // Known mission types get their own icon; any other type gets the fallback.
                missionView.findViewById<TextView>(com.sytavia.rwanda.R.id.missionType).text =
                    when (mission.missionType) {
                        "READ_BOOK" -> "📖"
                        "READ_MINUTES" -> "⏱️"
                        "NEW_STREAK" -> "🔥"
                        else -> "🎯"
                    }

                missionView.findViewById<TextView>(com.sytavia.rwanda.R.id.missionTitle).text =
                    mission.title

                missionView.findViewById<TextView>(com.sytavia.rwanda.R.id.missionDesc).text =
                    mission.description

                missionView.findViewById<TextView>(com.sytavia.rwanda.R.id.missionReward).text =
                    "+${mission.coinsReward}🪙"

                // Count is clamped to the target: current 7 with target 5 shows "5 / 5".
                missionView.findViewById<TextView>(com.sytavia.rwanda.R.id.missionProgress).text =
                    "${minOf(mission.currentCount, mission.targetCount)} / ${mission.targetCount}"

                val progressBar = missionView.findViewById<ProgressBar>(com.sytavia.rwanda.R.id.missionProgressBar)
                // max is set before progress so the new progress is not clamped by the bar's
                // previous max.
                progressBar.max = mission.targetCount
                progressBar.progress = minOf(mission.currentCount, mission.targetCount)

                val completedBadge = missionView.findViewById<TextView>(com.sytavia.rwanda.R.id.missionCompleted)
                // Rows are freshly inflated, so only completed ones need their alpha changed; 0.7
                // dims them.
                if (mission.isCompleted) {
                    completedBadge.visibility = View.VISIBLE
                    missionView.alpha = 0.7f
                } else {
                    completedBadge.visibility = View.GONE
                }

                binding.container.addView(missionView)
            }

            // Only completed missions count toward coins: three missions, two completed with
            // rewards 10 and 5, give "15 Coins Today" and "2 / 3 Done".
            val completedCount = missions.count { it.isCompleted }
            val totalCoins = missions.filter { it.isCompleted }.sumOf { it.coinsReward }

            binding.coinsText.text = "🪙 $totalCoins Coins Today"
            binding.doneText.text = "✨ $completedCount / ${missions.size} Done"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views of the destroyed hierarchy.
        _binding = null
    }
}
