package home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sytavia.rwanda.presentation.home.HomeFragment

suspend fun collectOnStart(fragment: HomeFragment) {
    // Runs all home collectors inside the fragment's lifecycle-bound scope
    fragment.viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        { launchHomeCollectors(fragment) }
    )
}
