/*
 * Hides the fragment's loader once page progress reaches 70 percent, before loading ends; later
 * updates just hide it again.
 */
package com.fsn.nds.app.utils.dialogs

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

class WebProgressChromeClient(private val fragment: SizeChartBottomSheetFragment) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (newProgress >= 70) {
            fragment.binding?.loader?.visibility = View.GONE
        }
    }
}
