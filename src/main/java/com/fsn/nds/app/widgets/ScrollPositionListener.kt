/*
 * Copies each web view scroll offset into BottomSheetWebView.webViewScrollY for the drag check.
 */
package com.fsn.nds.app.widgets

internal class ScrollPositionListener(private val owner: BottomSheetWebView) : ObservableWebView.ScrollChangedCallback {

    override fun onScrolled(scrollY: Int) {
        owner.webViewScrollY = scrollY
    }
}
