/*
 * inflate turns fragment_manage_books into views and passes the root to bind. bind looks up the
 * four required children by id, fails at once if any is absent, and otherwise gives typed fields
 * for the count text, button, empty state and list.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavia.rwanda.R;

/** View binding of the manager's book list (layout fragment_manage_books). */
public final class FragmentManageBooksBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView bookCountText;
    public final Button button;
    public final TextView emptyState;
    public final RecyclerView recyclerView;

    private FragmentManageBooksBinding(LinearLayout rootView, TextView bookCountText, Button button, TextView emptyState, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.bookCountText = bookCountText;
        this.button = button;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentManageBooksBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentManageBooksBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from the parent
        // without adding the view; it is added just below only when asked. A true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_manage_books, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentManageBooksBinding bind(View rootView) {
        // id always holds the id being looked up, so when a lookup breaks out of the labelled
        // block the exception names exactly that view. Example: if button is absent, id is
        // R.id.button and the message ends with its resource name in package:id/entry form.
        int id = 0;
        missing: {
            id = R.id.bookCountText;
            TextView bookCountText = ViewBindings.findChildViewById(rootView, id);
            if (bookCountText == null) break missing;
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missing;
            id = R.id.emptyState;
            TextView emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) break missing;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missing;
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentManageBooksBinding((LinearLayout) rootView, bookCountText, button, emptyState, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
