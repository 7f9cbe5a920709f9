/*
 * Shows account items in a RecyclerView grid. Each cell is inflated from the account grid layout,
 * loads its icon through the Glide image loader with a placeholder, shows the item's title and
 * sends taps to itemClick. Both lateinit properties must be set before the adapter is used,
 * because counting and binding read them.
 */
package com.fsn.nds.app.modules.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cashfree.pg.ui.hidden.checkout.subview.payment.ActionClickListener
import com.fsn.nds.R
import com.fsn.nds.app.modules.home.model.AccountListItem
import com.fsn.nds.databinding.GridItemBindingBase
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader

@StabilityInferred(parameters = 0)
class AccountGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the tapped item through the ActionClickListener attached in onBindViewHolder.
     */
    lateinit var itemClick: ((AccountListItem) -> Unit)
    lateinit var gridItemsList: List<AccountListItem>

    class AccountGridViewHolder(val binding: GridItemBindingBase) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        // The inflated layout's binding must be a GridItemBindingBase, or this cast throws.
        val accountGridViewHolder = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.account_grid_item_layout,
            parent,
            false
        ) as GridItemBindingBase
        return AccountGridViewHolder(accountGridViewHolder)
    }

    override fun getItemCount(): Int {
        return gridItemsList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as AccountGridViewHolder
        // getOrNull returns null for a position outside the list, which leaves the title null and
        // the icon URL empty.
        val it: AccountListItem? = gridItemsList?.getOrNull(position)
        val listener: ((AccountListItem) -> Unit) = itemClick
        val inflatedBinding = holder.binding
        val context = inflatedBinding.root.context
        val iconUrl: String = it?.iconUrl ?: ""
        (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadWithPlaceholder(
            inflatedBinding.imageView, iconUrl,
            R.drawable.nykaa_placeholder, R.drawable.nykaa_placeholder
        )
        var title: String? = it?.title
        inflatedBinding.titleView.text = title
        inflatedBinding.rootLayout.setOnClickListener(ActionClickListener(21, it, listener))
    }
}
