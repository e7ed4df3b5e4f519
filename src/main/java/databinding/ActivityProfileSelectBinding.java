/*
 * Gives typed access to the profile selection screen's views. inflate builds the view tree from
 * the activity_profile_select layout and hands it to bind. bind looks up each required child by id
 * and constructs the holder only after all of them are found. Callers use the public final fields
 * and show getRoot; a missing view stops binding with an exception that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavia.rwanda.R;

/** View binding of the profile selection screen (layout activity_profile_select). */
public final class ActivityProfileSelectBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot with its CoordinatorLayout type, so callers get the
     * root without a cast.
     */
    private final CoordinatorLayout rootView;
    public final Toolbar toolbar;
    public final ImageView logoImage;
    public final TextView titleText;
    public final RecyclerView profilesRecyclerView;
    public final View addProfileButton;

    private ActivityProfileSelectBinding(CoordinatorLayout rootView, Toolbar toolbar, ImageView logoImage, TextView titleText, RecyclerView profilesRecyclerView, View addProfileButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.profilesRecyclerView = profilesRecyclerView;
        this.addProfileButton = addProfileButton;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityProfileSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attachToRoot false, so the root gets layout params
     * suited to that parent. The root is added by hand only when attachToParent is true, so parent
     * must then be non-null.
     */
    public static ActivityProfileSelectBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_profile_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityProfileSelectBinding bind(View rootView) {
        // Always holds the id being looked up, so after a break it names the first view not found.
        // The starting 0 is never reported because every break follows an assignment.
        int id = 0;
        missing: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in field order and stop at the first miss: if both logoImage and
            // titleText are absent, the message names logoImage.
            if (toolbar == null) break missing;
            id = R.id.logoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) break missing;
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missing;
            id = R.id.profilesRecyclerView;
            RecyclerView profilesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (profilesRecyclerView == null) break missing;
            id = R.id.addProfileButton;
            View addProfileButton = ViewBindings.findChildViewById(rootView, id);
            if (addProfileButton == null) break missing;
            // The inflated root must be a CoordinatorLayout; any other root type ends in a
            // ClassCastException here.
            return new ActivityProfileSelectBinding((CoordinatorLayout) rootView, toolbar, logoImage, titleText, profilesRecyclerView, addProfileButton);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
