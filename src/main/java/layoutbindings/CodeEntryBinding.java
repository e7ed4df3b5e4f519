/*
 * Binds the access-code entry layout's three views, imageButton, codeInput and button, to final
 * fields under a LinearLayout root. inflate inflates activity_code_entry and passes the root to
 * bind, and bind finds each view or throws, naming the first missing one.
 */
package layoutbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavia.rwanda.R;

/** View binding of the access-code entry screen (layout activity_code_entry). */
public final class CodeEntryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageButton imageButton;
    public final EditText codeInput;
    public final Button button;

    private CodeEntryBinding(LinearLayout rootView, ImageButton imageButton, EditText codeInput, Button button) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.codeInput = codeInput;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CodeEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CodeEntryBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root is returned; attachToParent then adds it,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_code_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores each id before its lookup, so on the first null the break leaves id naming the
     * missing view; the typed assignments throw ClassCastException for a view of another class.
     */
    public static CodeEntryBinding bind(View rootView) {
        int id = 0;
        missing: {
            id = R.id.imageButton;
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) break missing;
            id = R.id.codeInput;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) break missing;
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missing;
            return new CodeEntryBinding((LinearLayout) rootView, imageButton, codeInput, button);
        }
        // getResourceName gives a package:type/entry name, so a missing codeInput is reported with
        // a name ending in id/codeInput.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
