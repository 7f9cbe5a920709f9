/*
 * ButterKnife binder that fills a StaticPagesFragment's web view, swipe refresh layout and
 * fragment container from an inflated view and clears them on unbind. All three are required: a
 * missing id or a wrong view type throws during binding.
 */
package com.fsn.nds.app.utils.fragments;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class StaticPagesFragment_ViewBinding implements Unbinder {
  public StaticPagesFragment target;

  @UiThread
  public StaticPagesFragment_ViewBinding(StaticPagesFragment target, View source) {
    this.target = target;

    target.webView = Utils.castView(Utils.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'", WebView.class);
    target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The container field is bound to the empty_order_container id, not to an id named after the
    // field.
    target.fragmentContainerView = Utils.castView(Utils.findRequiredView(source, R.id.empty_order_container, "field 'fragmentContainerView'"), R.id.empty_order_container, "field 'fragmentContainerView'", FragmentContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaticPagesFragment target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.swipeRefreshLayout = null;
    target.fragmentContainerView = null;
  }
}
