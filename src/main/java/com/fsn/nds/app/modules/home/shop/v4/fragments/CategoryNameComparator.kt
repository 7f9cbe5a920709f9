/*
 * Orders categories by lowercased name, so letter case never changes the order.
 */
package com.fsn.nds.app.modules.home.shop.v4.fragments

import com.fsn.nds.app.objects.Category

class CategoryNameComparator : Comparator<Category> {
    override fun compare(a: Category, b: Category): Int = compareValuesBy(a, b) {
        it.name.lowercase()
    }
}
