/*
 * A NoResultFragment whose retry callback is overridden to do nothing.
 */
package com.fsn.nds.app.modules.home.widgets

class NdnPlaceholderFragment : NoResultFragment() {

    private var map = LinkedHashMap<String, String>()

    override fun onRetry3() {
    }
}
