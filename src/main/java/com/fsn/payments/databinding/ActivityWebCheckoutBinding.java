/*
 * Builds the web checkout binding. inflate creates the view tree and passes its root to bind,
 * which finds the toolbar include and the web view by id and wraps the toolbar in its own
 * ToolbarBinding. If a required view is missing, bind throws a NullPointerException naming it, so
 * any binding that is returned has every field set.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsn.payments.R;

/** View binding of activity_web_checkout.xml (a toolbar above the checkout web view). */
public final class ActivityWebCheckoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final WebView webView;

    public ActivityWebCheckoutBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout,
                                      @NonNull WebView webView) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityWebCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Attach is false here so the inflater returns the layout root itself rather than the
        // parent; the root is then added by hand, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_web_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebCheckoutBinding bind(@NonNull View rootView) {
        // id always holds the id most recently looked up, so when either lookup fails it names the
        // view that was not found.
        int id = R.id.webCheckoutToolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar);
            id = R.id.webCheckoutWebView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                return new ActivityWebCheckoutBinding((LinearLayout) rootView, toolbarLayout, webView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
