/*
 * Groups a callback that receives the newly selected page position.
 */
package com.fsn.nds.app.widgets.pageindicator

interface PageObservable {
    interface OnPageSelectedListener {
        fun onPageSelected(position: Int)
    }
}
