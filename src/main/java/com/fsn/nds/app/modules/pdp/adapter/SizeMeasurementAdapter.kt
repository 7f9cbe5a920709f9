package com.fsn.nds.app.modules.pdp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.databinding.LinearTextLayoutBinding

/**
 * Holds no item data of its own; each holder keeps only the root view of its inflated binding.
 */
class SizeMeasurementAdapter : RecyclerView.Adapter<SizeMeasurementAdapter.SizeMeasurementViewHolder>() {

    // inflates the cell layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeMeasurementViewHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself and throws
        // if the view already has a parent.
        val binding: LinearTextLayoutBinding = DataBindingUtil.inflate<LinearTextLayoutBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_size_measurement_item,
            parent,
            false
        )
        return SizeMeasurementViewHolder(binding)
    }

    // No backing data is held, so there is nothing to bind
    override fun onBindViewHolder(holder: SizeMeasurementViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    // stores and recycles views as they are scrolled off screen
    class SizeMeasurementViewHolder(binding: LinearTextLayoutBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
