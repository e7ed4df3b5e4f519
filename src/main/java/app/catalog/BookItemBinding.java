/*
 * Binds the manage-book row layout to typed view fields. inflate inflates item_manage_book and
 * passes the root to bind. bind looks up seven required children by id in a fixed order and throws
 * naming the first one that is missing. The constructor is private, so inflate and bind are the
 * only ways to get an instance, and every instance has all its views non-null.
 */
package app.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavia.rwanda.R;

/** View binding of a book row in the parent area (layout item_manage_book). */
public final class BookItemBinding implements ViewBinding {
    private final CardView rootView;
    public final ImageView cover;
    public final TextView title;
    public final TextView author;
    public final TextView ageGroup;
    public final TextView price;
    public final View primaryButton;
    public final View secondaryButton;

    private BookItemBinding(CardView rootView, ImageView cover, TextView title, TextView author, TextView ageGroup, TextView price, View primaryButton, View secondaryButton) {
        this.rootView = rootView;
        this.cover = cover;
        this.title = title;
        this.author = author;
        this.ageGroup = ageGroup;
        this.price = price;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static BookItemBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's layout parameters are not generated from any container.
        return inflate(inflater, null, false);
    }

    public static BookItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached; attaching is done below, and attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_manage_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BookItemBinding bind(View rootView) {
        // id always holds the id currently being looked up, so the throw after the block can name
        // the missing view.
        int id = 0;
        // Any missing view breaks out of this labelled block, skipping the return and reaching the
        // throw.
        missing: {
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) break missing;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missing;
            id = R.id.author;
            TextView author = ViewBindings.findChildViewById(rootView, id);
            if (author == null) break missing;
            id = R.id.ageGroup;
            TextView ageGroup = ViewBindings.findChildViewById(rootView, id);
            if (ageGroup == null) break missing;
            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) break missing;
            id = R.id.primaryButton;
            View primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) break missing;
            id = R.id.secondaryButton;
            View secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) break missing;
            // The cast requires the layout's root to be a CardView.
            return new BookItemBinding((CardView) rootView, cover, title, author, ageGroup, price, primaryButton, secondaryButton);
        }
        // For example, if the author view is missing, id still holds R.id.author, and the message
        // carries that resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
