/*
 * Shows HTML content in a WebView inside a BottomSheetDialog. The init block inflates the layout,
 * wraps this view in the dialog and hooks ScrollPositionListener so webViewScrollY follows the
 * page. loadContent then configures the sheet, the header and the WebView, injects a stylesheet,
 * loads the page and shows the dialog. BottomSheetStateCallback reads webViewScrollY and dialog,
 * and dialog is created in init before any callback can fire.
 */
package com.fsn.nds.app.widgets

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.WebBridge
import com.fsn.nds.app.modules.search.view.adapters.ClickDispatcher
import com.fsn.nds.app.utils.ProductActionListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetWebView
constructor(context: FragmentActivity) : FrameLayout(context) {
    val dialog: BottomSheetDialog
    val supportEmailUrl = "mailto:support@shop.example"
    // Last vertical scroll offset of the web page, written by ScrollPositionListener and read when
    // a drag starts.
    var webViewScrollY: Int = 0

    init {
        inflate(context, R.layout.bottom_sheet_webview, this)
        this.dialog = BottomSheetDialog(context)
        this.dialog.setContentView(this)

        val window = this.dialog.window
        if (window != null) {
            val bottomSheet = window.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)//transparent
        }

        val webView = findViewById<ObservableWebView>(ResourceIds.ViewIds.webView)
        webView.onScrollChangedCallback = ScrollPositionListener(this)
    }

    fun loadContent(title: String?, data: String, activity: FragmentActivity, productListener: ProductActionListener, isBottomSheet: Boolean, showNotch: Boolean) {
        // Empty data returns before anything is configured, so the dialog is not shown.
        if (TextUtils.isEmpty(data)) {
            return
        }

        if (isBottomSheet) {
            val parent = parent
            if (parent is View) {
                // The parent is the sheet container that the dialog placed this view in; from()
                // throws if that view has no BottomSheetBehavior.
                val bottomSheetBehavior = BottomSheetBehavior.from(parent as View)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.addBottomSheetCallback(BottomSheetStateCallback(this, bottomSheetBehavior))
            }
        }

        if (!TextUtils.isEmpty(title)) {
            (findViewById<View>(ResourceIds.ViewIds.txtTitle) as TextView).text = title
        }
        // Only one of the notch or the title bar is made visible here; the other keeps its layout
        // visibility.
        findViewById<View>(if (showNotch) ResourceIds.ViewIds.notch else ResourceIds.ViewIds.titleBar).visibility = View.VISIBLE

        val webView = findViewById<ObservableWebView>(ResourceIds.ViewIds.webView)
        webView.webViewClient = UrlInterceptWebViewClient(this)

        val webBridge = WebBridge(activity, productListener)
        // Registered before the page loads so that scripts on it can reach WebBridge as
        // AndroidFunction.
        webView.addJavascriptInterface(webBridge, "AndroidFunction")
        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        webView.setInitialScale(1)
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false

        webView.settings.userAgentString = "shopapp-android " + webView.settings.userAgentString
        webView.settings.domStorageEnabled = true

        val temp = data
        var html = data
        var afterHead: String? = null
        // Example: for "<html><head></head>..." headEnd is 12, so the link tag goes right before
        // "</head>". With no "</head>", or one at index 0, the data loads unchanged.
        val headEnd = temp.indexOf("</head>")
        if (headEnd > 0) {
            val beforeHead = temp.substring(0, headEnd)
            afterHead = temp.substring(headEnd)
            html = "$beforeHead<link rel='stylesheet' type='text/css' href='style.css' />$afterHead"
        }

        // The asset base URL lets the relative style.css resolve to the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
        dialog.show()

        findViewById<View>(ResourceIds.ViewIds.imgClose).setOnClickListener(ClickDispatcher(this, 11))

    }

}
