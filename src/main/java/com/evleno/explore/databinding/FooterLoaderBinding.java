/*
 * Binds the list footer layout. Its public constructor maps the inflated tree in one pass, hands
 * the typed views to FooterLoaderBaseBinding, clears the tag on the root RelativeLayout, attaches
 * itself to the root and marks itself dirty. The methods then share only mDirtyFlags:
 * invalidateAll sets it and requests a rebind, hasPendingBindings checks it, and executeBindings
 * resets it without changing any view.
 */
package com.evleno.explore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evleno.explore.R;
import com.evleno.explore.view.widget.ExploreErrorView;
import com.evleno.explore.view.widget.ExploreTextView;

public final class FooterLoaderBinding extends FooterLoaderBaseBinding {

    /**
     * Ids fill slots 1 to 5, for example progress_bar at 3 and error_view at 5. Slot 0 is the
     * root, found by its binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 1);
        sViewsWithIds.put(R.id.footer_loader, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.footer_loader_text, 4);
        sViewsWithIds.put(R.id.error_view, 5);
    }

    public FooterLoaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 6 slots: five ids plus the root.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private FooterLoaderBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Positions decide the fields: slot 5 becomes errorView, 2 becomes footerLoader, 4 becomes
        // footerLoaderText, 3 becomes progressBar and 1 becomes topContainer.
        super(bindingComponent, root
                , (ExploreErrorView) bindings[5], (LinearLayout) bindings[2], (ExploreTextView) bindings[4], (ProgressBar) bindings[3], (ConstraintLayout) bindings[1]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        // The root RelativeLayout in slot 0 is not kept as a field; its binding tag is cleared
        // just above, before this binding is stored on it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Guards mDirtyFlags with this object's lock.
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Schedules executePendingBindings for later instead of running it inline.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Starts at -1 from the field initializer and is set to 1 by the constructor's
            // invalidateAll; anything but 0 means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted while ignoring the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Rebinding only sets the flag back to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
