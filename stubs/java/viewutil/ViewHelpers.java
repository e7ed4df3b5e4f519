package viewutil;

import android.view.View;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.navigation.NavigationBarView;

/** Stand-in: the decompiled names of ViewBindings.findChildViewById and NavigationUI.setupWithNavController. */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static void setupWithNavController(NavigationBarView navigationBarView, NavController navController) {
        NavigationUI.setupWithNavController(navigationBarView, navController);
    }
}
