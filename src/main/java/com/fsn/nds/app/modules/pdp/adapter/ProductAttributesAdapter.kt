/*
 * Lays out product attributes as a SectionedAdapter: getViewTypeFor maps an IndexPath to a view
 * type, onCreateViewHolder turns that view type into one of three holders, and every section
 * reports a header. Each holder only inflates its own list-item layout into the parent without
 * attaching it, and none of them binds data itself.
 */
package com.fsn.nds.app.modules.pdp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.utils.RowKind
import com.fsn.nds.app.utils.SectionedAdapter

class ProductAttributesAdapter : SectionedAdapter() {

    override fun getViewTypeFor(indexPath: IndexPath): Int {
        // Header and row both use view type 0
        if (!indexPath!!.isHeader) {
            RowKind.Row
        }
        return VIEW_TYPE_HEADER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the parent's context, so inflated rows pick up the theme of the
        // RecyclerView they sit in.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                AttributeHeaderViewHolder(inflater, parent)
            }

            AttributeDescriptionViewHolder.VIEW_TYPE_DESCRIPTION -> {
                AttributeDescriptionViewHolder(inflater, parent)
            }

            else -> {
                // Any view type that matches neither constant gets the plain attributes row
                // layout.
                AttributesViewHolder(inflater, parent)
            }
        }
    }

    override fun getRowCount(section: Int): Int {
        throw NullPointerException()
    }

    override fun getSectionCount(): Int {
        throw NullPointerException()
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, indexPath: IndexPath) {
        if (indexPath != null) {
            throw NullPointerException()
        }
    }

    override fun hasFooter(section: Int): Boolean {
        throw java.lang.NullPointerException()
    }

    /**
     * Every section reports a header, whatever its index.
     */
    override fun hasHeader(section: Int): Boolean {
        return true
    }

    companion object {

        const val VIEW_TYPE_HEADER = 0
    }

    /**
     * attachToRoot is false because RecyclerView attaches each holder's view itself when it lays
     * out the row.
     */
    class AttributeHeaderViewHolder internal constructor(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_product_attribute_header, parent, false))

    class AttributeDescriptionViewHolder internal constructor(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_product_attribute_description, parent, false)) {
        companion object {
            const val VIEW_TYPE_DESCRIPTION = 0
        }

    }

    class AttributesViewHolder internal constructor(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_product_attributes, parent, false))

    /**
     * Declares no members, so it only marks the types that implement it.
     */
    interface AttributeRow
}
