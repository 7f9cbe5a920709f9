/*
 * Forwards each scroll step of the RecyclerView to the fragment's scroll subject as a
 * ScrollPosition holding that step's dx and dy.
 */
package com.fsn.nds.app.modules.recommendationWidgets

import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.utils.scroll.ScrollHost

class ScrollTrackingListener(val fragment: WidgetProductListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        fragment.scrollSubject.onNext(ScrollHost.ScrollPosition(dx, dy))
    }
}
