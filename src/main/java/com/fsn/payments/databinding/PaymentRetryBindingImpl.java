/*
 * Fills one retry mode row from a PaymentRetryModeUiState and a view model, using the data binding
 * dirty flag pattern. Each setter stores its value, sets its own bit in dirtyFlags and asks for a
 * rebind. executeBindings later clears the flags, copies the state into the text and the two
 * icons, and installs the click handler. Flag reads and writes are made under this object's lock.
 */
package com.fsn.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.payments.R;
import com.fsn.payments.model.PaymentRetryModeUiState;
import com.fsn.payments.viewmodel.PaymentRetryViewModel;
import com.fsn.payments.viewmodel.PaymentModeSelectionHandler;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of item_payment_retry_mode (one retry mode row): title, start icon (app icon or
 * drawable) and end radio icon; a tap selects the mode in the view model (the "others" row closes the sheet).
 */
public final class PaymentRetryBindingImpl extends PaymentRetryBaseBinding {
    /**
     * Maps each child id to its slot in the array that mapBindings builds. Slot 0 is the root, and
     * the constructor casts slots 1 and 3 to image views and slot 2 to the text view.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new retry mode, bit 2 a new view model and bit 4 a full invalidate. Zero means
     * nothing is pending.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.messageText, 2);
        sViewsWithIds.put(R.id.secondaryIcon, 3);
    }

    public PaymentRetryBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // The 4 is the slot count: the root plus the three mapped children.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private PaymentRetryBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3],
                (MaterialTextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setRetryMode(PaymentRetryModeUiState retryMode) {
        this.mRetryMode = retryMode;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(PaymentRetryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 4 instead of OR-ing it in, so any earlier pending bits are replaced. This is
            // harmless, because executeBindings reads both values whatever the flags are.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // No variable id is accepted here, so state can be set only through setRetryMode and
        // setViewModel.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        final PaymentRetryModeUiState retryMode = this.mRetryMode;
        final PaymentRetryViewModel viewModel = this.mViewModel;
        // With no retry mode, the views keep their previous content and their previous click
        // listener.
        if (retryMode == null) {
            return;
        }
        messageText.setText(retryMode.getTitle());
        // A drawable takes priority over the start icon resource. When both are null, the icon
        // keeps whatever image it already had.
        if (retryMode.getIconDrawable() != null) {
            icon.setImageDrawable(retryMode.getIconDrawable());
        } else if (retryMode.getStartIcon() != null) {
            icon.setImageResource(retryMode.getStartIcon());
        }
        secondaryIcon.setImageResource(retryMode.getEndIcon());
        // The listener captures the values read at bind time. With a null view model a tap does
        // nothing. Otherwise the tap launches a coroutine in the view model's scope, which creates
        // the handler and calls its emit, and the work is cancelled along with that scope.
        getRoot().setOnClickListener(v -> {
            if (viewModel != null) {
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new PaymentModeSelectionHandler(retryMode, viewModel).emit(continuation));
            }
        });
    }
}
