package home

import androidx.lifecycle.U_2
import com.sytavia.rwanda.presentation.home.HomeFragment

suspend fun collectOnStart(fragment: HomeFragment) {
    // Runs all home collectors inside the fragment's lifecycle-bound scope
    U_2.g(
        fragment.viewLifecycleOwner,
        { launchHomeCollectors(fragment) }
    )
}
