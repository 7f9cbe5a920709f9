/*
 * Looks up saved search history for a query and publishes it as a RecentSearchesComponent through
 * LiveData.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.RecentSearchesComponent
import com.fsn.nds.app.modules.search.SearchHistoryManager

class HomeSearchViewModel(application: Application) : AndroidViewModel(application) {
    val searchResults = MutableLiveData<Any>()

    fun searchProducts(query: String?) {
        val history = SearchHistoryManager.getHistory(getApplication(), query)
        // Both branches publish a component, so observers always get a value, with an empty list
        // when there is no history. Setting value must happen on the main thread.
        if (history.isNotEmpty()) {
            searchResults.value = RecentSearchesComponent(history)
        } else {
            searchResults.value = RecentSearchesComponent(emptyList<Any>())
        }

    }
}
