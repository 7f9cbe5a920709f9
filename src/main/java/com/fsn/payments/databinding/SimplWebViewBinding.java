/*
 * Base data binding holding a progress bar, a web view and one view-model variable, with a getter
 * that returns the field as last set.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.fsn.payments.bnpl.viewmodel.SimplViewModel;

public abstract class SimplWebViewBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final WebView webView;
    public SimplViewModel mViewModel;
    public SimplWebViewBinding(Object _bindingComponent, View _root,
        ProgressBar progressBar, WebView webView) {
        // Reserves two local field observer slots, which SimplWebViewLayoutBinding uses for two
        // LiveData fields.
        super(_bindingComponent, _root, 2);
        this.progressBar = progressBar;
        this.webView = webView;
    }
    public abstract void setViewModel(SimplViewModel viewModel);

    public SimplViewModel getViewModel() {
        return mViewModel;
    }
}
