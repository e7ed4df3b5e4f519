package app.util.tasks

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.EditText
import androidx.fragment.app.D_2
import androidx.fragment.app.y_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.navigation.DaoContext
import app.util.activity.ComponentActivityHelper
import app.util.activity.PendingAction
import app.util.compat.ActivityLifecycleCallback
import app.util.compat.ActivityRecreatorCompat
import app.util.compat.RecreateTask
import app.util.font.FontRequestWorker
import app.util.font.MetadataReader
import app.util.font.TypefaceBuilder
import app.util.trace.Trace
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.internal.p_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.i
import com.sytavia.rwanda.presentation.onboarding.OnboardingActivity
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity
import com.sytavia.rwanda.presentation.splash.SplashActivity

/**
 * Runs one of several posted tasks, selected by [kind], against [target].
 */
class DispatchRunnable(val kind: Int, val target: Any) : Runnable {
    /**
     * A kind value above 14 runs the splash branch, so each kind must keep its number.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val tracker = target as ResetAllCoroutine
                // The flag is cleared first so that a settle step can post this task again.
                tracker.posted = false
                val sideSheetBehavior = tracker.behavior as SideSheetBehavior
                val dragHelper = sideSheetBehavior.i
                // While the drag helper reports motion still pending, settling continues.
                // Otherwise, if h is 2, x applies the stored state.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettling(tracker.state)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.x(tracker.state)
                }
            }
            1 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // From SDK 28 on, recreate() is used directly.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // API 26/27 need an explicit relaunch request on the activity thread
                        val needsRelaunch = sdk == 26 || sdk == 27
                        val relaunchMethod = ActivityRecreatorCompat.relaunchMethod
                        // The reflective path runs only when its members were resolved: the
                        // relaunch method on SDK 26/27, and either performStop variant on every
                        // version. Otherwise control falls to the plain recreate below.
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (ActivityRecreatorCompat.performStopMethod != null || ActivityRecreatorCompat.performStopMethodAlt != null)
                        ) {
                            try {
                                val token = ActivityRecreatorCompat.tokenField.get(activity)
                                val activityThread = ActivityRecreatorCompat.threadField.get(activity)
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    val callbacks = ActivityLifecycleCallback(activity)
                                    // The callbacks are registered before the relaunch, so they
                                    // observe the activity as it is torn down.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val handler = ActivityRecreatorCompat.mainHandler
                                    handler.post(RecreateTask(0, callbacks, token))
                                    try {
                                        if (needsRelaunch) {
                                            relaunchMethod.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // Because this is in finally, the second task is always
                                        // queued, even when invoke or recreate throws.
                                        handler.post(RecreateTask(application, callbacks, 1, false))
                                    }
                                    // The return skips the plain recreate. A null token or thread,
                                    // or any throwable, ends in that plain recreate instead.
                                    return
                                }
                            } catch (t: Throwable) {
                                // fall back to a plain recreate below
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            2 -> {
                val worker = target as FontRequestWorker
                // If the callback is already null, no fetch is started.
                synchronized(worker.lock) { if (worker.callback == null) return }
                try {
                    val result = worker.fetchFont()
                    val code = result.resultCode
                    if (code == 2) synchronized(worker.lock) {}
                    // Any nonzero code throws here. The catch below reports it through onFailed
                    // and then runs cleanUp.
                    if (code != 0) throw RuntimeException("fetchFonts result is not OK. ($code)")
                    val metadata = try {
                        // Each traced section is closed by its own finally, so begin and end calls
                        // stay paired when an exception is thrown.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val font = TypefaceBuilder.impl.createFromFontInfo(worker.context, arrayOf(result), 0)
                        val buffer = com.bumptech.glide.c_2.x(worker.context, result.uri)
                        if (buffer == null || font == null) throw RuntimeException("Unable to open file.")
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            DaoContext(font, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock. If it was cleared meanwhile, the
                    // metadata is dropped, but cleanUp still runs.
                    synchronized(worker.lock) { worker.callback?.onLoaded(metadata) }
                    worker.cleanUp()
                } catch (t: Throwable) {
                    synchronized(worker.lock) { worker.callback?.onFailed(t) }
                    worker.cleanUp()
                }
            }
            3 -> { val fragment = target as y_2; val viewOwner = fragment.T; val savedState = fragment.h; viewOwner.j.d(savedState); fragment.h = null }
            // ON_PAUSE is sent only when f is 0. ON_STOP is sent only when e is 0 and a pause has
            // already been sent.
            4 -> { val owner = target as ProcessLifecycleOwner; if (owner.f == 0) { owner.g = true; owner.j.d(Lifecycle.Event.ON_PAUSE) }; if (owner.e == 0 && owner.g) { owner.j.d(Lifecycle.Event.ON_STOP); owner.h = true } }
            5 -> (target as D_2).invalidateOptionsMenu()
            // The pending runnable runs at most once and is then cleared. A null runnable does
            // nothing.
            6 -> { val act = target as PendingAction; val runnable = act.pendingRunnable; if (runnable != null) { runnable.run(); act.pendingRunnable = null } }
            7 -> ComponentActivityHelper.dispatch(target as ComponentActivityHelper)
            // The keyboard request goes out as a separate post (kind 9), so it runs after the
            // focus request.
            8 -> { val view: View = target as EditText; view.requestFocus(); view.post(DispatchRunnable(9, view)) }
            9 -> { val view = target as View; p_2.e(view).showSoftInput(view, 1) }
            10 -> (target as com.google.android.material.textfield.c_2).t(true)
            // Popup state is read once, so the value passed to t and the one stored in m always
            // match.
            11 -> { val field = target as i; val isPopupShowing = field.h.isPopupShowing(); field.t(isPopupShowing); field.m = isPopupShowing }
            12 -> (target as TextInputLayout).h.requestLayout()
            13 -> (target as com.google.android.material.timepicker.e_2).m()
            14 -> (target as CarouselLayoutManager).m0()
            else -> {
                val activity = target as SplashActivity
                // A missing key reads as false, so a fresh install goes to onboarding.
                val nextIntent = if (activity.preferencesManager.sharedPreferences.getBoolean("onboarding_done", false)) {
                    Intent(activity, ProfileSelectActivity::class.java)
                } else {
                    Intent(activity, OnboardingActivity::class.java)
                }
                activity.startActivity(nextIntent)
                // The transition is overridden right after finish, so it applies to this switch.
                activity.finish()
                activity.overridePendingTransition(2130771996, 2130771997)
            }
        }
    }
}
