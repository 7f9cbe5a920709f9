package com.fsn.nds.app.modules.home.dynamichomepage.core.model

import com.fsn.nds.R
import com.fsn.nds.app.modules.search.model.SearchComponent

/**
 * Fixed recent-searches section: type 3, no action title, and a trash icon as its action.
 */
class RecentSearchesComponent(override val items: List<*>) : SearchComponent {
    override val title: String
        get() = "Recent Searches"

    override val actionTitle: String?
        get() = null

    override val componentType: Int
        get() = 3

    override val actionIcon: Int
        get() =  R.drawable.ic_trash_search
}
