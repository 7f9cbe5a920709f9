/*
 * Base data binding holding two icons and a message text, plus two variables, a retry-mode state
 * and a view model, whose setters the concrete binding implements.
 */
package com.fsn.payments.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fsn.payments.model.PaymentRetryModeUiState;
import com.fsn.payments.viewmodel.PaymentRetryViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class PaymentRetryBaseBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public final MaterialTextView messageText;
    public final AppCompatImageView secondaryIcon;
    /**
     * Both variables are public, have no getters here and stay null until set.
     */
    public PaymentRetryModeUiState mRetryMode;

    public PaymentRetryViewModel mViewModel;

    /**
     * secondaryIcon comes before messageText in the parameters, unlike the fields.
     */
    public PaymentRetryBaseBinding(Object _bindingComponent, View _root,
        AppCompatImageView icon, AppCompatImageView secondaryIcon, MaterialTextView messageText) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.secondaryIcon = secondaryIcon;
        this.messageText = messageText;
    }

    public abstract void setRetryMode(PaymentRetryModeUiState retryMode);

    public abstract void setViewModel(PaymentRetryViewModel viewModel);
}
