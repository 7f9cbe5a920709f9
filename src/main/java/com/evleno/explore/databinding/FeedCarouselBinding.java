/*
 * Binds the feed carousel item layout. Its public constructor maps the inflated tree in one pass,
 * casts each slot to the view type FeedCarouselBaseBinding expects and passes them up. It then
 * clears the root's binding tag, attaches itself to the root and marks itself dirty. The only
 * state kept afterwards is mDirtyFlags, which invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears without writing to any view.
 */
package com.evleno.explore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evleno.explore.R;
import com.evleno.explore.view.widget.ExploreTextView;
import com.evleno.explore.view.widget.ExploreVideoPlayer;

public final class FeedCarouselBinding extends FeedCarouselBaseBinding {

    /**
     * Ids take slots 1 to 9. Slot 0 is the ConstraintLayout root, located by its binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedCarouselImageView, 1);
        sViewsWithIds.put(R.id.feedCarouselVideoPlayer, 2);
        sViewsWithIds.put(R.id.bannerDescription1, 3);
        sViewsWithIds.put(R.id.feedCarouselCta, 4);
        sViewsWithIds.put(R.id.feedCarouselTitle, 5);
        sViewsWithIds.put(R.id.feedCarouselSubtitle, 6);
        sViewsWithIds.put(R.id.bannerDescription2, 7);
        sViewsWithIds.put(R.id.feedCarouselCta2, 8);
        sViewsWithIds.put(R.id.feedCarouselTitle2, 9);
    }

    public FeedCarouselBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 10 slots: the root plus nine ids.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private FeedCarouselBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // For example, slot 3 (bannerDescription1) becomes banner1Container, slot 7
        // (bannerDescription2) becomes banner2Container, slot 1 becomes the image view and slot 0
        // becomes rootContainer.
        super(bindingComponent, root
                , (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[7], (ExploreTextView) bindings[4], (ExploreTextView) bindings[8], (ImageView) bindings[1], (ExploreTextView) bindings[6], (ExploreTextView) bindings[5], (ExploreTextView) bindings[9], (ExploreVideoPlayer) bindings[2], (ConstraintLayout) bindings[0]
        );
        // rootContainer is the root, so this clears the tag mapBindings read. setRootTag then
        // stores this binding on that same view.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The flag is always accessed under this object's lock.
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Requests a scheduled executePendingBindings rather than binding immediately.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The field is initialized to -1, then set to 1 by the constructor's invalidateAll;
            // any nonzero value reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and ignores the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change ever dirties this binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The rebind only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
