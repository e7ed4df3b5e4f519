/*
 * Wraps the inflated one-field dialog layout and holds typed references to its title, description,
 * input field with its surrounding layout, and confirm and cancel buttons. A binding is made in
 * one of two ways: inflate inflates the layout and hands the tree to bind, or bind is called
 * directly on a view tree that is already inflated. The private constructor is reached only from
 * bind. bind looks up each child by id in a fixed order. It either builds the binding or throws an
 * exception naming the first id it could not find, so every field of a returned binding is
 * non-null.
 */
package com.sytavia.rwanda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sytavia.rwanda.R;

/** View binding of the one-field dialog (layout dialog_nickname_input), used for a nickname or a PIN. */
public final class NicknameInputBinding implements ViewBinding {
    /**
     * The layout's root view, which getRoot hands out; bind fills it by casting the inflated root
     * to LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextView dialogTitle;
    public final TextView nicknameDesc;
    public final TextInputLayout nicknameInputLayout;
    public final TextInputEditText nicknameField;
    public final Button confirmNicknameButton;
    public final Button cancelNicknameButton;

    private NicknameInputBinding(LinearLayout rootView, TextView dialogTitle, TextView nicknameDesc, TextInputLayout nicknameInputLayout, TextInputEditText nicknameField, Button confirmNicknameButton, Button cancelNicknameButton) {
        this.rootView = rootView;
        this.dialogTitle = dialogTitle;
        this.nicknameDesc = nicknameDesc;
        this.nicknameInputLayout = nicknameInputLayout;
        this.nicknameField = nicknameField;
        this.confirmNicknameButton = confirmNicknameButton;
        this.cancelNicknameButton = cancelNicknameButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NicknameInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NicknameInputBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with false, even when attaching. The parent still supplies
        // layout params, and the value returned is the layout's own root rather than the parent,
        // which is what bind needs.
        View root = inflater.inflate(R.layout.dialog_nickname_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NicknameInputBinding bind(View rootView) {
        // id always holds the id being looked up, so when the block is left by break the exception
        // names the first view not found. For example, if nicknameField is absent, id is
        // R.id.nicknameField when the throw runs.
        int id = 0;
        missing: {
            id = R.id.dialogTitle;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) break missing;
            id = R.id.nicknameDesc;
            TextView nicknameDesc = ViewBindings.findChildViewById(rootView, id);
            if (nicknameDesc == null) break missing;
            id = R.id.nicknameInputLayout;
            TextInputLayout nicknameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (nicknameInputLayout == null) break missing;
            id = R.id.nicknameField;
            TextInputEditText nicknameField = ViewBindings.findChildViewById(rootView, id);
            if (nicknameField == null) break missing;
            id = R.id.confirmNicknameButton;
            Button confirmNicknameButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmNicknameButton == null) break missing;
            id = R.id.cancelNicknameButton;
            Button cancelNicknameButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelNicknameButton == null) break missing;
            // Reached only when all six lookups returned a view; the cast assumes the layout root
            // is a LinearLayout and throws ClassCastException otherwise.
            return new NicknameInputBinding((LinearLayout) rootView, dialogTitle, nicknameDesc, nicknameInputLayout, nicknameField, confirmNicknameButton, cancelNicknameButton);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
