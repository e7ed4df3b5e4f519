/*
 * Gives typed access to the Library tab's views. These are the back and search controls, the
 * action buttons, the layout toggle, several chip groups with their language chips, the
 * active-filter list and the book grid with its count and empty state. inflate builds the
 * fragment_library tree and bind finds each view by id in field order. bind constructs the holder
 * only if all of them are present. Callers drive filtering and display through these fields. Any
 * of the twenty-five views missing from the layout stops binding with an exception naming the
 * first one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.sytavia.rwanda.R;

/** View binding of fragment_library: the Library tab (search, filter chips, active filters, book grid). */
public final class FragmentLibraryBinding implements ViewBinding {
    /**
     * Private and returned by getRoot as a LinearLayout; bind casts the root to that type.
     */
    private final LinearLayout rootView;
    public final Button backButton;
    /**
     * Typed as the AndroidX appcompat SearchView, so the layout's view under this id must be that
     * class for the assignment to fit.
     */
    public final SearchView search;
    public final Button searchButton;
    public final Button clearButton;
    public final Button filterButton;
    public final Button resetButton;
    public final Button sortButton;
    public final Button categoryButton;
    public final ImageButton layoutToggle;
    /**
     * chipGroup holds the four top-level chips bound below. chipEnglish, chipFrench and
     * chipKinyarwanda are separate fields; which group holds them is not shown here.
     */
    public final ChipGroup chipGroup;
    public final Chip allChip;
    public final Chip languageChip;
    public final Chip seriesChip;
    public final Chip ageChip;
    public final Chip chipEnglish;
    public final Chip chipFrench;
    public final Chip chipKinyarwanda;
    /**
     * Two further chip groups are bound by id only; no individual chips inside them are exposed.
     */
    public final ChipGroup filterChipGroup;
    public final ChipGroup seriesChipGroup;
    /**
     * A recycler, a text view and a divider bound as a set, so callers can switch between the list
     * and its empty text.
     */
    public final RecyclerView activeFiltersRecycler;
    public final TextView activeFiltersEmpty;
    public final View activeFiltersDivider;
    public final TextView bookCountText;
    public final RecyclerView bookRecycler;
    public final TextView emptyState;

    /**
     * Private, so only bind creates instances; parameters are in field order, which bind's final
     * call must match.
     */
    private FragmentLibraryBinding(LinearLayout rootView, Button backButton, SearchView search, Button searchButton, Button clearButton, Button filterButton, Button resetButton, Button sortButton, Button categoryButton, ImageButton layoutToggle, ChipGroup chipGroup, Chip allChip, Chip languageChip, Chip seriesChip, Chip ageChip, Chip chipEnglish, Chip chipFrench, Chip chipKinyarwanda, ChipGroup filterChipGroup, ChipGroup seriesChipGroup, RecyclerView activeFiltersRecycler, TextView activeFiltersEmpty, View activeFiltersDivider, TextView bookCountText, RecyclerView bookRecycler, TextView emptyState) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.search = search;
        this.searchButton = searchButton;
        this.clearButton = clearButton;
        this.filterButton = filterButton;
        this.resetButton = resetButton;
        this.sortButton = sortButton;
        this.categoryButton = categoryButton;
        this.layoutToggle = layoutToggle;
        this.chipGroup = chipGroup;
        this.allChip = allChip;
        this.languageChip = languageChip;
        this.seriesChip = seriesChip;
        this.ageChip = ageChip;
        this.chipEnglish = chipEnglish;
        this.chipFrench = chipFrench;
        this.chipKinyarwanda = chipKinyarwanda;
        this.filterChipGroup = filterChipGroup;
        this.seriesChipGroup = seriesChipGroup;
        this.activeFiltersRecycler = activeFiltersRecycler;
        this.activeFiltersEmpty = activeFiltersEmpty;
        this.activeFiltersDivider = activeFiltersDivider;
        this.bookCountText = bookCountText;
        this.bookRecycler = bookRecycler;
        this.emptyState = emptyState;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attachment, so the root has default layout params until it is added
     * somewhere.
     */
    public static FragmentLibraryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params while attachToRoot stays false. The root is then added
     * here only when attachToParent is true, so parent must not be null in that case.
     */
    public static FragmentLibraryBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root that already contains these ids, whether or not it came from inflate.
     */
    public static FragmentLibraryBinding bind(View rootView) {
        // Set before every lookup so the error names the view that failed; the starting 0 is never
        // used, because each break comes after an assignment.
        int id = 0;
        missing: {
            id = R.id.backButton;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            // The first null ends the search: if backButton and emptyState are both missing, only
            // backButton is reported.
            if (backButton == null) break missing;
            id = R.id.search;
            SearchView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) break missing;
            id = R.id.searchButton;
            Button searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) break missing;
            id = R.id.clearButton;
            Button clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) break missing;
            id = R.id.filterButton;
            Button filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) break missing;
            id = R.id.resetButton;
            Button resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) break missing;
            id = R.id.sortButton;
            Button sortButton = ViewBindings.findChildViewById(rootView, id);
            if (sortButton == null) break missing;
            id = R.id.categoryButton;
            Button categoryButton = ViewBindings.findChildViewById(rootView, id);
            if (categoryButton == null) break missing;
            id = R.id.layoutToggle;
            ImageButton layoutToggle = ViewBindings.findChildViewById(rootView, id);
            if (layoutToggle == null) break missing;
            id = R.id.chipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) break missing;
            // The resource id is all_chip while the field is allChip; a failure here is reported
            // under the name all_chip.
            id = R.id.all_chip;
            Chip allChip = ViewBindings.findChildViewById(rootView, id);
            if (allChip == null) break missing;
            id = R.id.languageChip;
            Chip languageChip = ViewBindings.findChildViewById(rootView, id);
            if (languageChip == null) break missing;
            id = R.id.seriesChip;
            Chip seriesChip = ViewBindings.findChildViewById(rootView, id);
            if (seriesChip == null) break missing;
            id = R.id.ageChip;
            Chip ageChip = ViewBindings.findChildViewById(rootView, id);
            if (ageChip == null) break missing;
            id = R.id.chipEnglish;
            Chip chipEnglish = ViewBindings.findChildViewById(rootView, id);
            if (chipEnglish == null) break missing;
            id = R.id.chipFrench;
            Chip chipFrench = ViewBindings.findChildViewById(rootView, id);
            if (chipFrench == null) break missing;
            id = R.id.chipKinyarwanda;
            Chip chipKinyarwanda = ViewBindings.findChildViewById(rootView, id);
            if (chipKinyarwanda == null) break missing;
            id = R.id.filterChipGroup;
            ChipGroup filterChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (filterChipGroup == null) break missing;
            id = R.id.seriesChipGroup;
            ChipGroup seriesChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (seriesChipGroup == null) break missing;
            id = R.id.activeFiltersRecycler;
            RecyclerView activeFiltersRecycler = ViewBindings.findChildViewById(rootView, id);
            if (activeFiltersRecycler == null) break missing;
            id = R.id.activeFiltersEmpty;
            TextView activeFiltersEmpty = ViewBindings.findChildViewById(rootView, id);
            if (activeFiltersEmpty == null) break missing;
            id = R.id.activeFiltersDivider;
            View activeFiltersDivider = ViewBindings.findChildViewById(rootView, id);
            if (activeFiltersDivider == null) break missing;
            id = R.id.bookCountText;
            TextView bookCountText = ViewBindings.findChildViewById(rootView, id);
            if (bookCountText == null) break missing;
            id = R.id.bookRecycler;
            RecyclerView bookRecycler = ViewBindings.findChildViewById(rootView, id);
            if (bookRecycler == null) break missing;
            id = R.id.emptyState;
            TextView emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) break missing;
            // Every view was found; the root must be a LinearLayout or the cast throws
            // ClassCastException.
            return new FragmentLibraryBinding((LinearLayout) rootView, backButton, search, searchButton, clearButton, filterButton, resetButton, sortButton, categoryButton, layoutToggle, chipGroup, allChip, languageChip, seriesChip, ageChip, chipEnglish, chipFrench, chipKinyarwanda, filterChipGroup, seriesChipGroup, activeFiltersRecycler, activeFiltersEmpty, activeFiltersDivider, bookCountText, bookRecycler, emptyState);
        }
        // Reached only by a break; getResourceName turns the saved id into a readable
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
