/*
 * Holds typed references to the three PIN inputs of the change-PIN form and to the form's root.
 * inflate inflates the layout and passes the tree to bind. bind finds the current, new and confirm
 * fields in that order, then either builds the binding or throws an exception naming the first
 * field not found. Every field of a returned binding is therefore non-null. The binding only holds
 * the views and reads no input from them.
 */
package com.sytavia.rwanda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.sytavia.rwanda.R;

/** View binding of profile_edit, the change-PIN form: the current PIN, the new PIN and its confirmation. */
public final class ProfileEditBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextInputEditText currentPinInput;
    public final TextInputEditText newPinInput;
    public final TextInputEditText confirmPinInput;

    private ProfileEditBinding(LinearLayout rootView, TextInputEditText currentPinInput, TextInputEditText newPinInput, TextInputEditText confirmPinInput) {
        this.rootView = rootView;
        this.currentPinInput = currentPinInput;
        this.newPinInput = newPinInput;
        this.confirmPinInput = confirmPinInput;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileEditBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The one-argument inflate passes a null parent, so the root gets no layout params from a
        // parent. With a parent, attaching is done by addView after inflation, so bind receives
        // the root and not the parent.
        View root = inflater.inflate(R.layout.profile_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileEditBinding bind(View rootView) {
        // id is updated before each lookup, so the thrown message names the lookup that failed;
        // getResourceName turns it into the view's resource name.
        int id = 0;
        missing: {
            id = R.id.currentPinInput;
            TextInputEditText currentPinInput = ViewBindings.findChildViewById(rootView, id);
            if (currentPinInput == null) break missing;
            id = R.id.newPinInput;
            TextInputEditText newPinInput = ViewBindings.findChildViewById(rootView, id);
            if (newPinInput == null) break missing;
            id = R.id.confirmPinInput;
            TextInputEditText confirmPinInput = ViewBindings.findChildViewById(rootView, id);
            if (confirmPinInput == null) break missing;
            return new ProfileEditBinding((LinearLayout) rootView, currentPinInput, newPinInput, confirmPinInput);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
