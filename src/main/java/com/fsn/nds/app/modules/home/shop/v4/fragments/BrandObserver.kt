/*
 * Feeds view model updates into a BrandsFragment. Kind 0 takes the brand category tree, flattens
 * and sorts it into the fragment's list, then refreshes the sections and subtitle. Any other kind
 * maps loading states to the fragment's start, complete and error callbacks.
 */
package com.fsn.nds.app.modules.home.shop.v4.fragments

import androidx.lifecycle.Observer
import com.fsn.nds.app.objects.Category
import com.fsn.nds.app.objects.ViewModels.LoadingState

class BrandObserver(private val owner: BrandsFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val t = value as Category?
                owner.currentCategory = t
                // A null category keeps the previous list, which is only re-sorted and shown
                // again.
                if (t != null) {
                    owner.allCategories.clear()
                    // Brands sit two levels down: only the active children of each child are
                    // collected.
                    val nextGen = t.children
                    for (child in nextGen) {
                        owner.allCategories.addAll(child.children.filter { it.isActive })
                    }
                }
                owner.allCategories = ArrayList(
                    owner.allCategories.sortedWith(CategoryNameComparator())
                )
                if (owner is SearchBrandsFragment) {
                    // filterBrands matches queries against normalizedName, which is why the search
                    // variant normalizes names here.
                    owner.allCategories.forEach { it.normalizeName() }
                }
                // An empty query shows every category; updateSubtitle must come after it because
                // it reads the adapter counts this sets.
                owner.filterBrands("")
                owner.updateSubtitle()
            }
            else -> {
                val t = value as LoadingState?
                when (t) {
                    LoadingState.LOADING -> {
                        owner.onStart2()
                    }
                    LoadingState.LOADING_COMPLETE -> {
                        owner.onComplete()
                    }
                    LoadingState.LOADING_FAILED -> {
                        owner.showError(t.error)
                    }
                    else -> {}
                }
            }
        }
    }
}
