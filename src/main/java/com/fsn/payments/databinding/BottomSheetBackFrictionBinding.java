/*
 * Plain holder for the back-friction sheet's root and its continue, cancel and description views,
 * with no inflate or bind method of its own. getRoot returns the ConstraintLayout type, so callers
 * need no cast.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_payment_back_friction.xml; BackFrictionBottomSheet looks its views up and builds it. */
public final class BottomSheetBackFrictionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView btnContinue;
    @NonNull
    public final Button tvCancel;
    @NonNull
    public final AppCompatTextView tvDescription;

    public BottomSheetBackFrictionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnContinue,
                                          @NonNull Button tvCancel, @NonNull AppCompatTextView tvDescription) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.tvCancel = tvCancel;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
