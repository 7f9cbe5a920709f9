/*
 * View binding for a toolbar with a title text view. bind requires a descendant with the
 * textViewToolbarTitle ID. If none is found, it throws a NullPointerException that names the
 * missing resource. The root Toolbar is stored twice, as toolbar and as toolbarRoot.
 */
package com.fsn.payments.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsn.payments.AppResources;

public final class ToolbarBinding implements ViewBinding {
    public final Toolbar toolbar;
    /**
     * The same object as toolbar when built by bind.
     */
    public final Toolbar toolbarRoot;
    public final AppCompatTextView titleText;

    public ToolbarBinding(Toolbar toolbar, AppCompatTextView titleText,
                          Toolbar toolbarRoot) {
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.toolbarRoot = toolbarRoot;
    }

    @Override
    public final View getRoot() {
        return toolbar;
    }

    public static ToolbarBinding bind(View rootView) {
        int id = AppResources.IdRes.textViewToolbarTitle;
        // Searches below rootView; a view with this ID that is not an AppCompatTextView throws
        // ClassCastException.
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView must itself be a Toolbar; any other root class fails this cast.
        Toolbar toolbarRoot = (Toolbar) rootView;
        return new ToolbarBinding(toolbarRoot, titleText, toolbarRoot);
    }
}
