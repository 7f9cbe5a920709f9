/*
 * Relays each page-selected callback to the indicator, which rebuilds its dot window and redraws.
 */
package com.fsn.nds.app.widgets.pageindicator

class PageSelectionForwarder(
    private val indicator: PageControlIndicator
) : PageObservable.OnPageSelectedListener {
    override fun onPageSelected(position: Int) {
        indicator.setSelectedPosition(position)
    }
}
