package com.fsn.nds.app.utils.fragments;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.WebBridge;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.RemoteConfig.EmptyScreenConfig;
import com.fsn.nds.app.utils.BooleanCallback;
import com.fsn.nds.app.rximagepicker.ImagePicker;

/**
 * Shows a web page in the fragment's WebView, with pull to refresh, a JavaScript bridge, file
 * uploads through ImagePicker and downloads through the DownloadManager. Subclasses pick the page,
 * the bridge and the WebViewClient.
 */
public class StaticPagesFragment extends ProductActionFragment implements SwipeRefreshLayout.OnRefreshListener {

    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public FragmentContainerView fragmentContainerView;

    /**
     * The page to load; empty until a subclass or the arguments set it.
     */
    public String url = "";
    /**
     * The pending file chooser of the page; answered once, then cleared.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public final ImagePicker imagePicker = new ImagePicker();
    public String downloadFileName;

    /**
     * Arguments for a static page showing the url.
     */
    public static Bundle createArguments(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        return bundle;
    }

    @Override
    public void onAddToCart(String source, Product product, int quantity, BooleanCallback callback) {
        super.onAddToCart(source, product, quantity, callback);
    }

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            url = getArguments().getString("url", "");
        }
        initView(inflater, container, savedInstanceState);
    }

    /**
     * Called from onCreateContent once the layout is bound; loads the url by default.
     */
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setupWebView(createJsInterface());
        setupWebViewClient();
        setupSwipeRefresh();
        if (!url.isEmpty()) {
            loadContent(url);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A picked image (or null) answers the page's file chooser; a denied permission cancels it.
        imagePicker.registerLaunchers(getViewLifecycleOwner(), requireActivity());
        FlowLiveDataConversions.asLiveData(imagePicker.getImageUriFlow())
                .observe(getViewLifecycleOwner(), new StaticPagesEventObserver(this, 4));
        FlowLiveDataConversions.asLiveData(imagePicker.getPermissionFlow())
                .observe(getViewLifecycleOwner(), new StaticPagesEventObserver(this, 3));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_static_pages;
    }

    public void prepareWebView() {
        webView.setVisibility(View.VISIBLE);
        fragmentContainerView.setVisibility(View.GONE);
    }

    /**
     * Enables JavaScript and storage, appends the user agent suffix and adds the bridge (if any)
     * under getJsInterfaceName.
     */
    public void setupWebView(@Nullable Object jsInterface) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        String suffix = getUserAgentSuffix();
        if (suffix != null && !settings.getUserAgentString().endsWith(suffix)) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + suffix);
        }
        if (jsInterface != null) {
            webView.addJavascriptInterface(jsInterface, getJsInterfaceName());
        }
    }

    public void setupWebViewClient() {
        WebViewClient client = createWebViewClient();
        webView.setWebViewClient(client != null ? client : new FragmentWebViewClient(this));
        webView.setWebChromeClient(new StaticPagesChromeClient(this, 0));
        webView.setDownloadListener(new StaticPagesDownloadListener(this));
    }

    public void setupSwipeRefresh() {
        swipeRefreshLayout.setEnabled(isSwipeEnabled());
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Shows the loader and loads the url into the WebView.
     */
    public void loadContent(String url) {
        this.url = url;
        showLoader();
        webView.loadUrl(url);
    }

    /**
     * Loads the page's links in the WebView itself rather than in outside apps.
     */
    public void loadExternalAppLinks() {
        webView.getSettings().setSupportMultipleWindows(false);
    }

    @Override
    public void onRefresh() {
        webView.reload();
    }

    public void showLoader() {
        showLoading();
    }

    /**
     * Drops the loader or error state and shows the page.
     */
    public void releaseBaseView() {
        baseView.showContent();
    }

    /**
     * The page finished loading.
     */
    public void onComplete() {
        baseView.showContent();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void onPageStart() {
    }

    public void onPageStop() {
    }

    public void showErrorLandingPage(EmptyScreenConfig.Item item) {
        onComplete();
        fragmentContainerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        AppUtils.showEmptyStateFragment(getActivity(), R.id.empty_order_container, item, false);
    }

    /**
     * Sets the cookie for the url's host before the page is loaded.
     */
    public void setAuthCookie(String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(Uri.parse(url).getHost(), cookie);
    }

    /**
     * Downloads the file once the permission is granted; without it, the permission is asked for
     * and the page has to start the download again.
     */
    public void downloadWithPermission(String url, String contentDisposition, @Nullable String fileName, String permission) {
        Context context = requireContext();
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, 0);
            return;
        }
        String name = fileName != null && !fileName.isEmpty() ? fileName : URLUtil.guessFileName(url, contentDisposition, null);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    @Nullable
    public WebBridge createJsInterface() {
        return null;
    }

    public String getJsInterfaceName() {
        return "app";
    }

    @Nullable
    public WebViewClient createWebViewClient() {
        return null;
    }

    @Nullable
    public String getUserAgentSuffix() {
        return null;
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    public boolean isCropEnabled() {
        return false;
    }

    public void enableWelcomeScreenOnBack() {
    }

    public EventTracker.PageType getAnalyticsPage() {
        return EventTracker.PageType.StaticPages;
    }

    @Override
    public Object getCurrentPage() {
        return EventTracker.PageType.StaticPages;
    }

    /**
     * Back goes through the page history first.
     */
    @Override
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public boolean forwardsActivityResult() {
        return false;
    }

    @Override
    public void onMenuItemClicked(MenuItem item) {
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return true;
    }
}
