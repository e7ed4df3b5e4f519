/*
 * Boots the real application under Robolectric and checks start-up end to end. The database the
 * application holds gets seeded. SplashActivity forwards to onboarding or to profile selection
 * depending on a stored flag, and it starts nothing once destroyed. Each screen's view model
 * resolves through its owner's default factory. The helpers idle the main looper on virtual time
 * and read the next started activity from the shadow application.
 */
package com.sytavia.rwanda

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import com.sytavia.rwanda.presentation.discover.DiscoverViewModel
import com.sytavia.rwanda.presentation.home.HomeViewModel
import com.sytavia.rwanda.presentation.library.LibraryViewModel
import com.sytavia.rwanda.presentation.main.MainActivity
import com.sytavia.rwanda.presentation.main.MainViewModel
import com.sytavia.rwanda.presentation.manager.ManagerDashboardActivity
import com.sytavia.rwanda.presentation.manager.ManagerViewModel
import com.sytavia.rwanda.presentation.onboarding.OnboardingActivity
import com.sytavia.rwanda.presentation.premium.CodeEntryActivity
import com.sytavia.rwanda.presentation.profile.ProfileViewModel
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectViewModel
import com.sytavia.rwanda.presentation.reader.BookReaderActivity
import com.sytavia.rwanda.presentation.reader.BookReaderViewModel
import com.sytavia.rwanda.presentation.splash.SplashActivity
import com.sytavia.rwanda.presentation.tasks.KidsTaskViewModel
import com.sytavia.rwanda.presentation.timetable.TimetableViewModel
import com.sytavia.rwanda.viewmodel.AccessCodeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.PreferencesManager
import java.time.Duration

/** Start-up as the app joins it: the application's graph and seeding, splash routing, view models from Hilt. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    /**
     * This is a getter rather than a stored value, so each test reads the application Robolectric
     * created for it. The cast fails if the manifest names another application class.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SytaViaApplication

    /**
     * Runs the main-looper tasks that fall due within the given seconds of virtual time, with no
     * real waiting.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The view model [cls] as [owner]'s default (Hilt) factory makes it. */
    private fun <T : ViewModel> vm(owner: ViewModelStoreOwner, cls: Class<T>): T = ViewModelProvider(owner)[cls]

    /**
     * Returns the class name of the first activity the splash started within three seconds, or
     * null if it started none. Those three seconds must cover the splash's own delay.
     */
    private fun splashGoesTo(): String? {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(3)
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test fun applicationInjectsItsDatabaseAndSeedsIt() = runBlocking {
        val db = app.database
        // Seeding runs off the main thread. This polls every 50 ms, for up to 20 s, until at least
        // ten books exist, and only then counts the categories.
        withTimeout(20_000) { while (db.bookDao().getAllBooks().first().size < 10) delay(50) }
        assertEquals(10, db.categoryDao().getAllCategories().first().size)
    }

    @Test fun splashOpensOnboardingOnFirstStart() {
        // A fresh test has no onboarding flag stored, so the splash routes to onboarding.
        assertEquals(OnboardingActivity::class.java.name, splashGoesTo())
    }

    @Test fun splashLeftDuringItsDelayOpensNothing() {
        // The activity is torn down before its delay runs out, so the pending navigation must be
        // dropped rather than fired from a destroyed screen.
        Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop().destroy()
        idle(3)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test fun splashOpensProfileSelectOnceOnboarded() {
        // commit writes synchronously, so the flag is stored before the splash reads it. The key
        // must match the one the app checks.
        PreferencesManager(app).prefs.edit().putBoolean("onboarding_done", true).commit()
        assertEquals(ProfileSelectActivity::class.java.name, splashGoesTo())
    }

    @Test fun tabsGetTheirViewModelsFromHilt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(vm(main, MainViewModel::class.java) is MainViewModel)
        // MainActivity must host exactly one NavHostFragment; single throws if there are none or
        // several.
        val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val expected = mapOf(R.id.homeFragment to HomeViewModel::class.java, R.id.discoverFragment to DiscoverViewModel::class.java,
            R.id.libraryFragment to LibraryViewModel::class.java, R.id.profileFragment to ProfileViewModel::class.java)
        for ((destination, cls) in expected) {
            host.navController.navigate(destination)
            idle(1)
            // After navigating and idling, the nav host's primary navigation fragment is the
            // destination just shown. The view model is therefore taken from that tab's own store.
            val tab: Fragment = host.childFragmentManager.primaryNavigationFragment!!
            assertTrue(cls.isInstance(vm(tab, cls)))
        }
    }

    @Test fun profileScreensGetTheirViewModelsFromHilt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        host.navController.navigate(R.id.profileFragment)
        idle(1)
        val profile = host.childFragmentManager.primaryNavigationFragment!!
        val shown = mapOf(R.id.editNameButton to ProfileViewModel::class.java, R.id.tasksButton to KidsTaskViewModel::class.java,
            R.id.timetableButton to TimetableViewModel::class.java)
        for ((button, cls) in shown) {
            profile.requireView().findViewById<android.view.View>(button).performClick()
            idle(1)
            // Each button adds a dialog fragment to the same manager as the profile screen, so the
            // newest fragment there is that dialog.
            val dialog = profile.parentFragmentManager.fragments.last()
            assertTrue(cls.isInstance(vm(dialog, cls)))
        }
    }

    @Test fun activitiesGetTheirViewModelsFromHilt() {
        // Builds and fully sets up an activity, by default from a bare intent for its class.
        fun <A : FragmentActivity> start(cls: Class<A>, intent: Intent = Intent(app, cls)) = Robolectric.buildActivity(cls, intent).setup().get()
        assertTrue(vm(start(ProfileSelectActivity::class.java), ProfileSelectViewModel::class.java) is ProfileSelectViewModel)
        assertTrue(vm(start(ManagerDashboardActivity::class.java), ManagerViewModel::class.java) is ManagerViewModel)
        // CodeEntryActivity gets a profile_id extra, and the reader is built through its own
        // newIntent with book 1 and profile 1. Each activity therefore starts with the extras it
        // reads.
        val withProfile = Intent(app, CodeEntryActivity::class.java).putExtra("profile_id", 1L)
        assertTrue(vm(start(CodeEntryActivity::class.java, withProfile), AccessCodeViewModel::class.java) is AccessCodeViewModel)
        val reader = BookReaderActivity.newIntent(app, bookId = 1L, profileId = 1L)
        assertTrue(vm(start(BookReaderActivity::class.java, reader), BookReaderViewModel::class.java) is BookReaderViewModel)
    }
}
