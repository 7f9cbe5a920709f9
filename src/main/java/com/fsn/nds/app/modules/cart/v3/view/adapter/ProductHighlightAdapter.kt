/*
 * Inflates layout_product_highlight_item through data binding and wraps it in a holder that keeps
 * only the root view.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.databinding.HighlightGridItemBinding

class ProductHighlightAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        throw NullPointerException()
    }

    /**
     * Being inner, each holder keeps a reference to the adapter; binding is a plain constructor
     * parameter, so only its root is retained.
     */
    inner class ProductHighlightViewHolder(
            binding: HighlightGridItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        val inflate: HighlightGridItemBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.layout_product_highlight_item,
                        parent,
                        false
                )
        return ProductHighlightViewHolder(inflate)
    }
}
