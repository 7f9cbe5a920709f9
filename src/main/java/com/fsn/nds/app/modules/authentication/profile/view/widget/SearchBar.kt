/*
 * Profile-screen variant of the shared search bar widget that only supplies its own layout
 * resource and inherits everything else.
 */
package com.fsn.nds.app.modules.authentication.profile.view.widget

import android.content.Context
import android.util.AttributeSet
import com.fsn.nds.R
import kotlin.jvm.JvmOverloads

class SearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.fsn.nds.app.widgets.SearchBar(context, attrs) {
    override fun getLayoutId(): Int = R.layout.layout_search_bar_profile
}
