/*
 * View binding for a top bank list item. inflate inflates item_payment_top_bank_v2 and looks up
 * four child views by ID in a labeled block. It then either builds the binding or, at the first
 * missing view, throws NullPointerException naming that view's resource. The root itself is cast
 * to ConstraintLayout and stored as both rootView and containerLayout.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopBankItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBankLogo;

    @NonNull
    public final ImageView ivSelectedIcon;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final AppCompatTextView textViewOfferLabel;

    @NonNull
    public final AppCompatTextView tvBankName;

    public TopBankItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBankLogo,
            @NonNull ImageView ivSelectedIcon,
            @NonNull ConstraintLayout containerLayout,
            @NonNull AppCompatTextView textViewOfferLabel,
            @NonNull AppCompatTextView tvBankName) {
        this.rootView = rootView;
        this.ivBankLogo = ivBankLogo;
        this.ivSelectedIcon = ivSelectedIcon;
        this.containerLayout = containerLayout;
        this.textViewOfferLabel = textViewOfferLabel;
        this.tvBankName = tvBankName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TopBankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        TopBankItemBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    @NonNull
    public static TopBankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing parent without attaching gives the root LayoutParams from parent while leaving
        // attachment to the caller.
        View rootView = inflater.inflate(com.fsn.payments.AppResources.LayoutIds.item_payment_top_bank_v2, parent, false);
        int id;
        // Each failed lookup breaks out with id still holding the missing view's ID, which the
        // code after the block turns into the error message.
        missingId: {
            id = com.fsn.payments.AppResources.IdRes.iv_bank_logo;
            // findChildViewById searches below rootView, not rootView itself.
            ImageView ivBankLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivBankLogo == null) {
                break missingId;
            }

            id = com.fsn.payments.AppResources.IdRes.iv_selected_ic;
            ImageView ivSelectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectedIcon == null) {
                break missingId;
            }

            // The container is the root, which findChildViewById skips, so it is obtained by
            // casting; a root of another type throws ClassCastException rather than the
            // missing-view error.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = com.fsn.payments.AppResources.IdRes.textViewOfferLabel;
            AppCompatTextView textViewOfferLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewOfferLabel == null) {
                break missingId;
            }

            id = com.fsn.payments.AppResources.IdRes.tv_bank_name;
            AppCompatTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
            if (tvBankName == null) {
                break missingId;
            }

            // containerLayout fills both the rootView and containerLayout parameters, so both
            // fields point at the same view.
            return new TopBankItemBinding(containerLayout, ivBankLogo, ivSelectedIcon,
                    containerLayout, textViewOfferLabel, tvBankName);
        }
        // Example: if iv_selected_ic is absent, the message ends with its full resource name, in
        // the form package:id/iv_selected_ic.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
