/*
 * Shows a product's e-commerce policies in a RecyclerView using one of two cell kinds.
 * getItemViewType picks the kind for every row from useV4Layout alone. onCreateViewHolder then
 * inflates either a view-binding card or a plain text-and-icon cell to match. onBindViewHolder
 * fills the cell from policies at that position and forwards clicks to clickHandler. The layout
 * flags are plain vars with no refresh logic, so changing them only affects rows created or bound
 * afterwards.
 */
package com.fsn.nds.app.modules.pdp.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.utils.ItemEventListener
import com.fsn.nds.databinding.ItemCardBinding
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader

class EcommPolicyAdapter(
    var policies: MutableList<Product.EcommPolicy>,
    val useV2Layout: Boolean,
    val clickHandler: ItemEventListener<in Product.EcommPolicy>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * When non-null, this replaces the v2 or default layout choice for text cells; it is read only
     * when a text holder is constructed.
     */
    var layoutOverride: Int? = null
    var useV4Layout = false
    var showNewTag = false


    // inflates the cell layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType, so the holder class always matches the check
        // in onBindViewHolder.
        return if (viewType == PolicyConstants.bindingDefaultType) {
            val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BindingPolicyViewHolder(binding)
        } else {
            TextPolicyViewHolder(LayoutInflater.from(parent.context), parent)
        }
    }

    // binds the data to the textview in each cell
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TextPolicyViewHolder) {
            val policy = policies[position]

            val text = HtmlCompat.fromHtml(policy.text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            holder.textView.text = text
            // The text colour depends on isEnable, and the colour string is parsed again on every
            // bind.
            holder.textView.setTextColor(Color.parseColor(if (policy.isEnable) "#142636" else "#001325"))
            // Writes the HTML-stripped text back into the shared policy object, so other code
            // reading simpleText sees it only after this row has been bound.
            policy.simpleText = holder.textView.text.toString()

            (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadSimple(holder.imageView, policy.image)
            // adapterPosition is read at click time rather than capturing position, so it follows
            // later row moves; RecyclerView reports -1 if the holder is no longer attached.
            holder.itemView.setOnClickListener {
                clickHandler?.onEvent(holder.adapterPosition, policy)
            }
        } else if (holder is BindingPolicyViewHolder) {
            val policy = policies[position]
            holder.binding.secondaryText.text = HtmlCompat.fromHtml(policy.text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadSimple(holder.binding.icon, policy.image)
            // The New tag and the gray background appear only when the policy is new and
            // showNewTag is on. The else branch resets the background to white so a recycled card
            // does not keep the highlight.
            holder.binding.primaryText.visibility = if (policy.isNewPolicy && showNewTag) View.VISIBLE else View.GONE
            if (policy.isNewPolicy && showNewTag) {
                holder.binding.container.setBackgroundResource(R.drawable.pale_gray_rectangle_background_8)
            } else holder.binding.container.setBackgroundResource(R.color.white)
            holder.itemView.setOnClickListener {
                clickHandler?.onEvent(holder.adapterPosition, policy)
            }
        }
    }

    override fun getItemCount(): Int {
        return policies.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same type, so one list never mixes the two cell kinds.
        return if (useV4Layout) PolicyConstants.bindingDefaultType else PolicyConstants.textDefaultType
    }

    object PolicyConstants {
        val textDefaultType = 1
        val bindingDefaultType = 2
    }

    /**
     * It is an inner class so its constructor can read the adapter's layoutOverride and
     * useV2Layout; a non-null override takes precedence over both layouts.
     */
    inner class TextPolicyViewHolder internal constructor(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        inflater.inflate(
            layoutOverride ?: if (useV2Layout) R.layout.list_item_ecomm_policy_v2 else R.layout.list_item_ecomm_policy,
            parent,
            false
        )
    ) {

        /**
         * Both ids must exist in whichever layout was inflated; otherwise findViewById yields null
         * and assigning it to these non-null properties throws.
         */
        val textView: TextView = itemView.findViewById(R.id.txtPolicy)
        val imageView: ImageView = itemView.findViewById(R.id.imgPolicy)

    }

    inner class BindingPolicyViewHolder(val binding: ItemCardBinding) :
        RecyclerView.ViewHolder(binding.root)
}
