/*
 * Loads a web page behind a session cookie. initView fetches the remote app config and starts
 * loadSession, which resets subclass state and then either shows the guest page or sets an auth
 * cookie. The cookie comes from the user's access token, or from a loginById response delivered
 * through MessageCallback. Once CookieManager has stored it, reload sets up the web view and loads
 * getBaseUrl(). pageLoaded is shared by the loaders: it stays true until markComplete first runs,
 * so only loads before then use the full-screen loader.
 */
package com.fsn.nds.app.utils.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebViewClient
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.ApiClientFactory

abstract class BaseWebFragment : SemiWalletFragment() {

    /**
     * True until markComplete first runs; after that, setCookie shows swipe-refresh progress
     * instead of showLoader.
     */
    var pageLoaded = true

    /** Later loads show the swipe-refresh indicator as the page's progress bar; onComplete stops it. */
    private val webProgressHandler = object {
        fun showProgress() {
            swipeRefreshLayout?.isRefreshing = true
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?){
        // This must run before loadSession: while appConfig is null, supportAuthTokenInWeb is not
        // true, so loadSessionFromUser falls back to loginById.
        appConfig = RemoteConfigManager.fetchObject(AppConfig::class.java, "appConfig")
        loadSession()
    }

    /**
     * With web history, the base retry handles it; with none, the whole session is rebuilt, cookie
     * included.
     */
    final override fun onRetryAction() {
        if (webView.canGoBack()) {
            super.onRetryAction()
        } else {
            loadSession()
        }
    }

    override fun onPageStart() {
        loadSession()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // A successful result for REQ_LOGIN restarts the session and cookie; other results go
            // to the base class.
            requestCode == REQ_LOGIN && resultCode == Activity.RESULT_OK -> loadSession()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    abstract fun onPageStart2()

    abstract fun onPageFinish()

    override fun setAuthCookie(cookie: String) {
        setCookie(cookie)
    }

    fun loadSession() {
        resetState()
        if (User.getInstance(context).isGuestUser()) {
            loadGuestPage()
        } else {
            loadSessionFromUser()
        }
    }

    fun loadSessionFromUser(){
        // The access token goes straight into a PHPSESSID cookie; otherwise a loginById session
        // (its PHPSESSID cookie as the message) is fetched and set by MessageCallback.
        if(appConfig?.supportAuthTokenInWeb() == true) {
            setAuthCookie("PHPSESSID=${User.getInstance(context).acessToken}")
        } else{
            disposables.add(ApiClientFactory.createProvider().loginById(MessageCallback(this)))
        }
    }

    open fun setCookie(cookie: String){
        if (pageLoaded) {
            showLoader()
        } else {
            webProgressHandler.showProgress()
        }
        val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
        val baseUrl = getBaseUrl()
        var url = baseUrl
        // With the auth token supported on the web, the cookie is set for the host only
        if (appConfig?.supportAuthTokenInWeb() == true) {
            // Only the host name is kept, so a base URL with a path sets the cookie for its host
            // rather than for that full URL.
            url = Uri.parse(baseUrl).host
        }

        // reload runs from CookieManager's completion callback, so the page is requested only
        // after the cookie is stored.
        cookieManager.setCookie(url, cookie) { reload() }
    }

    override fun createWebViewClient(): WebViewClient? {
        return FragmentWebViewClient(this)
    }

    override fun getUserAgentSuffix(): String? {
        return "storefront-android-version:2.8.9"
    }

    abstract fun getBaseUrl():String
    abstract fun loadGuestPage()
    abstract fun resetState()

    fun reload(){
        showLoadingIfNeeded()
        setupWebView(createJsInterface())
        setupWebViewClient()
        loadContent(getBaseUrl())
        setupSwipeRefresh()
    }

    open fun showLoadingIfNeeded(){
        if (pageLoaded) {
            showLoader()
        }
    }

    open fun markComplete() {
        // Calls onComplete only when pageLoaded is true, then clears it; later calls do nothing
        // until pageLoaded is set true again.
        if (webProgressHandler != null && pageLoaded) {
            onComplete()
            pageLoaded = false
        }
    }

    var appConfig: AppConfig? = null

    companion object {
        private const val REQ_LOGIN = 317
    }
}
