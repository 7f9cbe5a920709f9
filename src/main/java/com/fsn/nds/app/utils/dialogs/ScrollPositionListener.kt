/*
 * Copies each scroll offset the web view reports into the fragment, where the sheet-drag callback
 * reads it.
 */
package com.fsn.nds.app.utils.dialogs

import com.fsn.nds.app.widgets.ObservableWebView

class ScrollPositionListener(private val fragment: SizeChartBottomSheetFragment) : ObservableWebView.ScrollChangedCallback {
    override fun onScrolled(offset: Int) {
        fragment.scrollOffset = offset
    }
}
