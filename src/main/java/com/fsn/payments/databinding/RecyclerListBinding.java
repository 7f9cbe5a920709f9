/*
 * Holds two views the caller has already found and reports the ConstraintLayout as the root; it
 * does no inflation or view lookup itself.
 */
package com.fsn.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the payment offers list: its ConstraintLayout root and the offers RecyclerView.
 */
public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvPaymentOffersList;

    /**
     * The rv argument is stored as rvPaymentOffersList; nothing checks that it lies inside
     * rootView.
     */
    public RecyclerListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.rvPaymentOffersList = rv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
