/*
 * Wraps a vertical layout that holds a title text, a RecyclerView list and a button, found by id
 * in a fixed order through bind. bind either returns a complete binding or throws an exception
 * naming the first id it could not find, so a returned object never holds a null view.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsn.payments.R;

/** View binding of layout_payment_net_bank_bottomsheet_dialog_v2.xml: title, bank list and pay button. */
public final class PayButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView tvQuantityTitle;
    @NonNull
    public final RecyclerView rvQuantityDialog;
    @NonNull
    public final Button buttonPay;

    public PayButtonBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvQuantityTitle,
                            @NonNull RecyclerView rvQuantityDialog, @NonNull Button buttonPay) {
        this.rootView = rootView;
        this.tvQuantityTitle = tvQuantityTitle;
        this.rvQuantityDialog = rvQuantityDialog;
        this.buttonPay = buttonPay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the title, the list and the button in that order, and each lookup runs only if the
     * one before it succeeded. id always holds the last id tried, so if the list is missing the
     * message names R.id.rvQuantityDialog. The root is cast to LinearLayout only after all three
     * views are found, so a root of the wrong type gives a ClassCastException instead of the
     * missing-view message.
     */
    @NonNull
    public static PayButtonBinding bind(@NonNull View rootView) {
        int id = R.id.tvQuantityTitle;
        AppCompatTextView tvQuantityTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvQuantityTitle != null) {
            id = R.id.rvQuantityDialog;
            RecyclerView rvQuantityDialog = ViewBindings.findChildViewById(rootView, id);
            if (rvQuantityDialog != null) {
                id = R.id.buttonPay;
                Button buttonPay = ViewBindings.findChildViewById(rootView, id);
                if (buttonPay != null) {
                    return new PayButtonBinding((LinearLayout) rootView, tvQuantityTitle, rvQuantityDialog, buttonPay);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
