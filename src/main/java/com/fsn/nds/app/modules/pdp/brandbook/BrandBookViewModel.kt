/*
 * Holds brand-book screen state: an untyped LiveData, two Compose flags that start false, and the
 * session-count data store.
 */
package com.fsn.nds.app.modules.pdp.brandbook

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.objects.BrandBook
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel

class BrandBookViewModel(application: Application, val dataStore: BrandBookEducationDataStore) : LifeCycleOwnerViewModel(application) {

    val liveData: MutableLiveData<Any> = MutableLiveData()
    val educationShown = mutableStateOf(false)
    val clickHandled = mutableStateOf(false)

    companion object {
        // Returns true at the first book with non-empty items: null or empty input gives false,
        // and a null-items book followed by one with two items gives true.
        fun hasBrandBookItems(brandBooks: ArrayList<BrandBook>?): Boolean {
            if (brandBooks.isNullOrEmpty()) return false
            brandBooks.forEach { book ->
                if (book.items != null && book.items!!.isNotEmpty()) {
                    return true
                }
            }
            return false
        }
    }
}
