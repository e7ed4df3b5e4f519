/*
 * Holds a direct reference to each view of the manager PIN keypad layout, so a screen can reach
 * title, subtitle, pinDots, statusText, key0 to key9, deleteButton, submitButton and forgotPin
 * without repeated lookups. Instances come from inflate, which inflates activity_manager_login and
 * passes the new root to bind, or from bind on a root that already exists. bind checks every
 * required view before the private constructor runs, so a binding either has every field set or is
 * never created.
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

/** View binding of the manager PIN keypad (layout activity_manager_login). */
public final class ManagerLoginBinding implements ViewBinding {
    /**
     * Private and handed out through getRoot; typed LinearLayout because bind casts the root to
     * that class.
     */
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView subtitle;
    public final TextView pinDots;
    public final TextView statusText;
    public final Button key0;
    public final Button key1;
    public final Button key2;
    public final Button key3;
    public final Button key4;
    public final Button key5;
    public final Button key6;
    public final Button key7;
    public final Button key8;
    public final Button key9;
    public final Button deleteButton;
    public final Button submitButton;
    public final TextView forgotPin;

    /**
     * Private, so every instance comes from bind after all seventeen lookups succeeded and no
     * argument is null.
     */
    private ManagerLoginBinding(LinearLayout rootView, TextView title, TextView subtitle, TextView pinDots, TextView statusText, Button key0, Button key1, Button key2, Button key3, Button key4, Button key5, Button key6, Button key7, Button key8, Button key9, Button deleteButton, Button submitButton, TextView forgotPin) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.pinDots = pinDots;
        this.statusText = statusText;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.deleteButton = deleteButton;
        this.submitButton = submitButton;
        this.forgotPin = forgotPin;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_ attributes on the root element are not turned into LayoutParams.
     */
    public static ManagerLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ManagerLoginBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent; the parent only supplies LayoutParams, and adding to it is left to the next
        // step.
        View root = inflater.inflate(R.layout.activity_manager_login, parent, false);
        // parent must be non-null whenever attachToParent is true, because it is dereferenced
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores its id before the lookup, so when a lookup returns null the break leaves
     * the labelled block with id naming that first missing view; lookups run in field order and
     * stop at the first miss.
     */
    public static ManagerLoginBinding bind(View rootView) {
        // The 0 is always replaced before the first possible break, so the error message never
        // uses it.
        int id = 0;
        missing: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missing;
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) break missing;
            id = R.id.pinDots;
            TextView pinDots = ViewBindings.findChildViewById(rootView, id);
            if (pinDots == null) break missing;
            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) break missing;
            id = R.id.key0;
            Button key0 = ViewBindings.findChildViewById(rootView, id);
            if (key0 == null) break missing;
            id = R.id.key1;
            Button key1 = ViewBindings.findChildViewById(rootView, id);
            if (key1 == null) break missing;
            id = R.id.key2;
            Button key2 = ViewBindings.findChildViewById(rootView, id);
            if (key2 == null) break missing;
            id = R.id.key3;
            Button key3 = ViewBindings.findChildViewById(rootView, id);
            if (key3 == null) break missing;
            id = R.id.key4;
            Button key4 = ViewBindings.findChildViewById(rootView, id);
            if (key4 == null) break missing;
            id = R.id.key5;
            Button key5 = ViewBindings.findChildViewById(rootView, id);
            if (key5 == null) break missing;
            id = R.id.key6;
            Button key6 = ViewBindings.findChildViewById(rootView, id);
            if (key6 == null) break missing;
            id = R.id.key7;
            Button key7 = ViewBindings.findChildViewById(rootView, id);
            if (key7 == null) break missing;
            id = R.id.key8;
            Button key8 = ViewBindings.findChildViewById(rootView, id);
            if (key8 == null) break missing;
            id = R.id.key9;
            Button key9 = ViewBindings.findChildViewById(rootView, id);
            if (key9 == null) break missing;
            id = R.id.deleteButton;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) break missing;
            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) break missing;
            id = R.id.forgotPin;
            TextView forgotPin = ViewBindings.findChildViewById(rootView, id);
            if (forgotPin == null) break missing;
            // Reached only when all seventeen views were found; the cast throws ClassCastException
            // if the root passed to bind is not a LinearLayout.
            return new ManagerLoginBinding((LinearLayout) rootView, title, subtitle, pinDots, statusText, key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, deleteButton, submitButton, forgotPin);
        }
        // Reached only by break missing; getResourceName gives the package:type/entry name of the
        // stored id, so a layout without key5 reports a name ending in id/key5.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
