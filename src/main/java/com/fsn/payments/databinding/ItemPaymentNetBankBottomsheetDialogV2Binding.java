/*
 * Binds one row of the bank list, a check-box image beside a bank name. The row is either inflated
 * here or wrapped from a root that is already inflated. bind requires both views and throws a
 * NullPointerException naming whichever one is absent.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsn.payments.R;

/** View binding of item_payment_net_bank_bottomsheet_dialog_v2.xml (one bank row of the all-banks sheet). */
public final class ItemPaymentNetBankBottomsheetDialogV2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView ivCheckBox;
    @NonNull
    public final AppCompatTextView tvBankName;

    public ItemPaymentNetBankBottomsheetDialogV2Binding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivCheckBox, @NonNull AppCompatTextView tvBankName) {
        this.rootView = rootView;
        this.ivCheckBox = ivCheckBox;
        this.tvBankName = tvBankName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form is provided, so every caller must state whether to attach.
     */
    @NonNull
    public static ItemPaymentNetBankBottomsheetDialogV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the call returns the row root itself while still using parent
        // for its layout params; when attachToParent is true the root is added by hand, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_payment_net_bank_bottomsheet_dialog_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaymentNetBankBottomsheetDialogV2Binding bind(@NonNull View rootView) {
        // id is updated before each lookup: if ivCheckBox is missing the error names ivCheckBox,
        // and if only tvBankName is missing it names tvBankName.
        int id = R.id.ivCheckBox;
        AppCompatImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
        if (ivCheckBox != null) {
            id = R.id.tvBankName;
            AppCompatTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
            if (tvBankName != null) {
                // Casts the root to LinearLayout, so the row layout's top view must be a
                // LinearLayout.
                return new ItemPaymentNetBankBottomsheetDialogV2Binding((LinearLayout) rootView, ivCheckBox, tvBankName);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
