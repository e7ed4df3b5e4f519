/*
 * Holds typed references to the Discover screen's views. inflate builds the view tree and passes
 * its root to bind, which looks up each required child by id and stops at the first one that is
 * absent. The NestedScrollView root and the ten children go into final fields, so a binding never
 * changes after bind returns. Inflating fresh views and wrapping an existing tree both end in the
 * same private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavia.rwanda.R;

/** View binding of the Discover tab (layout fragment_discover). */
public final class DiscoverBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is typed NestedScrollView because bind casts
     * the root to that type.
     */
    private final NestedScrollView rootView;
    public final TextView progressText;
    public final ProgressBar progressBar;
    public final TextView badgeText;
    public final TextView textSeeAllRecommended;
    public final RecyclerView recyclerRecommended;
    public final TextView textSeeAllTrending;
    public final RecyclerView recyclerTrending;
    public final TextView textSeeAllStaffPicks;
    public final RecyclerView recyclerStaffPicks;
    public final RecyclerView recyclerCurriculum;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no public field is ever
     * null.
     */
    private DiscoverBinding(NestedScrollView rootView, TextView progressText, ProgressBar progressBar, TextView badgeText, TextView textSeeAllRecommended, RecyclerView recyclerRecommended, TextView textSeeAllTrending, RecyclerView recyclerTrending, TextView textSeeAllStaffPicks, RecyclerView recyclerStaffPicks, RecyclerView recyclerCurriculum) {
        this.rootView = rootView;
        this.progressText = progressText;
        this.progressBar = progressBar;
        this.badgeText = badgeText;
        this.textSeeAllRecommended = textSeeAllRecommended;
        this.recyclerRecommended = recyclerRecommended;
        this.textSeeAllTrending = textSeeAllTrending;
        this.recyclerTrending = recyclerTrending;
        this.textSeeAllStaffPicks = textSeeAllStaffPicks;
        this.recyclerStaffPicks = recyclerStaffPicks;
        this.recyclerCurriculum = recyclerCurriculum;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is not attached to
     * anything.
     */
    public static DiscoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiscoverBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here and attaching is done by hand below; a parent, when given,
        // still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiscoverBinding bind(View rootView) {
        // id always holds the id currently being looked up, so after a break it names the missing
        // view. The initial 0 is never reported, because every break follows an assignment.
        int id = 0;
        // A failed lookup breaks out of this labelled block to the throw below, and only a full
        // set of views reaches the return. Lookups run in field order, so if both badgeText and
        // recyclerTrending are absent, badgeText is the one reported.
        missing: {
            id = R.id.progressText;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) break missing;
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missing;
            id = R.id.badgeText;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) break missing;
            id = R.id.textSeeAllRecommended;
            TextView textSeeAllRecommended = ViewBindings.findChildViewById(rootView, id);
            if (textSeeAllRecommended == null) break missing;
            id = R.id.recyclerRecommended;
            RecyclerView recyclerRecommended = ViewBindings.findChildViewById(rootView, id);
            if (recyclerRecommended == null) break missing;
            id = R.id.textSeeAllTrending;
            TextView textSeeAllTrending = ViewBindings.findChildViewById(rootView, id);
            if (textSeeAllTrending == null) break missing;
            id = R.id.recyclerTrending;
            RecyclerView recyclerTrending = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTrending == null) break missing;
            id = R.id.textSeeAllStaffPicks;
            TextView textSeeAllStaffPicks = ViewBindings.findChildViewById(rootView, id);
            if (textSeeAllStaffPicks == null) break missing;
            id = R.id.recyclerStaffPicks;
            RecyclerView recyclerStaffPicks = ViewBindings.findChildViewById(rootView, id);
            if (recyclerStaffPicks == null) break missing;
            id = R.id.recyclerCurriculum;
            RecyclerView recyclerCurriculum = ViewBindings.findChildViewById(rootView, id);
            if (recyclerCurriculum == null) break missing;
            // The root is cast rather than looked up, so a root that is not a NestedScrollView
            // fails here with ClassCastException instead of the missing-view error.
            return new DiscoverBinding((NestedScrollView) rootView, progressText, progressBar, badgeText, textSeeAllRecommended, recyclerRecommended, textSeeAllTrending, recyclerTrending, textSeeAllStaffPicks, recyclerStaffPicks, recyclerCurriculum);
        }
        // getResourceName turns the recorded id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
