/*
 * Acts as a no-argument function on a MainActivity, returning f() for kind 0, d() for kind 1 and
 * a() for any other kind.
 */
package app.ui.support

import com.sytavia.rwanda.presentation.main.MainActivity

class MainActivitySupplier(
    private val activity: MainActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.f()
            1 -> activity.d()
            else -> activity.a()
        }
    }
}
