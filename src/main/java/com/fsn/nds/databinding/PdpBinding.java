/*
 * Binds the product page layout: a CoordinatorLayout root with wishlist and primary action
 * controls, loaders and one included layout_pdp_content. The constructor maps 37 slots, passes
 * seventeen of them to BestPriceBinding, registers the included binding as a child, clears tags
 * and requests a rebind. Each entry point forwards to the child: executeBindings runs its
 * bindings, hasPendingBindings checks it, invalidateAll invalidates it and setLifecycleOwner
 * passes the owner down. This class's own dirty flags are cleared without touching any view.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.ActionAwareButton;
import com.fsn.nds.app.widgets.widget.BestPriceWidget;

public final class PdpBinding extends BestPriceBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 37 slots, numbered 0 to 36. The include sits inside the view in slot 1, and its binding
        // lands in slot 5. Slots 0, 1, 2 and 5 are not listed in sViewsWithIds, so mapBindings
        // fills them from view tags and from the include rather than by id.
        includes = new ViewDataBinding.IncludedLayouts(37);
        includes.setIncludes(1,
            new String[] {"layout_pdp_content"},
            new int[] {5},
            new int[] {R.layout.layout_pdp_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_view, 3);
        sViewsWithIds.put(R.id.local_progress_bar, 4);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.layout_container_top_widget, 7);
        sViewsWithIds.put(R.id.image_viewer, 8);
        sViewsWithIds.put(R.id.progress_bar_small, 9);
        sViewsWithIds.put(R.id.app_bar_layout, 10);
        sViewsWithIds.put(R.id.collapsing_toolbar, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.btn_pdp_nav_up, 13);
        sViewsWithIds.put(R.id.layout_toolbar_details, 14);
        sViewsWithIds.put(R.id.txt_toolbar_title, 15);
        sViewsWithIds.put(R.id.header_price_view, 16);
        sViewsWithIds.put(R.id.txt_product_sp, 17);
        sViewsWithIds.put(R.id.txt_product_discount, 18);
        sViewsWithIds.put(R.id.layout_action_button, 19);
        sViewsWithIds.put(R.id.fomo_timer, 20);
        sViewsWithIds.put(R.id.best_price, 21);
        sViewsWithIds.put(R.id.view_atb_divider, 22);
        sViewsWithIds.put(R.id.view_wishlist, 23);
        sViewsWithIds.put(R.id.img_wishlist, 24);
        sViewsWithIds.put(R.id.ttx_wishlist, 25);
        sViewsWithIds.put(R.id.cta_wishlist, 26);
        sViewsWithIds.put(R.id.grp_wishlist, 27);
        sViewsWithIds.put(R.id.wishlist_loader, 28);
        sViewsWithIds.put(R.id.btn_primary_action_v2, 29);
        sViewsWithIds.put(R.id.view_v1, 30);
        sViewsWithIds.put(R.id.img_wish_list, 31);
        sViewsWithIds.put(R.id.btn_primary_action, 32);
        sViewsWithIds.put(R.id.loader_add_to_bag, 33);
        sViewsWithIds.put(R.id.pdp_footer_view, 34);
        sViewsWithIds.put(R.id.native_display, 35);
        sViewsWithIds.put(R.id.layout_add_to_bag_tooltip, 36);
    }

    /**
     * Bit 0x1 means the included binding reported a change, and bit 0x2 means a full invalidation.
     * executeBindings reads neither bit and only clears them.
     */
    public long mDirtyFlags = -1L;

    public PdpBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 37, includes, sViewsWithIds));
    }

    private PdpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument positions follow BestPriceBinding's constructor. Each index must match the slot
        // mapBindings gave that view, or the cast throws ClassCastException at runtime.
        super(bindingComponent, root,
            (BestPriceWidget) bindings[21],
            (ImageView) bindings[13],
            (ActionAwareButton) bindings[32],
            (ActionAwareButton) bindings[29],
            (View) bindings[3],
            (Group) bindings[27],
            (ImageView) bindings[24],
            (LinearLayout) bindings[19],
            (PdpContentBinding) bindings[5],
            (CoordinatorLayout) bindings[0],
            (View) bindings[4],
            (TextView) bindings[25],
            (View) bindings[22],
            (LinearLayout) bindings[30],
            (LinearLayout) bindings[2],
            (View) bindings[23],
            (NykaaLottieAnimationLoader) bindings[28]);

        // Makes this binding the container of the included one, so a rebind the child requests is
        // routed here and carried out by executeBindings below.
        setContainedBinding(this.priceBlock);
        // Clears the mapping tags on the views this binding holds directly: the root, the slot 1
        // parent of the include, and footerContainer.
        this.coordinatorLayout.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.footerContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

        // Runs the child's pending bindings after this binding's flags are cleared. The child
        // depends on this call because its own rebind requests come to this binding.
        executeBindingsOn(priceBlock);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A dirty child counts as pending here too. For example, with mDirtyFlags at 0 and the
        // child dirty, this returns true.
        if (priceBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing them, so a pending 0x1 is dropped.
            // executeBindings does not read it anyway.
            mDirtyFlags = 0x2L;
        }

        // Invalidates the child before scheduling, so one rebind covers both bindings.
        priceBlock.invalidateAll();
        requestRebind();

    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }


    /**
     * Field id 0 is the data binding id for "all properties" changing. Any other field id is
     * ignored and returns false without marking dirty.
     */
    private boolean onChangeIncludeLayout(PdpContentBinding IncludeLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local slot 0 is the only one handled. Any other slot falls through to false.
                return onChangeIncludeLayout((PdpContentBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Sets the owner on this binding first, then on the child, so both observe with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);

        this.priceBlock.setLifecycleOwner(lifecycleOwner);
    }

}
