/*
 * Gives typed access to the Home tab's views. These are the greeting header, the featured pager
 * with its dot indicator, the new, most-read and recommended book rows, the category row, a
 * shimmer placeholder and an empty-state view. inflate turns the fragment_home layout into a view
 * tree and bind checks that every listed view exists before building the holder. Callers switch
 * among contentLayout, shimmer and emptyStateLayout and fill the recyclers through the public
 * fields. Every field is required, so a layout variant without one of them cannot be bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.sytavia.rwanda.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/** View binding of the Home tab (layout fragment_home). */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as FrameLayout, which bind enforces with a cast.
     */
    private final FrameLayout rootView;
    public final View contentLayout;
    public final View profileHeader;
    public final TextView greetingText;
    public final TextView streakText;
    /**
     * Typed only as View, so callers can set listeners or visibility but need a cast for anything
     * button-specific.
     */
    public final View button;
    public final View featuredSection;
    /**
     * The pager and its indicator are bound as separate fields; linking the indicator to the pager
     * is left to the caller.
     */
    public final ViewPager2 pager;
    public final DotsIndicator indicator;
    /**
     * Each book row comes as a section container plus its RecyclerView, so a caller can hide a
     * whole section while the recycler keeps its adapter.
     */
    public final View newBooksSection;
    public final RecyclerView newBooksRecycler;
    public final View mostReadSection;
    public final RecyclerView mostReadRecycler;
    public final View recommendedSection;
    public final RecyclerView recommendedRecycler;
    public final RecyclerView categoryRecycler;
    /**
     * Bound with the ShimmerFrameLayout type from the Facebook shimmer library, so starting or
     * stopping the effect needs no cast.
     */
    public final ShimmerFrameLayout shimmer;
    public final View emptyStateLayout;

    /**
     * Private, so only bind creates instances, after all seventeen child views have been found.
     */
    private FragmentHomeBinding(FrameLayout rootView, View contentLayout, View profileHeader, TextView greetingText, TextView streakText, View button, View featuredSection, ViewPager2 pager, DotsIndicator indicator, View newBooksSection, RecyclerView newBooksRecycler, View mostReadSection, RecyclerView mostReadRecycler, View recommendedSection, RecyclerView recommendedRecycler, RecyclerView categoryRecycler, ShimmerFrameLayout shimmer, View emptyStateLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.profileHeader = profileHeader;
        this.greetingText = greetingText;
        this.streakText = streakText;
        this.button = button;
        this.featuredSection = featuredSection;
        this.pager = pager;
        this.indicator = indicator;
        this.newBooksSection = newBooksSection;
        this.newBooksRecycler = newBooksRecycler;
        this.mostReadSection = mostReadSection;
        this.mostReadRecycler = mostReadRecycler;
        this.recommendedSection = recommendedSection;
        this.recommendedRecycler = recommendedRecycler;
        this.categoryRecycler = categoryRecycler;
        this.shimmer = shimmer;
        this.emptyStateLayout = emptyStateLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attachment: the root gets default layout params until it is placed in a
     * container.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater sees the parent only for layout params. The root is attached by the addView
     * call when attachToParent is true, which then requires a non-null parent.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a root inflated elsewhere, as long as it contains every id below.
     */
    public static FragmentHomeBinding bind(View rootView) {
        // Tracks the id currently being searched so the final message reports exactly the first
        // view that was missing; the initial 0 never reaches it.
        int id = 0;
        missing: {
            id = R.id.contentLayout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            // Lookups stop at the first miss: with both pager and shimmer absent, only pager is
            // named.
            if (contentLayout == null) break missing;
            id = R.id.profileHeader;
            View profileHeader = ViewBindings.findChildViewById(rootView, id);
            if (profileHeader == null) break missing;
            id = R.id.greetingText;
            TextView greetingText = ViewBindings.findChildViewById(rootView, id);
            if (greetingText == null) break missing;
            id = R.id.streakText;
            TextView streakText = ViewBindings.findChildViewById(rootView, id);
            if (streakText == null) break missing;
            id = R.id.button;
            View button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missing;
            id = R.id.featuredSection;
            View featuredSection = ViewBindings.findChildViewById(rootView, id);
            if (featuredSection == null) break missing;
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) break missing;
            id = R.id.indicator;
            DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) break missing;
            id = R.id.newBooksSection;
            View newBooksSection = ViewBindings.findChildViewById(rootView, id);
            if (newBooksSection == null) break missing;
            id = R.id.newBooksRecycler;
            RecyclerView newBooksRecycler = ViewBindings.findChildViewById(rootView, id);
            if (newBooksRecycler == null) break missing;
            id = R.id.mostReadSection;
            View mostReadSection = ViewBindings.findChildViewById(rootView, id);
            if (mostReadSection == null) break missing;
            id = R.id.mostReadRecycler;
            RecyclerView mostReadRecycler = ViewBindings.findChildViewById(rootView, id);
            if (mostReadRecycler == null) break missing;
            id = R.id.recommendedSection;
            View recommendedSection = ViewBindings.findChildViewById(rootView, id);
            if (recommendedSection == null) break missing;
            id = R.id.recommendedRecycler;
            RecyclerView recommendedRecycler = ViewBindings.findChildViewById(rootView, id);
            if (recommendedRecycler == null) break missing;
            id = R.id.categoryRecycler;
            RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (categoryRecycler == null) break missing;
            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) break missing;
            id = R.id.emptyStateLayout;
            View emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateLayout == null) break missing;
            // Requires the root view to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new FragmentHomeBinding((FrameLayout) rootView, contentLayout, profileHeader, greetingText, streakText, button, featuredSection, pager, indicator, newBooksSection, newBooksRecycler, mostReadSection, mostReadRecycler, recommendedSection, recommendedRecycler, categoryRecycler, shimmer, emptyStateLayout);
        }
        // Only reachable via break; the exception is a NullPointerException carrying the resource
        // name of the missing id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
