/*
 * Presents a list of search history entries as a SearchComponent with a fixed title, no action
 * title, a trash action icon and component type 3.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.model

import com.fsn.nds.R
import com.fsn.nds.app.modules.search.model.SearchComponent

class RecentSearchesComponent(private val items: List<*>) : SearchComponent {
    override fun getItems(): List<*> = items

    override fun getTitle(): String = "Recent Searches"

    override fun getActionTitle(): String? = null

    override fun getComponentType(): Int = 3

    override fun getActionIcon(): Int = R.drawable.ic_trash_search
}
