/*
 * Fetches the category tree at construction and publishes its top-level children with some entries
 * removed. syncCategories sets root on success. A permanent observer on root then runs
 * filterCategories, which removes the children matched by filter from the Category itself and
 * posts that same children list to filteredCategories.
 */
package com.fsn.nds.app.objects.ViewModels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.Category
import com.fsn.nds.app.utils.collection.ElementPredicate
import com.fsn.nds.app.utils.collection.IteratorUtils
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import java.util.ArrayList

class ShopVM(application: Application) : BaseViewModel(application) {
    private val KEY_BRANDS = "Brands"
    private val KEY_STYLE_FILES = "Style Files"
    private val KEY_SALE = "Sale"
    private val KEY_SALE_ = "#Sale"
    private var visitedCategoryNodes: List<Category?> = ArrayList<Category?>()
    private var root: MutableLiveData<Category?>? = MutableLiveData()
    private var brandCategory: MutableLiveData<Category?>? = MutableLiveData()
    private var filteredCategories: MutableLiveData<MutableList<Category?>>? =
        MutableLiveData<MutableList<Category?>>()

    // Categories matching this predicate are taken out of the shown children
    private var filter: ElementPredicate<Category>? = ElementPredicate<Category> { category ->
        KEY_BRANDS.equals(category.name, ignoreCase = true) ||
                KEY_STYLE_FILES.equals(
                    category.name,
                    ignoreCase = true
                ) ||
                KEY_SALE.equals(category.name, ignoreCase = true) && category.children.size == 0 ||
                KEY_SALE_.equals(category.name, ignoreCase = true)
    }

    init {
        syncCategories()
        val root = getCategory()
        // observeForever needs no lifecycle owner and delivers root's current value as soon as it
        // registers, so filtering happens even if the sync finished before this line.
        root?.observeForever { category -> filterCategories(category) }
        // only reads the brands key; no state is changed here
        root?.observeForever { KEY_BRANDS }
    }

    private fun filterCategories(category: Category?) {
        // A null category, such as a null sync response, publishes nothing and keeps the previous
        // filtered list.
        if (category != null && filter != null) {
            // Removal happens in place, so root's Category loses these children too. For example,
            // if "Sale" has 0 children and "SALE" has 3, only the first is dropped, while "#sale"
            // is dropped either way.
            IteratorUtils.removeIf(category.children.iterator(), filter!!)
            if (filteredCategories != null) {
                filteredCategories!!.setValue(category.children)
            }
        }
    }

    fun getCategory(): MutableLiveData<Category?>? {
        return root
    }

    fun syncCategories() {
        loadingState.setValue(LoadingState.LOADING)
        compositeDisposable.add(
            api.syncCategories(object : ApiCallback<Category?>() {
                override fun onError(apiError: ApiError) {
                    loadingState.setValue(LoadingState.LOADING_FAILED.withError(apiError))
                }

                override fun onSuccess(response: Category?) {
                    // LOADING_COMPLETE is set before root, so loading observers finish before the
                    // filtered list is posted.
                    loadingState.setValue(LoadingState.LOADING_COMPLETE)
                    if (root != null) {
                        root!!.setValue(response)
                    }
                }
            })
        )
    }
}
