/*
 * Finds the dialog's twelve views (nine texts, two images and one button) under a root
 * LinearLayout and builds the binding only when all of them are present. There is no inflate
 * method, so the caller inflates the layout and passes its root to bind. Lookups follow the order
 * of the constructor parameters and stop at the first missing view, which the thrown
 * NullPointerException then names.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsn.payments.R;

/** View binding of fragment_upi_offer_info.xml (the COD charges / UPI offer dialog). */
public final class FragmentUpiOfferInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView amount;
    @NonNull
    public final AppCompatTextView cashOnDeliveryFeeTitle;
    @NonNull
    public final AppCompatTextView codFee;
    @NonNull
    public final AppCompatTextView discount;
    @NonNull
    public final AppCompatTextView grandTotlAmount;
    @NonNull
    public final AppCompatImageView ivCross;
    @NonNull
    public final AppCompatButton offerButton;
    @NonNull
    public final AppCompatTextView percentage;
    @NonNull
    public final AppCompatTextView titleUpiOffer;
    @NonNull
    public final AppCompatImageView upiOfferIcon;
    @NonNull
    public final AppCompatTextView upiOfferTitle;
    @NonNull
    public final AppCompatTextView youAreSaving;

    /**
     * The public constructor stores all thirteen references as given with no null check, so a
     * binding can also be assembled from views found elsewhere.
     */
    public FragmentUpiOfferInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView amount, @NonNull AppCompatTextView cashOnDeliveryFeeTitle, @NonNull AppCompatTextView codFee, @NonNull AppCompatTextView discount, @NonNull AppCompatTextView grandTotlAmount, @NonNull AppCompatImageView ivCross, @NonNull AppCompatButton offerButton, @NonNull AppCompatTextView percentage, @NonNull AppCompatTextView titleUpiOffer, @NonNull AppCompatImageView upiOfferIcon, @NonNull AppCompatTextView upiOfferTitle, @NonNull AppCompatTextView youAreSaving) {
        this.rootView = rootView;
        this.amount = amount;
        this.cashOnDeliveryFeeTitle = cashOnDeliveryFeeTitle;
        this.codFee = codFee;
        this.discount = discount;
        this.grandTotlAmount = grandTotlAmount;
        this.ivCross = ivCross;
        this.offerButton = offerButton;
        this.percentage = percentage;
        this.titleUpiOffer = titleUpiOffer;
        this.upiOfferIcon = upiOfferIcon;
        this.upiOfferTitle = upiOfferTitle;
        this.youAreSaving = youAreSaving;
    }

    /**
     * Returns the LinearLayout type, so callers need no cast to use the root as a layout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpiOfferInfoBinding bind(@NonNull View rootView) {
        // Holds the id of the view being sought, so after a break it still names the one that was
        // not found.
        int id;
        // The labeled block turns each failed lookup into a jump past the constructor call to the
        // error lines below.
        missingId: {
            id = R.id.amount;
            // The assignment casts the found view to this variable's type, so a view with this id
            // but another class throws ClassCastException rather than counting as missing.
            AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }
            id = R.id.cashOnDeliveryFeeTitle;
            AppCompatTextView cashOnDeliveryFeeTitle = ViewBindings.findChildViewById(rootView, id);
            if (cashOnDeliveryFeeTitle == null) {
                break missingId;
            }
            id = R.id.codFee;
            AppCompatTextView codFee = ViewBindings.findChildViewById(rootView, id);
            if (codFee == null) {
                break missingId;
            }
            id = R.id.discount;
            AppCompatTextView discount = ViewBindings.findChildViewById(rootView, id);
            if (discount == null) {
                break missingId;
            }
            // Example: with amount through discount present but grandTotlAmount absent, id equals
            // R.id.grandTotlAmount at the break and the exception names grandTotlAmount.
            id = R.id.grandTotlAmount;
            AppCompatTextView grandTotlAmount = ViewBindings.findChildViewById(rootView, id);
            if (grandTotlAmount == null) {
                break missingId;
            }
            id = R.id.ivCross;
            AppCompatImageView ivCross = ViewBindings.findChildViewById(rootView, id);
            if (ivCross == null) {
                break missingId;
            }
            // This is the only button lookup; the variable's type, not the id, decides which class
            // is expected.
            id = R.id.offerButton;
            AppCompatButton offerButton = ViewBindings.findChildViewById(rootView, id);
            if (offerButton == null) {
                break missingId;
            }
            id = R.id.percentage;
            AppCompatTextView percentage = ViewBindings.findChildViewById(rootView, id);
            if (percentage == null) {
                break missingId;
            }
            id = R.id.titleUpiOffer;
            AppCompatTextView titleUpiOffer = ViewBindings.findChildViewById(rootView, id);
            if (titleUpiOffer == null) {
                break missingId;
            }
            id = R.id.upiOfferIcon;
            AppCompatImageView upiOfferIcon = ViewBindings.findChildViewById(rootView, id);
            if (upiOfferIcon == null) {
                break missingId;
            }
            id = R.id.upiOfferTitle;
            AppCompatTextView upiOfferTitle = ViewBindings.findChildViewById(rootView, id);
            if (upiOfferTitle == null) {
                break missingId;
            }
            // This is the twelfth and last check, and passing it means every view is non-null.
            id = R.id.youAreSaving;
            AppCompatTextView youAreSaving = ViewBindings.findChildViewById(rootView, id);
            if (youAreSaving == null) {
                break missingId;
            }
            // rootView must be a LinearLayout, or this cast throws even after all the lookups have
            // succeeded.
            return new FragmentUpiOfferInfoBinding((LinearLayout) rootView, amount, cashOnDeliveryFeeTitle, codFee, discount, grandTotlAmount, ivCross, offerButton, percentage, titleUpiOffer, upiOfferIcon, upiOfferTitle, youAreSaving);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a malformed layout as a NullPointerException carrying that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
