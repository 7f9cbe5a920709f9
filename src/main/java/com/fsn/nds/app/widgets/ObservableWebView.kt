/*
 * WebView that passes the new vertical scroll offset of each scroll change to an optional
 * callback, for callers tracking how far the content has scrolled.
 */
package com.fsn.nds.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView : WebView {

    var onScrollChangedCallback: ScrollChangedCallback? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Only the new top offset is passed on; horizontal and previous offsets are dropped, and
     * nothing is called when no callback is set.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (null != onScrollChangedCallback) {
            onScrollChangedCallback!!.onScrolled(t)
        }
    }

    interface ScrollChangedCallback {
        fun onScrolled(top: Int)
    }
}
