/*
 * Holds typed references to the unlock screen's views: the back, copy, confirm and cancel buttons,
 * and the price, number and name texts. inflate inflates activity_premium_unlock and passes the
 * tree to bind. bind finds the seven children in a fixed order. It then either builds the binding
 * through the private constructor or throws an exception naming the first id not found. A returned
 * binding therefore has every field set, and the binding itself sets no text and attaches no
 * listener.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavia.rwanda.R;

/** View binding of the premium unlock screen (layout activity_premium_unlock): MoMo payment details and the way on to code entry. */
public final class ActivityPremiumUnlockBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting the layout root to LinearLayout.
     */
    private final LinearLayout rootView;
    public final Button backButton;
    public final TextView priceText;
    public final TextView momoNumberText;
    public final TextView momoNameText;
    public final Button copyNumberButton;
    public final Button confirmButton;
    public final Button cancelButton;

    private ActivityPremiumUnlockBinding(LinearLayout rootView, Button backButton, TextView priceText, TextView momoNumberText, TextView momoNameText, Button copyNumberButton, Button confirmButton, Button cancelButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.priceText = priceText;
        this.momoNumberText = momoNumberText;
        this.momoNameText = momoNameText;
        this.copyNumberButton = copyNumberButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no parent from which to build layout params for the root
     * from its XML attributes.
     */
    public static ActivityPremiumUnlockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPremiumUnlockBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_premium_unlock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPremiumUnlockBinding bind(View rootView) {
        // Holds the id of the view being looked up, and after break it still names the missing
        // one. For example, it holds R.id.copyNumberButton if that button is absent even though
        // the four views before it were found.
        int id = 0;
        missing: {
            id = R.id.backButton;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missing;
            id = R.id.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) break missing;
            id = R.id.momoNumberText;
            TextView momoNumberText = ViewBindings.findChildViewById(rootView, id);
            if (momoNumberText == null) break missing;
            id = R.id.momoNameText;
            TextView momoNameText = ViewBindings.findChildViewById(rootView, id);
            if (momoNameText == null) break missing;
            id = R.id.copyNumberButton;
            Button copyNumberButton = ViewBindings.findChildViewById(rootView, id);
            if (copyNumberButton == null) break missing;
            id = R.id.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) break missing;
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) break missing;
            // Reached only once all seven lookups return a view; the cast fails with
            // ClassCastException if the layout root is not a LinearLayout.
            return new ActivityPremiumUnlockBinding((LinearLayout) rootView, backButton, priceText, momoNumberText, momoNameText, copyNumberButton, confirmButton, cancelButton);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
