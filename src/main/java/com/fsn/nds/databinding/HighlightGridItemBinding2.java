/*
 * Concrete binding for a grid item showing a title and subtitle inside a linear container, driven
 * by two variables: a Boolean enabled flag and a ProductHighlightGridData object. setVariable
 * stores either value, sets its dirty bit and requests a rebind; executeBindings later snapshots
 * and clears the bits under the lock, then updates only the views whose inputs changed. The
 * enabled flag sets the container's top and bottom padding and the start margin of both texts,
 * while the data object supplies the two strings.
 */
package com.fsn.nds.databinding;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightGridData;
import com.fsn.nds.app.modules.cart.v3.view.utils.ViewMarginUtils;

public final class HighlightGridItemBinding2 extends HighlightGridItemBinding {

    /**
     * Bit 0x1 marks the enabled flag, 0x2 the data object and 0x4 a full invalidation; the initial
     * -1 sets all of them.
     */
    public long mDirtyFlags = -1L;

public HighlightGridItemBinding2(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // Three slots with no id table: the container root at slot 0 and two text views at slots 1
        // and 2, located through their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private HighlightGridItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Binding tags are cleared from all three views once resolved, and setRootTag then stores
        // this binding on the root.
        this.container.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

        @Override
        public final void invalidateAll() {
        synchronized(this) {
                // 0x4 alone gives a full refresh because executeBindings tests masks 0x5 and 0x6,
                // and both include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

        @Override
        public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

        @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 24 selects the enabled flag and id 20 the highlight data; any other id leaves
            // state untouched and returns false.
            if (24 == variableId) {
                // A non-Boolean value throws ClassCastException here; null is accepted and later
                // unboxed as false.
                mEnabled = (java.lang.Boolean) variable;
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Listeners are notified first, then requestRebind schedules executeBindings
                // instead of running it now.
                notifyPropertyChanged(24);
                super.requestRebind();
        }
            else if (20 == variableId) {
                mHighlightData = (ProductHighlightGridData) variable;
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(20);
                super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under one lock means a variable set while the rest of this
            // method runs re-marks its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = mEnabled;
        ProductHighlightGridData highlightData = mHighlightData;
        // Mask 0x5 is nonzero when the flag changed or everything was invalidated; setting only
        // the data object gives flags 0x2, so the padding and margin block is skipped.
        long enabledDirtyFlags = dirtyFlags & 0x5L;
        int startMarginRes;
        float verticalPadding;

        if (enabledDirtyFlags != 0) {
                // safeUnbox turns null into false, so a missing flag takes the not-enabled
                // spacing.
                boolean safeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);

                if (enabledDirtyFlags != 0) {
                        if (safeUnboxEnabled) {
                                // Branch bits 0x10 and 0x40 for true, 0x8 and 0x20 for false, go
                                // only on the local copy, never into mDirtyFlags.
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                        }
                }

                // enabled: no vertical padding and the dp8 start margin; otherwise dp8 padding and the dp16 margin
                startMarginRes = R.dimen.dp8;
                // Padding is read in pixels from the container's resources, while the margin is
                // passed on as a resource id.
                Resources resources = this.container.getResources();
                if (safeUnboxEnabled) {
                        verticalPadding = resources.getDimension(R.dimen.dp0);
                }
                else {
                        verticalPadding = resources.getDimension(R.dimen.dp8);
                }
                if (!safeUnboxEnabled) {
                        startMarginRes = R.dimen.dp16;
                }
        }
        else {
                // These zeros only satisfy definite assignment; they are never applied because the
                // view update below uses the same 0x5 test.
                verticalPadding = 0.0f;
                startMarginRes = 0;
        }

        long highlightDataDirtyFlags = 0x6L & dirtyFlags;
        java.lang.String highlightDataSubTitle;
        java.lang.String highlightDataTitle;
        // Null data with its bit set yields null strings, so both texts are shown empty below.
        if (highlightDataDirtyFlags != 0 && highlightData != null) {
                highlightDataSubTitle = highlightData.getSubTitle();
                highlightDataTitle = highlightData.getTitle();
        }
        else {
                highlightDataSubTitle = null;
                highlightDataTitle = null;
        }

        if ((dirtyFlags & 0x5L) != 0) {
                ViewBindingAdapter.setPaddingTop(this.container, verticalPadding);
                ViewBindingAdapter.setPaddingBottom(this.container, verticalPadding);
            // Title and subtitle receive the same start margin resource.
            ViewMarginUtils.INSTANCE.setStartMargin(startMarginRes, this.title);
                ViewMarginUtils.INSTANCE.setStartMargin(startMarginRes, this.subtitle);
        }
        // Text is written only when the data or full-invalidation bit is set; flags 0x1 alone
        // change spacing and leave the texts as they are.
        if (highlightDataDirtyFlags != 0) {
                TextViewBindingAdapter.setText(this.title, highlightDataTitle);
                TextViewBindingAdapter.setText(this.subtitle, highlightDataSubTitle);
        }
    }
}
