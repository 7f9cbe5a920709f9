/*
 * Handles a successful notify-me request. It calls the fragment's onNotificationPermissionDenied
 * hook, shows the server's message through onMessage, and tracks the notify-me event with the
 * current and previous page.
 */
package com.fsn.nds.app.utils.fragments;

import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback;
import com.fsn.nds.infrastructure.api.response.SimpleMessageResponse;

public final class ProductDetailCallback extends LoadingCallback {

  public final Product product;
  public final ProductActionFragment fragment;

  public ProductDetailCallback(
      final ProductActionFragment fragment, final FragmentActivity activity, final Product product) {
    super(activity, "");
    this.fragment = fragment;
    this.product = product;
  }

  @Override
  public final void onSuccess(final Object response) {
    SimpleMessageResponse result = (SimpleMessageResponse) response;
    fragment.onNotificationPermissionDenied(product);
    // The message comes from the response, so the text shown depends on the server.
    fragment.onMessage(result.getMessage());
    EventTracker.trackNotifyMe(
        fragment.getContext(),
        product,
        (EventTracker.PageType) fragment.getCurrentPage(),
        (EventTracker.PageType) fragment.getPreviousPage());
  }
}
