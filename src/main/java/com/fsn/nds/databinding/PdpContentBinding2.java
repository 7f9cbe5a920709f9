/*
 * Builds the binding for a layout whose root LinearLayout holds three included layouts plus
 * eighty-one views found by id, and passes them, cast to their concrete types, to the parent
 * constructor. The included bindings, two of one offers type and one size type, are registered as
 * children, so invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * handle this binding's own state and then forward to all three. mDirtyFlags uses bit 0x8 for a
 * full invalidation and bits 0x1, 0x2 and 0x4 for changes the included bindings report through
 * onFieldChange. executeBindings clears the flags and then has each child run its own pass.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.widget.NotificationMessageView;
import com.fsn.nds.app.modules.pdp.edd.view.widget.Edd;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.app.widgets.InformationTextView;
import com.fsn.nds.app.widgets.PriceView;
import com.fsn.nds.app.widgets.widget.PdpPriceView;
import com.fsn.nds.app.widgets.widget.price.PriceRevealPatch;
import com.fsn.rateandreview.ui.FashionReviewSectionView;
import com.google.android.material.textview.MaterialTextView;

public final class PdpContentBinding2 extends PdpContentBinding {

    /**
     * Records which slots hold included layouts, so mapBindings stores a binding object there
     * instead of a plain View.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray SPARSE_VIEW_IDS;
    /**
     * Holds -1 at first; the constructor's invalidateAll sets it to 0x8.
     */
    public long mDirtyFlags = -1L;

    static {
        // Capacity must equal the 88 slots passed to mapBindings, which are indices 0 to 87.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(88);
        // Includes found inside slot 0 go to slots 8, 9 and 10: 8 and 10 are both
        // layout_pdp_offers and become the two DualListBinding arguments, and 9 is layout_size and
        // becomes the SizeSelectionBindingBase one.
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"layout_pdp_offers", "layout_size", "layout_pdp_offers"},
                new int[]{8, 9, 10}, new int[]{R.layout.layout_pdp_offers, R.layout.layout_size, R.layout.layout_pdp_offers});
        // Slots 0 to 3 and 8 to 10 have no entry here; 0 to 3 are located by mapBindings without
        // this map, and 8 to 10 come from the includes above.
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.emiLayout, 4);
        SPARSE_VIEW_IDS.put(R.id.size_separator, 5);
        SPARSE_VIEW_IDS.put(R.id.layout_ecomm_section, 6);
        SPARSE_VIEW_IDS.put(R.id.edd_separator_top, 7);
        SPARSE_VIEW_IDS.put(R.id.ll_tag_container, 11);
        SPARSE_VIEW_IDS.put(R.id.img_badge, 12);
        SPARSE_VIEW_IDS.put(R.id.r_tag_list, 13);
        SPARSE_VIEW_IDS.put(R.id.cl_product_title_info, 14);
        SPARSE_VIEW_IDS.put(R.id.btn_designer_name, 15);
        SPARSE_VIEW_IDS.put(R.id.txt_product_title, 16);
        SPARSE_VIEW_IDS.put(R.id.img_share_icon, 17);
        SPARSE_VIEW_IDS.put(R.id.tv_few_rating, 18);
        SPARSE_VIEW_IDS.put(R.id.layout_review_details, 19);
        SPARSE_VIEW_IDS.put(R.id.txt_rating, 20);
        SPARSE_VIEW_IDS.put(R.id.view_rating_seperator, 21);
        SPARSE_VIEW_IDS.put(R.id.txt_total_reviews, 22);
        SPARSE_VIEW_IDS.put(R.id.price_view_2, 23);
        SPARSE_VIEW_IDS.put(R.id.price_view, 24);
        SPARSE_VIEW_IDS.put(R.id.txt_tax_inclusive, 25);
        SPARSE_VIEW_IDS.put(R.id.layout_non_pr, 26);
        SPARSE_VIEW_IDS.put(R.id.pr_indicator, 27);
        SPARSE_VIEW_IDS.put(R.id.txt_pr_title, 28);
        SPARSE_VIEW_IDS.put(R.id.cl_best_price_container, 29);
        SPARSE_VIEW_IDS.put(R.id.iv_best_price, 30);
        SPARSE_VIEW_IDS.put(R.id.iv_icon, 31);
        SPARSE_VIEW_IDS.put(R.id.barrier_icon, 32);
        SPARSE_VIEW_IDS.put(R.id.txt_best_price, 33);
        SPARSE_VIEW_IDS.put(R.id.tv_best_buy_action, 34);
        SPARSE_VIEW_IDS.put(R.id.shimmer_loader, 35);
        SPARSE_VIEW_IDS.put(R.id.grp_best_price, 36);
        SPARSE_VIEW_IDS.put(R.id.price_reveal_patch, 37);
        SPARSE_VIEW_IDS.put(R.id.tv_stock_msg, 38);
        SPARSE_VIEW_IDS.put(R.id.layout_config_color, 39);
        SPARSE_VIEW_IDS.put(R.id.txt_selected_color, 40);
        SPARSE_VIEW_IDS.put(R.id.r_color_list, 41);
        SPARSE_VIEW_IDS.put(R.id.pdp_notification_view, 42);
        SPARSE_VIEW_IDS.put(R.id.model_details_top_divider, 43);
        SPARSE_VIEW_IDS.put(R.id.alteration_view, 44);
        SPARSE_VIEW_IDS.put(R.id.layout_returnable, 45);
        SPARSE_VIEW_IDS.put(R.id.txt_returnable, 46);
        SPARSE_VIEW_IDS.put(R.id.txt_return_info, 47);
        SPARSE_VIEW_IDS.put(R.id.img_return_info, 48);
        SPARSE_VIEW_IDS.put(R.id.gamification_compose_container_top, 49);
        SPARSE_VIEW_IDS.put(R.id.layout_offer_list, 50);
        SPARSE_VIEW_IDS.put(R.id.r_offer_list, 51);
        SPARSE_VIEW_IDS.put(R.id.ll_offer_img_container, 52);
        SPARSE_VIEW_IDS.put(R.id.img_offer_top_divider, 53);
        SPARSE_VIEW_IDS.put(R.id.img_offer_banner, 54);
        SPARSE_VIEW_IDS.put(R.id.gamification_compose_container_bottom, 55);
        SPARSE_VIEW_IDS.put(R.id.txt_oos_note, 56);
        SPARSE_VIEW_IDS.put(R.id.view_seperator_prod_info, 57);
        SPARSE_VIEW_IDS.put(R.id.txt_info_section_title, 58);
        SPARSE_VIEW_IDS.put(R.id.recycler_view_sections, 59);
        SPARSE_VIEW_IDS.put(R.id.layout_whats_app, 60);
        SPARSE_VIEW_IDS.put(R.id.rl_whats_app, 61);
        SPARSE_VIEW_IDS.put(R.id.img_whats_app, 62);
        SPARSE_VIEW_IDS.put(R.id.txt_whats_app_title, 63);
        SPARSE_VIEW_IDS.put(R.id.txt_whats_app_sub_title, 64);
        SPARSE_VIEW_IDS.put(R.id.img_next_new, 65);
        SPARSE_VIEW_IDS.put(R.id.review_section, 66);
        SPARSE_VIEW_IDS.put(R.id.view_separator_ratings, 67);
        SPARSE_VIEW_IDS.put(R.id.layout_about_designer, 68);
        SPARSE_VIEW_IDS.put(R.id.txt_about_designer_name, 69);
        SPARSE_VIEW_IDS.put(R.id.btn_follow, 70);
        SPARSE_VIEW_IDS.put(R.id.loader_follow, 71);
        SPARSE_VIEW_IDS.put(R.id.fl_designer_logo, 72);
        SPARSE_VIEW_IDS.put(R.id.img_about_designer, 73);
        SPARSE_VIEW_IDS.put(R.id.txt_about_designer_description, 74);
        SPARSE_VIEW_IDS.put(R.id.brandbook_view_placeholder, 75);
        SPARSE_VIEW_IDS.put(R.id.view_anchor, 76);
        SPARSE_VIEW_IDS.put(R.id.view_atb_divider_1, 77);
        SPARSE_VIEW_IDS.put(R.id.r_related_products, 78);
        SPARSE_VIEW_IDS.put(R.id.best_price_arrow, 79);
        SPARSE_VIEW_IDS.put(R.id.price_reveal_animation, 80);
        SPARSE_VIEW_IDS.put(R.id.discount_animation_view, 81);
        SPARSE_VIEW_IDS.put(R.id.price_info_view, 82);
        SPARSE_VIEW_IDS.put(R.id.popup_anchor, 83);
        SPARSE_VIEW_IDS.put(R.id.product_list_container, 84);
        SPARSE_VIEW_IDS.put(R.id.product_list_container_revamp, 85);
        SPARSE_VIEW_IDS.put(R.id.rating_container, 86);
        SPARSE_VIEW_IDS.put(R.id.ratings_hidden_view, 87);
    }

    public PdpContentBinding2(View root, DataBindingComponent bindingComponent) {
        // Passing INCLUDED_LAYOUTS is what lets the three included layouts land in slots 8 to 10
        // as binding objects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 88, INCLUDED_LAYOUTS, SPARSE_VIEW_IDS));
    }

    private PdpContentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers used below must match the indices in INCLUDED_LAYOUTS and SPARSE_VIEW_IDS.
        // A mismatch surfaces as a ClassCastException at the casts that follow.
        // Arguments follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root,
                (ComposeView) bindings[75],
                (ConstraintLayout) bindings[29],
                (ConstraintLayout) bindings[14],
                (Edd) bindings[3],
                (Group) bindings[36],
                (View) bindings[53],
                (NykaaLottieAnimationLoader) bindings[30],
                (AppCompatImageView) bindings[31],
                (DualListBinding) bindings[8],
                (DualListBinding) bindings[10],
                (LinearLayout) bindings[26],
                (SizeSelectionBindingBase) bindings[9],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[2],
                (View) bindings[27],
                (PdpPriceView) bindings[23],
                (ShimmerFrameLayout) bindings[35],
                (MaterialTextView) bindings[34],
                (TextView) bindings[18],
                (TextView) bindings[38],
                (MaterialTextView) bindings[33],
                (MaterialTextView) bindings[28],
                (View) bindings[67],
                (View) bindings[57],
                (ImageView) bindings[79],
                (NykaaLottieAnimationLoader) bindings[80],
                (NykaaLottieAnimationLoader) bindings[81],
                (ImageView) bindings[82],
                (View) bindings[83],
                (FrameLayout) bindings[84],
                (FrameLayout) bindings[85],
                (LinearLayout) bindings[50],
                (LinearLayout) bindings[86],
                (TextView) bindings[87]);
        // Clears the view's tag once the view is held in a field; the same is done below for slots
        // 0 and 1 and for priceContainer.
        this.edd.setTag(null);
        // Makes each included binding a child of this one, so a rebind request from the child is
        // passed up here and this binding's executeBindings then runs it.
        setContainedBinding(offersAboveDetails);
        setContainedBinding(offersBelowDetails);
        setContainedBinding(this.sizeChartSection);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.priceContainer.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 and invalidates all three children, so the first pass covers them too.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-invalidation bit, kept apart from the 0x1, 0x2 and 0x4 bits that
            // onFieldChange sets for the included layouts.
            mDirtyFlags = 0x8L;
        }
        // Children are invalidated before requestRebind, so the single scheduled pass finds them
        // all dirty.
        offersAboveDetails
                .invalidateAll();
        sizeChartSection.invalidateAll();
        offersBelowDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are clear; any dirty child makes the whole
        // binding pending.
        if (offersAboveDetails
                .hasPendingBindings()) {
            return true;
        }
        if (sizeChartSection.hasPendingBindings()) {
            return true;
        }
        if (offersBelowDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables are declared; every id is accepted and dropped.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which included binding reported the change: 0 is the size layout, 1
        // and 2 the two offers layouts. Any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeSizeLayout((SizeSelectionBindingBase) object
                        , fieldId);
            case 1:
                return onChangeLayoutOffersFirst((DualListBinding) object
                        , fieldId);
            case 2:
                return onChangeLayoutOffersSecond((DualListBinding) object
                        , fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the id data binding uses for a change to the whole object, sets bit 0x1; any
     * other field id is ignored and returns false.
     */
    private boolean onChangeSizeLayout(SizeSelectionBindingBase SizeLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutOffersFirst(DualListBinding LayoutOffersFirst,
                                              int fieldId) {
        // Same rule as the size handler, but the change goes into bit 0x2; for example fieldId 0
        // turns flags 0x0 into 0x2 and returns true.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutOffersSecond(DualListBinding LayoutOffersSecond,
                                               int fieldId) {
        // Uses bit 0x4, so all three change bits can be set at once without overwriting one
        // another: 0x1 | 0x2 | 0x4 gives 0x7.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is set here first, then on each child, so the included layouts observe with
        // the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        offersAboveDetails.setLifecycleOwner(lifecycleOwner);
        sizeChartSection.setLifecycleOwner(lifecycleOwner);
        offersBelowDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so a change reported while they bind sets
            // a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Each child runs its own binding pass in a fixed order: the offers layout above, the size
        // chart, then the offers layout below.
        ViewDataBinding.executeBindingsOn(offersAboveDetails);
        ViewDataBinding.executeBindingsOn(sizeChartSection);
        ViewDataBinding.executeBindingsOn(offersBelowDetails);
    }
}
