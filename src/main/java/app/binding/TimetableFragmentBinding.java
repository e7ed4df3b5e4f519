/*
 * Groups the timetable screen's views into one immutable holder, with getRoot returning the root
 * layout. No lookup or inflation happens here, so the caller must pass views from a single
 * inflated layout. kind records which form of the shared binding this is.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.ChipGroup;

/**
 * View binding of the timetable screen (layout fragment_timetable) as TimetableFragment builds it from its
 * own look-ups; kind 4 is the timetable form of R8's merged binding class.
 */
public final class TimetableFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button addButton;
    public final ImageButton backButton;
    public final ChipGroup chipGroup;
    public final LinearLayout emptyLayout;
    public final RecyclerView recyclerView;
    /**
     * Stored only; nothing in this class reads it.
     */
    public final int kind;

    public TimetableFragmentBinding(LinearLayout rootView, Button addButton, ImageButton backButton, ChipGroup chipGroup,
            LinearLayout emptyLayout, RecyclerView recyclerView, int kind) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.backButton = backButton;
        this.chipGroup = chipGroup;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        // Hands the root layout to callers that work with any ViewBinding.
        return rootView;
    }
}
