package com.fsn.payments.infrastructure.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** The activity behind a (possibly wrapped) context, or the context itself when there is none. */
fun Context?.findContext(): Context? {
    var current = this
    while (current is ContextWrapper && current !is Activity) {
        current = current.baseContext
    }
    return current
}

@JvmName("findContextOf")
fun findContext(context: Context?): Context? = context.findContext()

/** Like findContext, for callers that hold a non-null context. */
fun Context.findNonNullContext(): Context = findContext() ?: this

/** The lifecycle owner (the activity) behind a context; throws if the context has none. */
fun findLifecycleOwnerContext(context: Context?): LifecycleOwner = context.findContext() as LifecycleOwner

/** Observes the live data for as long as the context's activity lives. */
operator fun <T> LiveData<T>.invoke(context: Context?, observer: (T) -> Unit) {
    observe(findLifecycleOwnerContext(context)) { observer(it) }
}

/** Shows all the views when visible is true, otherwise removes them from the layout. */
fun hideShowViews(visible: Boolean, vararg views: View?) {
    views.forEach { it?.visibility = if (visible) View.VISIBLE else View.GONE }
}

/** Binding adapter of the Simpl web view: hands the view model's bridge to the page as "AndroidFunction", the app's bridge name. */
fun addWebBridge(webView: android.webkit.WebView, bridge: Any?) {
    if (bridge != null) webView.addJavascriptInterface(bridge, "AndroidFunction")
}
