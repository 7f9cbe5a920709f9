/*
 * RecyclerView adapter showing store rows with an icon, a title and a radio button. The selected
 * row is kept in companion fields shared by every instance, so they outlive any single adapter.
 * Binding seeds selectedPosition from the first bound item marked selected and paints that row
 * checked, on a highlight background. Tapping a row goes to CheckChangedReference.
 */
package com.fsn.nds.app.modules.home.defaultStore.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.home.defaultStore.model.DefaultStoreModel
import com.fsn.nds.databinding.ListItemDefaultStoreBinding
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader

/*
 * Adapter
 */

class StoreListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Order matters: CheckChangedReference treats the last index as the always-ask entry.
     */
    var items: ArrayList<DefaultStoreModel> = arrayListOf()
    /**
     * Must be assigned before any row is tapped; CheckChangedReference calls it after saving.
     */
    lateinit var dismissBottomSheet: () -> Unit

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ListItemDefaultStoreBinding =
            DataBindingUtil.inflate(inflater, R.layout.list_item_default_store, parent, false)
        return StoreViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryHolder = holder as StoreViewHolder
        val categoryModel = items[position]

        val checkChanged = CheckChangedReference(this)
        (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadDefault(
            categoryHolder.binding.iconView,
            categoryModel.url
        )
        categoryHolder.binding.titleText.text = categoryModel.title

        // Seeds the selection only while it is still NO_POSITION (-1), so the first bound item
        // marked selected wins. For example, if the saved default is at index 2, binding row 2
        // sets selectedPosition to 2.
        if (selectedPosition == -1 && categoryModel.isSelected) {
            selectedPosition = categoryHolder.absoluteAdapterPosition
        }

        val isItemSelected = selectedPosition == categoryHolder.absoluteAdapterPosition
        categoryHolder.binding.radioButton.isChecked = isItemSelected

        categoryHolder.binding.root.background = if (selectedPosition == categoryHolder.absoluteAdapterPosition) {
            AppCompatResources.getDrawable(categoryHolder.binding.root.context, R.color.secondaryBrand_4)
        } else {
            AppCompatResources.getDrawable(categoryHolder.binding.root.context, R.color.white)
        }
        // The position is read at click time rather than bind time, so it reflects the holder's
        // current row.
        categoryHolder.binding.root.setOnClickListener {
            checkChanged(categoryHolder.absoluteAdapterPosition, categoryHolder.binding.root.context)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Companion scope lets StoreListBottomSheet.onDismiss read selectionMade without holding an
     * adapter reference.
     */
    companion object {
        /*
         * Used to store selected position of store selection
         */
        var selectedPosition = RecyclerView.NO_POSITION

        /*
         * Used to check if store was selected or not
         */
        var selectionMade = false
    }

    /*
     * View Holders
     */

    class StoreViewHolder(val binding: ListItemDefaultStoreBinding) : RecyclerView.ViewHolder(binding.root)
}
