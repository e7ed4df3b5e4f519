/*
 * Holds the main shell's root and its bottom navigation as plain View fields, together with an int
 * kind. The constructor only stores these values, and the class has no inflate or bind of its own.
 */
package databinding;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of the main shell (layout activity_main): the root and its bottom navigation. */
public final class ActivityMainBinding {
    public final int kind;
    public final View rootView;
    public final View childView;

    public ActivityMainBinding(int kind, CoordinatorLayout rootView, BottomNavigationView childView) {
        this.kind = kind;
        this.rootView = rootView;
        this.childView = childView;
    }
}
