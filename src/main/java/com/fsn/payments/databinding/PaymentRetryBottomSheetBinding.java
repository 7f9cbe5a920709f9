/*
 * Abstract data-binding base for the retry-payment bottom sheet. It exposes the retry button, the
 * close and back icons, the item list and three text views. It also carries a view model variable
 * and a UI-state variable, whose setters a concrete subclass provides. inflate builds it from
 * fragment_retry_payment.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.R;
import com.fsn.payments.model.PaymentRetryBottomSheetUiState;
import com.fsn.payments.viewmodel.PaymentRetryViewModel;

public abstract class PaymentRetryBottomSheetBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;
    public final Button retryButton;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView backIcon;
    public final RecyclerView itemsRecycler;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView footerText;
    /**
     * The constructor does not set this, so it stays null until something assigns it.
     */
    public PaymentRetryViewModel viewModel;
    /**
     * Also left null by the constructor; a subclass's setUiState is the only shown entry point for
     * it.
     */
    public PaymentRetryBottomSheetUiState uiState;

    static {
        LAYOUT_ID = 0;
    }

    public abstract void setUiState(PaymentRetryBottomSheetUiState uiState);

    public abstract void setViewModel(PaymentRetryViewModel viewModel);

    public PaymentRetryBottomSheetBinding(Object bindingComponent, View root, Button retryButton, 
                                          AppCompatImageView closeIcon, AppCompatImageView backIcon, 
                                          RecyclerView itemsRecycler, AppCompatTextView titleText, 
                                          AppCompatTextView subtitleText, AppCompatTextView footerText) {
        // 0 means no observable fields are tracked by this base.
        super(bindingComponent, root, 0);
        this.retryButton = retryButton;
        this.closeIcon = closeIcon;
        this.backIcon = backIcon;
        this.itemsRecycler = itemsRecycler;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated sheet is added
     * to root or only sized against it.
     */
    public static PaymentRetryBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_retry_payment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
