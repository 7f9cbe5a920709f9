/*
 * An order web view fragment that can take its page off screen when the main page fails to load.
 * onCreate reads the removeFragmentIfLoadingFailed argument. onViewCreated keeps parent views from
 * taking touches away from the web view. createWebViewClient supplies the client for the page.
 * removeFragmentOnMainFrame removes the fragment tagged RECENT_ITEMS_WEB_VIEW_TAG and hides the
 * container around this view. It only does this when the flag is set and the failed request is for
 * the main frame.
 */
package com.fsn.nds.app.modules.orders;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.facebook.internal.y1;
import com.fsn.nds.app.widgets.PressedGestureAwareWebView;
import com.fsn.nds.infrastructure.CrashlyticsLog;

public class RemovableWebFragment extends OrderWebViewFragment {

    /**
     * Set once in onCreate. While false, removeFragmentOnMainFrame does nothing.
     */
    public boolean removeIfFailed = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            removeIfFailed = getArguments().getBoolean("removeFragmentIfLoadingFailed", false);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks the ancestor ViewGroups not to intercept touch events, so scroll gestures stay with
        // the web view.
        webView.requestDisallowInterceptTouchEvent(true);
        // The pressed-gesture web view has its own interception flag, which is turned off as well.
        if (webView instanceof PressedGestureAwareWebView) {
            ((PressedGestureAwareWebView) webView).setShouldInterceptTouchEvent(false);
        }
    }

    @Override
    public final WebViewClient createWebViewClient() {
        return new y1(this, 2);
    }

    public final void removeFragmentOnMainFrame(WebResourceRequest request) {
        // Only a main-frame failure counts. Failed subresources such as images or scripts leave
        // the fragment in place.
        if (removeIfFailed && request.isForMainFrame()) {
            // The fragment removed is whichever one the activity registered under this tag. It is
            // found by lookup, not as this instance.
            Fragment addressSettingsFragment = requireActivity().getSupportFragmentManager().
                    findFragmentByTag("RECENT_ITEMS_WEB_VIEW_TAG");
            if (addressSettingsFragment != null) {
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .remove(addressSettingsFragment)
                        .commit();
                // commit is asynchronous, so getView is still set here. Hiding the parent
                // collapses the space the container took.
                if (getView() != null && getView().getParent() != null &&
                        getView().getParent() instanceof View) {
                    ((View)getView().getParent()).setVisibility(View.GONE);
                }
            } else {
                // A missing tag is logged to Crashlytics rather than thrown, and the page stays on
                // screen.
                CrashlyticsLog.recordException(new AccountStatusWidgetException("Fragment not found"));
            }
        }
    }
}
