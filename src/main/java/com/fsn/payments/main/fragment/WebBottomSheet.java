/*
 * Bottom sheet that shows a web page, such as terms, whose URL and toolbar title come from the
 * fragment arguments. onAttach keeps the context because setupDialog uses it to inflate the
 * layout. setupDialog wires the views, loads the URL through the inner WebViewClient and sets the
 * sheet's peek height to 60% of the screen height. The inner client hides the progress bar when a
 * page finishes, keeps navigation inside the same WebView, and reacts to errors.
 */
package com.fsn.payments.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fsn.payments.AppResources;
import com.fsn.payments.infrastructure.util.CommonUtils;
import com.fsn.payments.main.activity.BackKeyListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class WebBottomSheet extends BottomSheetDialogFragment {

  public RelativeLayout childLayout;
  public WebView webView;
  public ProgressBar progressBar;
  public String termsUrl;
  public TextView titleView;
  public Toolbar toolbar;
  /**
   * Set in onAttach, which the fragment lifecycle runs before the dialog is set up.
   */
  public Context context;


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void setupDialog(Dialog dialog, int style) {
    View contentView = View.inflate(context, AppResources.LayoutIds.fragment_payment_offer_bottom_sheet, null);
    dialog.setContentView(contentView);
    webView = contentView.findViewById(AppResources.IdRes.webView1);
    progressBar = contentView.findViewById(AppResources.IdRes.paymentProgressBar);
    titleView = contentView.findViewById(AppResources.IdRes.textViewToolbarTitle);
    toolbar = contentView.findViewById(AppResources.IdRes.toolbar);
    progressBar.setVisibility(View.VISIBLE);
    childLayout = contentView.findViewById(AppResources.IdRes.rl_child);
    BaseBundle b = getArguments();
    // A missing title hides the toolbar, but only when arguments exist. With no arguments, the
    // toolbar stays visible with its layout text.
    if (b != null) {
      if (b.getString("term_cond_url") != null) {
        termsUrl = b.getString("term_cond_url");
      }
      if (b.getString("toolbar_title") != null) {
        String toolbarTitle = b.getString("toolbar_title");
        titleView.setText(toolbarTitle);
      }else {
        toolbar.setVisibility(View.GONE);
      }
    }

    // The URL is skipped when empty or equal to the literal text "null". In that case the progress
    // bar stays visible, since onPageFinished never fires.
    if (!TextUtils.isEmpty(termsUrl) && !termsUrl.equals("null")) {
      String termsUrl1 = termsUrl;
      webView.setWebViewClient(new PaymentWebViewClient());
      CommonUtils.setCommonWebViewSettings(webView, true);
      if(webView!=null) {
        webView.setOnKeyListener(new BackKeyListener(this, 1));
      }
      webView.loadUrl(termsUrl1);
    }


    // After setContentView, the content view's parent is the sheet container, whose
    // CoordinatorLayout params hold the bottom sheet behavior.
    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
    CoordinatorLayout.Behavior behavior = params.getBehavior();

    if (behavior instanceof BottomSheetBehavior) {
      // 1989 is used when reading the display metrics fails. That gives a peek height of
      // (int)(1989 × 0.60) = 1193 pixels.
      int screenHeight = 1989;
      try {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight  = displaymetrics.heightPixels;
      }catch (Exception e){

      }
      int size = (int) (screenHeight * 0.60);
      ((BottomSheetBehavior) behavior).setPeekHeight(size);

    }
  }

  public final class PaymentWebViewClient extends WebViewClient {


    @Override
    public void onPageFinished(WebView view, String url) {
      progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Every link loads inside this WebView, and returning true stops the default handling.
      view.loadUrl(url);
      return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
      // Applies the same 60% sizing to the child layout's minimum height on HTTP errors, with the
      // same 1989 fallback.
      int screenHeight = 1989;
      try {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight  = displaymetrics.heightPixels;
      }catch (Exception e){

      }
      childLayout.setMinimumHeight((int) (screenHeight * 0.60));
    }
  }
}
