/*
 * Holds the host-supplied resources for the SDK and declares the callbacks a host implements: a
 * view factory, a title, description and color lookup, and a refresh listener. The companion keeps
 * a mutable instance slot and a lock.
 */
package com.fsn.rateandreview

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.locks.ReentrantLock

class RateAndReviewSdk(
    application: Application,
    val resources: ResourceProviders
) {
    companion object {
        var instance: RateAndReviewSdk? = null
        val lock = ReentrantLock()

    }

    interface ViewProvider {
         fun createView(parent: ViewGroup): View
    }

    interface ResourceLookup {
        fun getTitle(): String
        fun getDescription(): String
        fun getColor(context: Context): Int
    }

    interface ActionListener {
        fun onRefresh()
    }

    /**
     * Bundles one implementation of each callback interface, passed in together through the
     * constructor.
     */
    data class ResourceProviders(
        val viewProvider: ViewProvider,
        val themeProvider: ActionListener,
        val typefaceProvider: ResourceLookup
    )
}
