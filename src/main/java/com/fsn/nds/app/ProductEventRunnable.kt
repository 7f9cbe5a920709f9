package com.fsn.nds.app

/** Lambda-converted runnable for WebBridge product events (track or action3). */
class ProductEventRunnable(
    private val owner: WebBridge,
    private val productSku: String?,
    private val internalCampaign: String?,
    private val payload: String?,
    private val mode: Int
) : Runnable {
    /**
     * Mode 0 forwards to onAction and any other mode to onTrack; a null webView drops the event.
     */
    override fun run() {
        if (mode == 0) {
            owner.webView?.onAction(productSku, internalCampaign, payload)
        } else {
            owner.webView?.onTrack(productSku, internalCampaign, payload)
        }
    }
}
