/*
 * Hosts the app's tab navigation and enforces an optional bedtime reading lock. onCreate inflates
 * the layout and checks that the bottom bar and navigation host exist. It then builds the binding,
 * wires the bar to the NavController and, if the launching intent carries a profile id, has the
 * view model load that profile. On each resume, onResume reads the stored bedtime settings and
 * adds or removes a full-screen overlay.
 */
package com.sytavia.rwanda.presentation.main

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.base.BaseActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import colorutil.ColorResources
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sytavia.rwanda.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMainBinding
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import preferences.PreferencesManager
import app.ui.support.ThemeResources
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class MainActivity : BaseActivity() {
    private val viewModel: MainViewModel by viewModels()
    /**
     * Set in onCreate from the nav host; onSupportNavigateUp needs it to have been set.
     */
    private lateinit var navController: NavController

    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * Non-null only while the lock overlay is attached, so onResume can avoid adding a second one
     * and knows what to remove.
     */
    private var bedtimeOverlay: LinearLayout? = null
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and check that its required child views are present
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Starts as the first view checked and switches to the nav host id if the bar is found but
        // the host is not, so the exception names whichever lookup failed.
        var missingId = R.id.bottomNavigation
        val bottomNav = ViewBindings.findChildViewById(view, R.id.bottomNavigation) as BottomNavigationView?
        if (bottomNav != null) {
            val layout = view as CoordinatorLayout
            if (ViewBindings.findChildViewById(view, R.id.nav_host_fragment) as FragmentContainerView? != null) {
                binding = ActivityMainBinding(1, layout, bottomNav)
                setContentView(layout)

                // Read initial profile from intent
                val extraProfileId = intent.getLongExtra("profile_id", -1L)
                // -1 is the default getLongExtra returns when the extra is absent, so no load
                // starts in that case.
                if (extraProfileId != -1L) {
                    val model = viewModel
                    // The repository call runs in the view model's scope, and its result replaces
                    // whatever the state flow held.
                    model.viewModelScope.launch {
                        model._state.value = model.profileRepository.getProfile(extraProfileId)
                    }
                }

                val navHostFragment = supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                navController = navHostFragment.navController

                NavigationUI.setupWithNavController(binding.childView as BottomNavigationView, navController)
                return
            }
            missingId = R.id.nav_host_fragment
        }
        // Reached only when a lookup failed; the resource name makes the message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onResume() {
        super.onResume()
        // The lock is off by default; when it is off, control falls through to removing any
        // overlay left from an earlier resume.
        if (preferencesManager.prefs.getBoolean("bedtime_lock_enabled", false)) {
            val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            // With the defaults, hours 6 to 20 are allowed: at hour 21 or hour 5 the overlay
            // appears, and at hour 6 or 20 it does not.
            val startHour = preferencesManager.prefs.getInt("bedtime_start_hour", 6)
            val endHour = preferencesManager.prefs.getInt("bedtime_end_hour", 21)

            // Outside the allowed reading hours the screen is covered by an overlay
            if (currentHour >= endHour || startHour > currentHour) {
                // This check runs on every resume, so an overlay that is already showing is kept
                // rather than duplicated.
                if (bedtimeOverlay == null) {
                    val startTimeStr = formatHour(preferencesManager.prefs.getInt("bedtime_start_hour", 6))
                    val endTimeStr = formatHour(preferencesManager.prefs.getInt("bedtime_end_hour", 21))
                    val overlay = LinearLayout(this).apply {
                        setBackgroundColor(ColorResources.backgroundColor(this@MainActivity))
                        // Taps stop at the overlay instead of reaching the tabs under it.
                        isClickable = true
                        // Above the tab bar's elevation, so it is drawn over the bar and takes its taps too.
                        elevation = binding.childView.elevation + 1f
                        orientation = LinearLayout.VERTICAL
                        gravity = android.view.Gravity.CENTER
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        addView(createLabel(this@MainActivity, "\ud83c\udf19", 80f, false))
                        addView(createLabel(this@MainActivity, "Bedtime Reading Lock", 24f, true))
                        addView(createLabel(this@MainActivity, "Reading is available\n$startTimeStr \u2013 $endTimeStr", 16f, false))
                        addView(createLabel(this@MainActivity, "Come back then for\namazing stories! \ud83d\udcda", 15f, false))
                    }
                    (binding.rootView as ViewGroup).addView(overlay)
                    bedtimeOverlay = overlay
                }
                // Returning here skips the removal below, keeping the overlay while the hour is
                // still outside the window.
                return
            }
        }
        // Runs when the lock is disabled or the hour is inside the window, and takes down an
        // overlay added earlier.
        bedtimeOverlay?.let {
            (binding.rootView as? ViewGroup)?.removeView(it)
            bedtimeOverlay = null
        }
    }

    /**
     * Builds one centered line of overlay text; size is in scaled pixels, as TextView.setTextSize
     * takes it, and the padding values are raw pixels.
     */
    private fun createLabel(activity: MainActivity, text: String, size: Float, bold: Boolean): TextView {
        return TextView(activity).apply {
            this.text = text
            textSize = size
            setTextColor(ThemeResources.getMainActivityColor(activity))
            gravity = android.view.Gravity.CENTER
            if (bold) setTypeface(null, android.graphics.Typeface.BOLD)
            setPadding(0, 8, 0, 8)
        }
    }

    /**
     * Converts a 24-hour value to 12-hour text: 0 gives 12:00 AM, 6 gives 6:00 AM, 12 gives 12:00
     * PM and 21 gives 9:00 PM.
     */
    private fun formatHour(hour: Int): String {
        val amPm = if (hour < 12) "AM" else "PM"
        val h = if (hour == 0) 12 else if (hour > 12) hour - 12 else hour
        return "$h:00 $amPm"
    }

    /**
     * The NavController pops its back stack first, and the default activity handling runs only
     * when it has nothing to go up to.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }
}
