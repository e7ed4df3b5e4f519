/*
 * Holds typed references to the task screen's views: the add, back and clear buttons, the chip
 * group, the list, the empty-state layout and text, and the pending text. inflate inflates
 * fragment_tasks and hands the tree to bind, and bind can also be called on a view inflated
 * elsewhere. bind finds the eight children in a fixed order. Any missing child ends the search and
 * throws an exception naming its id, so a returned binding has all fields set. The binding holds
 * views only and keeps no state of the screen.
 */
package com.sytavia.rwanda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.sytavia.rwanda.R;

/** View binding of layout fragment_tasks (the kids' tasks screen, TasksFragment). */
public final class TasksFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot as the view to show; bind fills it by casting the layout root to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final Button addButton;
    public final ImageButton backButton;
    public final ChipGroup chipGroup;
    public final Button clearButton;
    /**
     * Both the empty-state layout and the list are held here. The binding sets visibility on
     * neither, so which of them shows is decided wherever the binding is used.
     */
    public final LinearLayout emptyLayout;
    public final TextView emptyText;
    public final TextView pendingText;
    public final RecyclerView recyclerView;

    private TasksFragmentBinding(LinearLayout rootView, Button addButton, ImageButton backButton, ChipGroup chipGroup, Button clearButton, LinearLayout emptyLayout, TextView emptyText, TextView pendingText, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.backButton = backButton;
        this.chipGroup = chipGroup;
        this.clearButton = clearButton;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.pendingText = pendingText;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TasksFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with false. When attachToParent is true, the root is added by
     * addView afterwards, so bind still receives the layout's own root and not the parent.
     */
    public static TasksFragmentBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tasks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TasksFragmentBinding bind(View rootView) {
        // id starts at 0 but is set before every lookup, so the thrown message always names one of
        // the ids below.
        int id = 0;
        missing: {
            id = R.id.addButton;
            Button addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) break missing;
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missing;
            id = R.id.chipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) break missing;
            id = R.id.clearButton;
            Button clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) break missing;
            id = R.id.emptyLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) break missing;
            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) break missing;
            id = R.id.pendingText;
            TextView pendingText = ViewBindings.findChildViewById(rootView, id);
            if (pendingText == null) break missing;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missing;
            // Reached only after all eight lookups returned a view; the cast requires the layout
            // root to be a LinearLayout.
            return new TasksFragmentBinding((LinearLayout) rootView, addButton, backButton, chipGroup, clearButton, emptyLayout, emptyText, pendingText, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
