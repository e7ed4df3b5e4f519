/*
 * Holds typed references to the views of one task row under a CardView root: an action button, a
 * checkbox, and the category, description, priority, title and xp texts. A row binding comes from
 * inflate, which inflates item_task and calls bind, or from bind called on a row inflated
 * elsewhere. bind finds the seven children in a fixed order and throws an exception naming the
 * first id it cannot find. A returned binding therefore never has a null field.
 */
package com.sytavia.rwanda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavia.rwanda.R;

/** View binding of layout item_task (one row of the kids' tasks list, TaskAdapter). */
public final class TaskItemBinding implements ViewBinding {
    /**
     * Typed as CardView because bind casts the layout root to it; a layout whose root is another
     * view type fails at that cast.
     */
    private final CardView rootView;
    public final ImageButton actionButton;
    public final TextView category;
    public final CheckBox checkBox;
    public final TextView description;
    public final TextView priority;
    public final TextView title;
    public final TextView xp;

    private TaskItemBinding(CardView rootView, ImageButton actionButton, TextView category, CheckBox checkBox, TextView description, TextView priority, TextView title, TextView xp) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.category = category;
        this.checkBox = checkBox;
        this.description = description;
        this.priority = priority;
        this.title = title;
        this.xp = xp;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static TaskItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, the row gets the parent's layout params without being added to
     * it, as a RecyclerView requires of its item views. Passing true adds the row with addView
     * instead.
     */
    public static TaskItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TaskItemBinding bind(View rootView) {
        // Lookups run in the order below and stop at the first miss. id then still holds that
        // view's id, which getResourceName turns into a name for the message.
        int id = 0;
        missing: {
            id = R.id.actionButton;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missing;
            id = R.id.category;
            TextView category = ViewBindings.findChildViewById(rootView, id);
            if (category == null) break missing;
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) break missing;
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) break missing;
            id = R.id.priority;
            TextView priority = ViewBindings.findChildViewById(rootView, id);
            if (priority == null) break missing;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missing;
            id = R.id.xp;
            TextView xp = ViewBindings.findChildViewById(rootView, id);
            if (xp == null) break missing;
            return new TaskItemBinding((CardView) rootView, actionButton, category, checkBox, description, priority, title, xp);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
