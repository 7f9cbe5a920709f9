/*
 * Keeps references to a bottom sheet's views: a close icon, a main button, a price list, two
 * heading texts, and two nested item bindings for the discount title and total discount rows.
 * There is no bind or inflate here, so the caller must find each view and pass it in. The object
 * only stores the views and returns the constraint root from getRoot.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.payments.R;

/** View binding of payments_info_bottomsheet.xml; PaymentDetailsInfoBottomSheet looks its views up and builds it. */
public final class PaymentDetailsInfoBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView closeIcon;
    /**
     * discountTitle and totalDiscount have the same nested binding type, so the two rows expose
     * the same fields and can be filled by the same code.
     */
    @NonNull
    public final PaymentItemBinding discountTitle;
    @NonNull
    public final Button primaryCta;
    @NonNull
    public final RecyclerView rvPriceItems;
    @NonNull
    public final PaymentItemBinding totalDiscount;
    @NonNull
    public final AppCompatTextView tvInfoErrorHeading;
    @NonNull
    public final AppCompatTextView tvInfoErrorHeadingDescription;

    public PaymentDetailsInfoBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon, @NonNull PaymentItemBinding discountTitle, @NonNull Button primaryCta, @NonNull RecyclerView rvPriceItems, @NonNull PaymentItemBinding totalDiscount, @NonNull AppCompatTextView tvInfoErrorHeading, @NonNull AppCompatTextView tvInfoErrorHeadingDescription) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.discountTitle = discountTitle;
        this.primaryCta = primaryCta;
        this.rvPriceItems = rvPriceItems;
        this.totalDiscount = totalDiscount;
        this.tvInfoErrorHeading = tvInfoErrorHeading;
        this.tvInfoErrorHeadingDescription = tvInfoErrorHeadingDescription;
    }

    /**
     * Returns the root as a ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
