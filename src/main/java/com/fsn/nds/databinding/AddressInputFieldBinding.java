/*
 * A view binding for the address_input_field row. inflate creates the layout, attaches it to the
 * parent only if asked, and wraps it. The constructor then looks up all the views once by id, so
 * every field is ready as soon as the binding exists.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fsn.nds.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of address_input_field, the row inside the address form's NFEdittext: dividerTop carries the
 * field background, clearIcon the loading indicator, titleText the right-side text and errorText the
 * message under the field.
 */
public final class AddressInputFieldBinding implements ViewBinding {
    public final LinearLayout root;
    public final View dividerTop;
    public final TextInputLayout inputLayout;
    public final TextInputEditText inputField;
    public final AppCompatImageView clearIcon;
    public final MaterialTextView titleText;
    public final View dividerBottom;
    public final MaterialTextView errorText;

    /**
     * Each view is looked up under root; an id missing from the layout leaves its field null
     * without any check.
     */
    private AddressInputFieldBinding(LinearLayout root) {
        this.root = root;
        this.dividerTop = root.findViewById(R.id.dividerTop);
        this.inputLayout = root.findViewById(R.id.inputLayout);
        this.inputField = root.findViewById(R.id.inputField);
        this.clearIcon = root.findViewById(R.id.clearIcon);
        this.titleText = root.findViewById(R.id.titleText);
        this.dividerBottom = root.findViewById(R.id.dividerBottom);
        this.errorText = root.findViewById(R.id.errorText);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static AddressInputFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets its layout params, while attachToRoot is
        // false so that inflate returns the row itself and not the parent.
        View view = inflater.inflate(R.layout.address_input_field, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        // The layout's root element must be a LinearLayout, or this cast throws
        // ClassCastException.
        return new AddressInputFieldBinding((LinearLayout) view);
    }
}
