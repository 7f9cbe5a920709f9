/*
 * Binds one saved payment row under a LinearLayout root: a type icon, a heading, a description and
 * a delete icon. inflate creates the row from its layout and passes it to bind. bind finds the
 * four children by id, or throws an exception naming the first one it could not find.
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

/** View binding of layout_saved_payment_item.xml (one saved payment method row with its delete icon). */
public final class SavedPaymentItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView ivCardTypeIcon;
    @NonNull
    public final AppCompatTextView tvPaymentTypeHead;
    @NonNull
    public final AppCompatTextView tvDesc;
    @NonNull
    public final AppCompatImageView deleteIv;

    public SavedPaymentItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCardTypeIcon,
            @NonNull AppCompatTextView tvPaymentTypeHead, @NonNull AppCompatTextView tvDesc,
            @NonNull AppCompatImageView deleteIv) {
        this.rootView = rootView;
        this.ivCardTypeIcon = ivCardTypeIcon;
        this.tvPaymentTypeHead = tvPaymentTypeHead;
        this.tvDesc = tvDesc;
        this.deleteIv = deleteIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater gets parent only for layout params. The row is added with addView when
     * attachToParent is true, and that path needs a non-null parent.
     */
    @NonNull
    public static SavedPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_saved_payment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nested ifs check the four ids in order, and id is reassigned before each lookup, so when
     * control falls through to the throw, id is the one that failed. For example, if the icon and
     * heading are found but the description is missing, id is R.id.tvDesc and the delete icon is
     * never searched for.
     */
    @NonNull
    public static SavedPaymentItemBinding bind(@NonNull View rootView) {
        int id = R.id.ivCardTypeIcon;
        AppCompatImageView ivCardTypeIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivCardTypeIcon != null) {
            id = R.id.tvPaymentTypeHead;
            AppCompatTextView tvPaymentTypeHead = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentTypeHead != null) {
                id = R.id.tvDesc;
                AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
                if (tvDesc != null) {
                    // The delete icon's resource id is delete_iv while its field is deleteIv, so
                    // search the layout for the underscored name.
                    id = R.id.delete_iv;
                    AppCompatImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
                    if (deleteIv != null) {
                        return new SavedPaymentItemBinding((LinearLayout) rootView, ivCardTypeIcon,
                                tvPaymentTypeHead, tvDesc, deleteIv);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
