/*
 * Binds a FrameLayout-rooted layout holding an ObservableWebView and a LoaderImageView to
 * WebViewBinding's fields, with the web view mapped to slot 1 and the loader to slot 2. There are
 * no variables or expressions, so the binding's work ends once the views are mapped and tagged and
 * the dirty bit is cleared.
 */
package com.fsn.nds.databinding;

import android.view.View;

import com.fsn.nds.R;

public final class WebViewBindingImpl extends WebViewBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.loader, 2);
    }

    public WebViewBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Three slots: the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.fsn.nds.app.widgets.LoaderImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.fsn.nds.app.widgets.ObservableWebView) bindings[1]
            );
        // container is the root FrameLayout from slot 0.
        this.container.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Always true, with no variable stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, since no observable fields exist.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
