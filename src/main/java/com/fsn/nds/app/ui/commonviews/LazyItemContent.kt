/*
 * Lazy-list item that casts the entry at index to String and shows it as a SingleSelectItem.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.LazyItemContent(index: Int, items: List<Any?>, label: String, onItemClick: (String) -> Unit) {
    val s = items[index] as String
    SingleSelectItem(s, label, onItemClick)
}
