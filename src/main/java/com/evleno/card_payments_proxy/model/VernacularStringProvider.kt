/*
 * Returns display strings either from a resource ID with format arguments or directly by key; both
 * calls may return null.
 */
package com.evleno.card_payments_proxy.model

import android.content.Context

interface VernacularStringProvider {
    fun getVernacularString(context: Context, stringResId: Int, vararg formatArgs: Any): String?
    fun getVernacularStringDirect(key: String): String?
}
