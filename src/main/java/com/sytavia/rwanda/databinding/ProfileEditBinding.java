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

/** View binding of profile_edit, the change-PIN form: c current PIN, d new PIN, b confirmation (the field names the listeners read). */
public final class ProfileEditBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextInputEditText c;
    public final TextInputEditText d;
    public final TextInputEditText b;

    private ProfileEditBinding(LinearLayout rootView, TextInputEditText c, TextInputEditText d, TextInputEditText b) {
        this.rootView = rootView;
        this.c = c;
        this.d = d;
        this.b = b;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileEditBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileEditBinding bind(View rootView) {
        int id = 0;
        missing: {
            id = R.id.currentPinInput;
            TextInputEditText c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) break missing;
            id = R.id.newPinInput;
            TextInputEditText d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) break missing;
            id = R.id.confirmPinInput;
            TextInputEditText b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) break missing;
            return new ProfileEditBinding((LinearLayout) rootView, c, d, b);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
