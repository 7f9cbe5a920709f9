/*
 * Builds the card tokenization sheet binding. inflate creates the layout and hands its root to
 * bind, which looks up three buttons, a close icon and five texts in a fixed order. bind stops at
 * the first view it cannot find and throws a NullPointerException carrying that view's resource
 * name, so any binding it returns has no null field.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.payments.R;

/** View binding of card_tokenization_info_bottom_sheet.xml (the card tokenization info sheet). */
public final class CardTokenizationInfoBinding implements ViewBinding {
    /**
     * bind casts the passed view to ConstraintLayout, so a root of any other type throws
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton btnNegativeConfirmation;
    @NonNull
    public final AppCompatButton btnOkay;
    @NonNull
    public final AppCompatButton btnPositiveConfirmation;
    @NonNull
    public final AppCompatImageView ivCross;
    @NonNull
    public final AppCompatTextView tvFirstMessage;
    @NonNull
    public final AppCompatTextView tvMainHeading;
    @NonNull
    public final AppCompatTextView tvSecondMessage;
    @NonNull
    public final AppCompatTextView tvSubHeading;
    @NonNull
    public final AppCompatTextView tvThirdMessage;

    public CardTokenizationInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnNegativeConfirmation, @NonNull AppCompatButton btnOkay, @NonNull AppCompatButton btnPositiveConfirmation, @NonNull AppCompatImageView ivCross, @NonNull AppCompatTextView tvFirstMessage, @NonNull AppCompatTextView tvMainHeading, @NonNull AppCompatTextView tvSecondMessage, @NonNull AppCompatTextView tvSubHeading, @NonNull AppCompatTextView tvThirdMessage) {
        this.rootView = rootView;
        this.btnNegativeConfirmation = btnNegativeConfirmation;
        this.btnOkay = btnOkay;
        this.btnPositiveConfirmation = btnPositiveConfirmation;
        this.ivCross = ivCross;
        this.tvFirstMessage = tvFirstMessage;
        this.tvMainHeading = tvMainHeading;
        this.tvSecondMessage = tvSecondMessage;
        this.tvSubHeading = tvSubHeading;
        this.tvThirdMessage = tvThirdMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating detached with no parent; the caller attaches the returned root
     * wherever it needs it.
     */
    @NonNull
    public static CardTokenizationInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardTokenizationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while attach false
        // keeps the returned value the inflated root; attaching is then done by hand, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.card_tokenization_info_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a layout missing a view still throws after the root has
        // already been attached.
        return bind(root);
    }

    @NonNull
    public static CardTokenizationInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its value survives the break and can name the
        // failed view below.
        int id;
        // The labeled block lets each failed lookup jump straight past the constructor call to the
        // error lines with break; the block can end only by break or by the return at its foot.
        missingId: {
            // id is reassigned before each lookup, so it always identifies the view most recently
            // searched for.
            id = R.id.btnNegativeConfirmation;
            // The generic lookup is cast to this variable's type at the assignment, so a view with
            // this id but another class throws ClassCastException here instead of counting as
            // missing.
            AppCompatButton btnNegativeConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (btnNegativeConfirmation == null) {
                break missingId;
            }
            id = R.id.btnOkay;
            AppCompatButton btnOkay = ViewBindings.findChildViewById(rootView, id);
            if (btnOkay == null) {
                break missingId;
            }
            id = R.id.btnPositiveConfirmation;
            AppCompatButton btnPositiveConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (btnPositiveConfirmation == null) {
                break missingId;
            }
            id = R.id.ivCross;
            AppCompatImageView ivCross = ViewBindings.findChildViewById(rootView, id);
            if (ivCross == null) {
                break missingId;
            }
            // Example: if the layout lacks tvFirstMessage, the first four lookups succeed, id
            // becomes R.id.tvFirstMessage, the null check breaks out, and the exception names
            // tvFirstMessage.
            id = R.id.tvFirstMessage;
            AppCompatTextView tvFirstMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstMessage == null) {
                break missingId;
            }
            id = R.id.tvMainHeading;
            AppCompatTextView tvMainHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvMainHeading == null) {
                break missingId;
            }
            id = R.id.tvSecondMessage;
            AppCompatTextView tvSecondMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondMessage == null) {
                break missingId;
            }
            id = R.id.tvSubHeading;
            AppCompatTextView tvSubHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvSubHeading == null) {
                break missingId;
            }
            id = R.id.tvThirdMessage;
            AppCompatTextView tvThirdMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdMessage == null) {
                break missingId;
            }
            return new CardTokenizationInfoBinding((ConstraintLayout) rootView, btnNegativeConfirmation, btnOkay, btnPositiveConfirmation, ivCross, tvFirstMessage, tvMainHeading, tvSecondMessage, tvSubHeading, tvThirdMessage);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
