package com.fsn.nds.app.modules.home.widgets

import com.fsn.nds.app.modules.home.AbstractHomeFragment
import com.fsn.nds.app.modules.home.HomeActivity
import com.fsn.nds.app.modules.home.dynamichomepage.core.adapter.WishlistToggleCallback
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.ProductActionListener
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.objects.SearchSuggestion
import com.fsn.nds.app.utils.ItemEventListener
import com.fsn.nds.app.utils.collection.ElementPredicate
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.evleno.ndn_sdk.NdnSdk.UrlResolver
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import okhttp3.Call
import okhttp3.EventListener

// Shared holder for several callbacks; each callback casts [target] to the type it works on.
class HomeCallbackAdapter(val target: Any) : ElementPredicate<Any?>, UrlResolver, ProductActionListener,
    BiPredicate<Boolean, Boolean>, Consumer<Boolean>, ItemEventListener<Any>, EventListener.Factory {

    /**
     * The kind argument is not stored; both constructors build the same adapter.
     */
    constructor(target: Any, kind: Int) : this(target)

    override fun create(call: Call): EventListener {
        // The target must be an EventListener, and that same listener is returned for every call.
        val listener = target as EventListener
        return listener
    }
    override fun accept(expanded: Boolean) {
        // The target must be a HomeFragment; any other type fails the cast. The home activity's
        // cross-poll button expands or collapses with it.
        val fragment: AbstractHomeFragment = target as HomeFragment
        val activity = fragment.activity
        if (activity is HomeActivity) {
            activity.animateCrossPoll(expanded)
        }
    }
    /**
     * A failing remote config lookup is recorded along with its key and resolves to an empty
     * string instead of throwing.
     */
    override fun resolve(key: String?): String? {
        return try {
            RemoteConfigManager.getStringValue(key)
        } catch (e: Exception) {
            CrashlyticsLog.setCustomKey("ndnRemoteKey", key)
            CrashlyticsLog.recordException(e)
            ""
        }
    }
    override fun onEvent(position: Int, item: Any) {
        val holder = target as SearchCardViewHolder
        val suggestion = item as SearchSuggestion
        val adapter = holder.adapter
        val listener = adapter.clickListener
        val adapterPosition = holder.absoluteAdapterPosition
        // The listener gets the event's position, not the holder's adapter position.
        listener.onSuggestionClick(adapter.searchModel, suggestion, position)
    }
    // onSuccess (SmsRetriever consent -> OtpHandler receiver): copy of PayU otpparser internals (OtpHandler), run inside the library; no caller builds it
    override fun test(first: Boolean, second: Boolean): Boolean {
        val fragment = target as HomeFragment
        // This is true only when both flags match and the home layout is off. For example, (true,
        // true) with the layout off gives true, and (true, false) gives false.
        return if (first == second && !fragment.homeLayoutEnabled) true else false
    }
    override fun test(item: Any?): Boolean {
        val fragment = target as HomeFragment
        val data = item as RouteData?
        if (data != null && "order" == data.type) {
            fragment.onPageReady()
        }
        return true
    }
    override fun onItemAction(label: String, product: Product, position: Int, callback: WishlistToggleCallback) {
        HomeFragment.toggleWishlist(target as HomeFragment, label, product, position, callback)
    }
    // onFragCallback: copy of PayU custombrowser internals (g1.U1), run inside the library; no caller builds it
}
