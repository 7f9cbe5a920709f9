/*
 * Builds store view holders by inflating ShapeImageBinding layouts, and gives each holder's root
 * view a ClickActionListener created with code 17, the holder and this adapter.
 */
package com.fsn.nds.app.modules.search.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener
import com.fsn.nds.databinding.ShapeImageBinding

class SearchStoreAdapter : RecyclerView.Adapter<SearchStoreAdapter.StoreViewHolder>() {
    // Always throws: this adapter has no backing data.
    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())

        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // passed only so layout params resolve.
        val binding1 = ShapeImageBinding
            .inflate(inflater, parent, false)
        return StoreViewHolder(binding1)
    }

    // Always throws: this adapter has no backing data.
    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    inner class StoreViewHolder(binding: ShapeImageBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        init {
            // The listener is set once, when the holder is created, so a recycled holder keeps the
            // same listener across later binds.
            binding.getRoot()
                .setOnClickListener(ClickActionListener(17, this, this@SearchStoreAdapter))
        }
    }
}
