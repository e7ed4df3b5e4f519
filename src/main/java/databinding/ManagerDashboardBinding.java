/*
 * Gives typed access to the manager dashboard layout, of which only the bottom navigation view is
 * exposed. inflate builds the activity_manager_dashboard tree and bind requires that view to be
 * present before building the holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sytavia.rwanda.R;

/** View binding of the manager dashboard (layout activity_manager_dashboard): the nav host manager_nav_host above the bottom navigation. */
public final class ManagerDashboardBinding implements ViewBinding {
    /**
     * Private; getRoot hands it out as a LinearLayout, the type bind casts the root to.
     */
    private final LinearLayout rootView;
    public final BottomNavigationView bottomNavigation;

    private ManagerDashboardBinding(LinearLayout rootView, BottomNavigationView bottomNavigation) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ManagerDashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is attached here only when attachToParent is true, which then needs a non-null
     * parent.
     */
    public static ManagerDashboardBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_manager_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ManagerDashboardBinding bind(View rootView) {
        int id = 0;
        // With a single lookup, a missing bottomNavigation is the only way to reach the exception
        // below.
        missing: {
            id = R.id.bottomNavigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) break missing;
            // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
            return new ManagerDashboardBinding((LinearLayout) rootView, bottomNavigation);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
