/*
 * Abstract binding for a web view sheet holding a FrameLayout container, a LoaderImageView and an
 * ObservableWebView as final fields. The static inflate creates it from
 * web_view_bottomsheet_fragment with no parent.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

import com.fsn.nds.app.widgets.LoaderImageView;
import com.fsn.nds.app.widgets.ObservableWebView;

public abstract class WebViewBinding extends ViewDataBinding {
  public static final int UNSET;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LoaderImageView loader;

  @NonNull
  public final ObservableWebView webView;

  static {
    UNSET = 0;
  }

  /**
   * Parameter order is loader, container, webView, which differs from field order; every type
   * differs.
   */
  public WebViewBinding(Object _bindingComponent, View _root,
      LoaderImageView loader, FrameLayout container, ObservableWebView webView) {
    // Zero observable fields are registered with ViewDataBinding.
    super(_bindingComponent, _root, 0);
    this.loader = loader;
    this.container = container;
    this.webView = webView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated root is not attached anywhere, so
    // the caller must add it to a container itself.
    return DataBindingUtil.inflate(inflater, R.layout.web_view_bottomsheet_fragment, null, false);
  }
}
