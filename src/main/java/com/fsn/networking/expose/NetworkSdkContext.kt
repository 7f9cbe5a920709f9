/*
 * Pairs an Android Context with its own new NetworkSdkParams, separate from the instance held by
 * NetworkSdkSingleton.
 */
package com.fsn.networking.expose

import android.content.Context
import com.fsn.networking.model.NetworkSdkParams

class NetworkSdkContext(context: Context) {
    val context: Context = context
    val params = NetworkSdkParams()
}
