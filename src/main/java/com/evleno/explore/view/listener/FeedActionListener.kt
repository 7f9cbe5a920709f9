/*
 * Callback for a feed banner action: either a chosen banner or a cancellation.
 */
package com.evleno.explore.view.listener

import com.evleno.explore.infrastructure.model.Banner

interface FeedActionListener {
    fun onActionSelected(banner: Banner)
    fun onCancelled()
}
