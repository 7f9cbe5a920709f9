/*
 * Builds a sectioned brand list. Each sectionTitles entry becomes a header, and the Categories
 * stored under that title in sectionItems become its rows. The SectionedAdapter base asks for
 * section and row counts and for a view type per IndexPath, then passes each holder to bindItem.
 * Callers fill the two public collections. Tapping a brand row hands its Category to the listener.
 */
package com.fsn.nds.app.modules.home.shop.v4.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.objects.Category
import com.fsn.nds.app.utils.SectionedAdapter
import com.fsn.nds.app.utils.SectionedAdapter.IndexPath
import com.google.android.material.textview.MaterialTextView

class BrandsAdapter(
    context: Context,
    private val listener: OnCategoryClickListener
) : SectionedAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var sectionTitles: MutableList<String> = mutableListOf()
    /**
     * Keyed by section title. A title with no entry gives a section with only its header and zero
     * rows.
     */
    var sectionItems: MutableMap<String, ArrayList<Category>> = mutableMapOf()
    /**
     * View type codes: onCreateViewHolder inflates an index header only for 1, and any other code
     * gets a brand row.
     */
    private val indexViewType = 1
    private val itemViewType = 2

    override fun getSectionCount(): Int {
        return sectionTitles.size
    }

    /**
     * Every section gets a title header, and no section gets a footer.
     */
    override fun hasHeader(i: Int): Boolean {
        return true
    }

    override fun hasFooter(i: Int): Boolean {
        return false
    }

    override fun getRowCount(i: Int): Int {
        val categories: List<Category?>? = sectionItems[sectionTitles[i]]
        return categories?.size ?: 0
    }

    override fun getViewTypeFor(indexPath: IndexPath): Int {
        return if (indexPath.isHeader()) indexViewType else itemViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return if (i == indexViewType) IndexViewHolder(inflater, parent) else BrandItemViewHolder(inflater, parent)
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, indexPath: IndexPath) {
        indexPath ?: return
        if (indexPath.isHeader()) {
            val indexViewHolder = viewHolder as IndexViewHolder
            // These casts rely on the holder having been created for the view type that
            // getViewTypeFor chose for this same IndexPath.
            indexViewHolder.itemView.findViewById<TextView>(ResourceIds.ViewIds.txtIndex).setText(sectionTitles[indexPath.section] as String)
        } else {
            val bi = viewHolder as BrandItemViewHolder
            val category: Category? = sectionItems[sectionTitles[indexPath.section]]?.get(indexPath.row)

            // A null brand returns before any view is touched.
            category ?: return
            bi.itemView.apply {
                findViewById<MaterialTextView>(ResourceIds.ViewIds.txtBrandTitle).text = category.getName()

                // Hides the divider under the last row of a section. With 3 brands, rows 0 and 1
                // show it and row 2 hides it. Both branches set visibility because holders are
                // reused across positions.
                if (getRowCount(indexPath.section) - 1 == indexPath.row) {
                    findViewById<View>(ResourceIds.ViewIds.divider).visibility = View.GONE
                } else {
                    findViewById<View>(ResourceIds.ViewIds.divider).visibility = View.VISIBLE
                }
                // The click listener is set on every bind, so a reused view reports the brand it
                // currently shows.
                setOnClickListener {
                    listener.onCategoryClick(category)
                }
            }
        }
    }

    /**
     * Inflated with attachToRoot false: parent supplies layout params, and RecyclerView attaches
     * the view itself.
     */
    inner class IndexViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.list_item_brand_index,

                parent,
                false
            )
        )

    inner class BrandItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.list_item_brand,

                parent,
                false
            )
        )

    interface OnCategoryClickListener {
        fun onCategoryClick(category: Category)
    }
}
