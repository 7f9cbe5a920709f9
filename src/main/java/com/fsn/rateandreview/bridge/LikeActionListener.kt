/*
 * Callbacks for a like: one sends the request, one reports failure.
 */
package com.fsn.rateandreview.bridge

import com.fsn.rateandreview.models.LikeRequest

interface LikeActionListener {
    fun sendLike(request: LikeRequest)
    fun onLikeFailed()
}
