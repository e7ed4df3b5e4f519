/*
 * Binds a reader profile card layout to typed view fields. inflate inflates item_profile and
 * passes the root to bind. bind looks up avatar, nickname, age group, PIN and premium views in
 * that order and throws naming the first missing one. The private constructor means every instance
 * has all five children non-null.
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

/** View binding of a reader profile card (layout item_profile). */
public final class ProfileItemBinding implements ViewBinding {
    private final CardView rootView;
    public final ImageView avatar;
    public final TextView nickname;
    public final TextView ageGroup;
    public final View pin;
    public final View premium;

    private ProfileItemBinding(CardView rootView, ImageView avatar, TextView nickname, TextView ageGroup, View pin, View premium) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nickname = nickname;
        this.ageGroup = ageGroup;
        this.pin = pin;
        this.premium = premium;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ProfileItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching; it is added below only when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileItemBinding bind(View rootView) {
        // id follows each lookup so the failure message names the view that broke the chain.
        int id = 0;
        // A null lookup breaks out of this labelled block; only a complete set of views reaches
        // the return inside it.
        missing: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) break missing;
            id = R.id.nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) break missing;
            id = R.id.ageGroup;
            TextView ageGroup = ViewBindings.findChildViewById(rootView, id);
            if (ageGroup == null) break missing;
            id = R.id.pin;
            View pin = ViewBindings.findChildViewById(rootView, id);
            if (pin == null) break missing;
            id = R.id.premium;
            View premium = ViewBindings.findChildViewById(rootView, id);
            if (premium == null) break missing;
            // The cast requires the layout's root to be a CardView.
            return new ProfileItemBinding((CardView) rootView, avatar, nickname, ageGroup, pin, premium);
        }
        // For example, a layout without the premium view leaves id at R.id.premium, and the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
