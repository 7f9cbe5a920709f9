/*
 * Concrete binding that shows the progress bar while the view model's mutableEnabled LiveData
 * holds true and passes its mutableBridge value to PaymentExtKt.addWebBridge on the web view.
 * mDirtyFlags records what changed: 1 for the enabled LiveData, 2 for the bridge LiveData, 4 for a
 * new view model and 8 for a full invalidate. setViewModel and the LiveData callbacks only set
 * bits. executeBindings then reads both LiveData values, re-registers their observers and updates
 * just the views whose bits are set.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.payments.bnpl.viewmodel.SimplViewModel;
import com.fsn.payments.infrastructure.util.PaymentExtKt;

public final class SimplWebViewLayoutBinding extends SimplWebViewBinding {
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 8.
     */
    public long mDirtyFlags = -1L;
    public SimplWebViewLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots come from the layout: 0 is the root ConstraintLayout, 1 the web view and 2
        // the progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private SimplWebViewLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ProgressBar) bindings[2], (WebView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 8 lies in both masks 0xd (8|4|1) and 0xe (8|4|2), so a full invalidate refreshes
            // both the progress bar and the bridge.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 31 is the id this binding treats as the view model, the same id setViewModel notifies.
        // Any other id returns false.
        if (31 == variableId) {
            this.setViewModel(((SimplViewModel) (variable)));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public final void setViewModel(SimplViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is also in both masks, so a new view model refreshes both views and
            // re-registers both LiveData observers against it.
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
            // Slots 0 and 1 match the updateLiveDataRegistration indices used in executeBindings.
            return onChangeViewModelMutableEnabled(((MutableLiveData<Boolean>) object), fieldId);
            case 1:
            return onChangeViewModelMutableBridge(((LiveData<SimplViewModel.JavascriptBridge>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMutableEnabled(MutableLiveData<Boolean> ViewModelMutableEnabled, int fieldId) {
        // Only fieldId 0, a whole-value change, sets bit 1. Returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMutableBridge(LiveData<SimplViewModel.JavascriptBridge> ViewModelMutableBridge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during the update sets new
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LiveData<Boolean> viewModelMutableEnabledGetValue = null;
        int viewModelMutableEnabledViewVISIBLEViewGONE = 0;
        LiveData<SimplViewModel.JavascriptBridge> viewModelMutableBridge = null;
        SimplViewModel.JavascriptBridge viewModelMutableBridgeGetValue = null;
        SimplViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelMutableEnabledGetValue = viewModel.mutableEnabled;
                }
                // Registering null, when there is no view model, drops any earlier observer in
                // slot 0.
                this.updateLiveDataRegistration(0, viewModelMutableEnabledGetValue);
                boolean viewModelMutableEnabledGetValueBoolean = ViewDataBinding.safeUnbox(viewModelMutableEnabledGetValue != null ? viewModelMutableEnabledGetValue.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelMutableEnabledGetValueBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // Example: true gives View.VISIBLE. False, or a null value that safeUnbox turned
                // into false, gives View.GONE.
                viewModelMutableEnabledViewVISIBLEViewGONE = viewModelMutableEnabledGetValueBoolean ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelMutableBridge = viewModel.mutableBridge;
                }
                this.updateLiveDataRegistration(1, viewModelMutableBridge);
                // With no view model or an unset LiveData, the bridge value stays null and is
                // still passed to addWebBridge below.
                if (viewModelMutableBridge != null) {
                    viewModelMutableBridgeGetValue = viewModelMutableBridge.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressBar.setVisibility(viewModelMutableEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            PaymentExtKt.addWebBridge(this.webView, viewModelMutableBridgeGetValue);
        }
    }
}
