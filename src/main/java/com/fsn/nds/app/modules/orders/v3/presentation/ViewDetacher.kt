/*
 * Acts as a view factory for a Context: it returns the same held root view each time, first
 * removing it from a ViewGroup parent.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup

internal class ViewDetacher(
    private val mode: Int,
    private val rootView: View,
) : (Context) -> View {
    override fun invoke(context: Context): View {
        return detachView(context)
    }

    /**
     * A View can have only one parent, so detaching it first lets the caller add it to a new
     * container without an exception.
     */
    @Suppress("UNUSED_PARAMETER")
    fun detachView(ctx: Context): View {
        (rootView.parent as? ViewGroup)?.removeView(rootView)
        return rootView
    }
}
