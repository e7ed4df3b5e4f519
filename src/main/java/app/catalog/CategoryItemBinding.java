/*
 * Binds a category card layout to its card and name views. inflate inflates item_category_card and
 * passes the root to bind, which looks up both children by id and throws naming the first one
 * missing. The private constructor ensures every instance holds both views.
 */
package app.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavia.rwanda.R;

/** View binding of a category card (layout item_category_card). */
public final class CategoryItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final CardView card;
    public final TextView name;

    private CategoryItemBinding(FrameLayout rootView, CardView card, TextView name) {
        this.rootView = rootView;
        this.card = card;
        this.name = name;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added afterwards; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_category_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CategoryItemBinding bind(View rootView) {
        // Tracks the id being searched so the error message can name it.
        int id = 0;
        // A missing child breaks out of this block to the throw; finding both children returns
        // from inside it.
        missing: {
            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) break missing;
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) break missing;
            // The cast requires the layout's root to be a FrameLayout.
            return new CategoryItemBinding((FrameLayout) rootView, card, name);
        }
        // If the name view is absent, id is R.id.name and the message shows that resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
