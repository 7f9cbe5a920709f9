/*
 * Abstract binding base for an image-and-title row, with a static inflate that skips data binding.
 * inflate loads pdp_section_image_text with a plain LayoutInflater and finds the three views by
 * id. It wraps them in the private Impl, whose binding methods do nothing. The result is a
 * ViewDataBinding type whose views the caller fills in by hand.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fsn.nds.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ImageTextBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ConstraintLayout rootLayout;

    public final DynamicHeightImageView imageView;

    public final MaterialTextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageTextBindingBase(Object _bindingComponent, View _root, ConstraintLayout rootLayout, DynamicHeightImageView imageView, MaterialTextView titleView) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    /** Inflates pdp_section_image_text (PdpSectionAdapter rows); the views are bound by id, nothing is data-bound. */
    public static ImageTextBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the returned view is the layout's own root rather
        // than parent; parent still supplies the layout params, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.pdp_section_image_text, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // An id missing from the layout makes findViewById return null, and the matching field
        // then holds null.
        return new Impl(root, (ConstraintLayout) root.findViewById(R.id.root_layout), (DynamicHeightImageView) root.findViewById(R.id.image_view), (MaterialTextView) root.findViewById(R.id.title_view));
    }

    private static final class Impl extends ImageTextBindingBase {
        Impl(View root, ConstraintLayout rootLayout, DynamicHeightImageView imageView, MaterialTextView titleView) {
            // Null binding component: Impl never runs binding expressions, so none is needed.
            super(null, root, rootLayout, imageView, titleView);
        }

        @Override
        public void executeBindings() {
        }

        @Override
        public boolean hasPendingBindings() {
            // Reports no pending work, so nothing waits on a rebind.
            return false;
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            // Rejects every variable id; Impl holds no variables.
            return false;
        }
    }
}
