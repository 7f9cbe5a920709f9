/*
 * Declares the views of a bottom sheet layout, namely a close icon, a nested header binding and
 * title and subtitle texts, plus one ui-state variable. The concrete binding supplies setUiState,
 * while getUiState returns mUiState as it stands, which is null until something assigns it.
 */
package com.fsn.payments.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.fsn.payments.model.PaymentCODChargesBottomSheetUiState;

public abstract class CodChargesBottomSheetBinding extends ViewDataBinding {
    public final AppCompatImageView closeIcon;
    public final PayBarBinding headerBinding;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public PaymentCODChargesBottomSheetUiState mUiState;
    public CodChargesBottomSheetBinding(Object _bindingComponent, View _root,
        AppCompatImageView closeIcon, PayBarBinding headerBinding,
        AppCompatTextView subtitleText, AppCompatTextView titleText) {
        // Passes zero local field observers, so this base watches no observable data of its own.
        super(_bindingComponent, _root, 0);
        this.closeIcon = closeIcon;
        this.headerBinding = headerBinding;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
    public PaymentCODChargesBottomSheetUiState getUiState() {
        return mUiState;
    }

    public abstract void setUiState(PaymentCODChargesBottomSheetUiState uiState);
}
