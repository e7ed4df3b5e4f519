/*
 * Returns the activity's default view model factory for index 0, its view model store for 1, and
 * its creation extras for any other index.
 */
package app.profile2

import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity

class ProfileSelectFunction(
    private val activity: ProfileSelectActivity,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
