/*
 * A SearchBar subclass whose only change is returning its own layout resource from getLayoutId.
 */
package com.fsn.nds.app.widgets.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import com.fsn.nds.R
import com.fsn.nds.app.widgets.SearchBar

@StabilityInferred(parameters = 0)
class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : SearchBar(context, attrs) {

    override fun getLayoutId() = R.layout.layout_search_view

}
