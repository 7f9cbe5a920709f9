/*
 * Data binding for the quick-pay fragment layout with no variables or expressions. The static
 * table maps each view id to a slot in the array that mapBindings fills from the inflated tree,
 * and the private constructor hands those slots, cast to their view types, to the base binding.
 * The dirty-flag methods only track whether a rebind is pending: executeBindings clears the flag
 * and sets nothing on any view.
 */
package com.fsn.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.swatch.lottie.NykaaLottieAnimationLoader;
import com.fsn.payments.R;
import com.fsn.payments.expressCheckout.quickPay.presentation.SwipeToPayButton;

/** Binding of fragment_quick_pay (tag layout/fragment_quick_pay_0); the root is contentLayout. */
public final class ExpressAddressBindingImpl extends ExpressCheckoutBaseBinding {
    /**
     * Maps each view id to array index 1 through 42; index 0 holds the root, which mapBindings
     * finds by its layout tag ending in 0.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * It is written as -1 and then 1 during construction, and as 0 once bindings run; any non-zero
     * value means a rebind is pending.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id actionBtn lands in bindings[1] and reaches the base
        // constructor cast to AppCompatButton, so a view of another class under that id fails the
        // cast.
        sViewsWithIds.put(R.id.actionBtn, 1);
        sViewsWithIds.put(R.id.addressFirstLine, 2);
        sViewsWithIds.put(R.id.addressImage, 3);
        sViewsWithIds.put(R.id.addressTag, 4);
        sViewsWithIds.put(R.id.badgeIcon, 5);
        sViewsWithIds.put(R.id.barrierBelowPaymentIcon, 6);
        sViewsWithIds.put(R.id.barrierBelowWalletIcon, 7);
        sViewsWithIds.put(R.id.btnSwipeToPay, 8);
        sViewsWithIds.put(R.id.btnTapToPay, 9);
        sViewsWithIds.put(R.id.changeRecommendedPayment, 10);
        sViewsWithIds.put(R.id.changeWalletPayment, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.contentGroup, 13);
        sViewsWithIds.put(R.id.dividerBelowAddress, 14);
        sViewsWithIds.put(R.id.dividerBelowTotalSaving, 15);
        sViewsWithIds.put(R.id.dividerBelowWallet, 16);
        sViewsWithIds.put(R.id.etaText, 17);
        sViewsWithIds.put(R.id.infoIcon, 18);
        sViewsWithIds.put(R.id.itemsTxt, 19);
        sViewsWithIds.put(R.id.ivEddIcon, 20);
        sViewsWithIds.put(R.id.logoImage, 21);
        sViewsWithIds.put(R.id.nykaaWalletTxt, 22);
        sViewsWithIds.put(R.id.priceText, 23);
        sViewsWithIds.put(R.id.recommendedPaymentBackground, 24);
        sViewsWithIds.put(R.id.recommendedPaymentGroup, 25);
        sViewsWithIds.put(R.id.recommendedPaymentImage, 26);
        sViewsWithIds.put(R.id.recommendedPaymentSubTitle, 27);
        sViewsWithIds.put(R.id.recommendedPaymentTag, 28);
        sViewsWithIds.put(R.id.recommendedPaymentTitle, 29);
        sViewsWithIds.put(R.id.shimmerLayout, 30);
        sViewsWithIds.put(R.id.subtitleText, 31);
        sViewsWithIds.put(R.id.textQuickPay, 32);
        sViewsWithIds.put(R.id.toggleBtn, 33);
        sViewsWithIds.put(R.id.tvEdd, 34);
        sViewsWithIds.put(R.id.tvOfferAmount, 35);
        sViewsWithIds.put(R.id.tvOfferText, 36);
        sViewsWithIds.put(R.id.tvRbiText, 37);
        sViewsWithIds.put(R.id.twinkleLottie, 38);
        sViewsWithIds.put(R.id.walletBalanceTxt, 39);
        sViewsWithIds.put(R.id.walletGroup, 40);
        sViewsWithIds.put(R.id.walletImage, 41);
        sViewsWithIds.put(R.id.walletTag, 42);
    }

    public ExpressAddressBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // The 43 slots are the 42 mapped ids plus the root, and this count must cover every index
        // used in the table.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 43, null, sViewsWithIds));
    }

    private ExpressAddressBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Argument order follows the base constructor rather than the slot numbers: the root from
        // bindings[0] comes fourteenth, between the group at slot 13 and the divider at slot 14.
        super(dataBindingComponent, view,
            (AppCompatButton) bindings[1],
            (AppCompatTextView) bindings[2],
            (AppCompatImageView) bindings[3],
            (AppCompatTextView) bindings[4],
            (AppCompatImageView) bindings[5],
            (Barrier) bindings[6],
            (Barrier) bindings[7],
            (SwipeToPayButton) bindings[8],
            (AppCompatButton) bindings[9],
            (AppCompatTextView) bindings[10],
            (AppCompatTextView) bindings[11],
            (FrameLayout) bindings[12],
            (Group) bindings[13],
            (ConstraintLayout) bindings[0],
            (View) bindings[14],
            (View) bindings[15],
            (View) bindings[16],
            (AppCompatTextView) bindings[17],
            (AppCompatImageView) bindings[18],
            (AppCompatTextView) bindings[19],
            (AppCompatImageView) bindings[20],
            (AppCompatImageView) bindings[21],
            (AppCompatTextView) bindings[22],
            (AppCompatTextView) bindings[23],
            (View) bindings[24],
            (Group) bindings[25],
            (AppCompatImageView) bindings[26],
            (AppCompatTextView) bindings[27],
            (AppCompatTextView) bindings[28],
            (AppCompatTextView) bindings[29],
            (ShimmerFrameLayout) bindings[30],
            (AppCompatTextView) bindings[31],
            (AppCompatTextView) bindings[32],
            (SwitchCompat) bindings[33],
            (AppCompatTextView) bindings[34],
            (AppCompatTextView) bindings[35],
            (AppCompatTextView) bindings[36],
            (AppCompatTextView) bindings[37],
            (NykaaLottieAnimationLoader) bindings[38],
            (AppCompatTextView) bindings[39],
            (Group) bindings[40],
            (AppCompatImageView) bindings[41],
            (AppCompatTextView) bindings[42]);
        // invalidateAll overwrites this value with 1 two lines later.
        this.dirtyFlags = -1L;
        // Clears the tag that the inflated root carried for mapBindings.
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(view);
        // Marks everything dirty and requests a rebind, so hasPendingBindings reports true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void setProcessing(boolean processing) {
        this.mProcessing = processing;
    }

    @Override
    public final void invalidateAll() {
        // Every read and write of dirtyFlags goes through this lock, and requestRebind is called
        // only after it is released.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
