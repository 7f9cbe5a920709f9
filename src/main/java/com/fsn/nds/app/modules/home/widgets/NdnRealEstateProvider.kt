/*
 * Declares what a provider must do: create an NDN real-estate view for a widget id, and bind
 * views.
 */
package com.fsn.nds.app.modules.home.widgets

import android.view.View
import com.evleno.ndn_sdk.view.NdnRealEstateView

interface NdnRealEstateProvider<T> {
    fun createRealEstateView(widgetId: String?): NdnRealEstateView?
    fun bindView(view: View, nativeComponent: String?)
}
