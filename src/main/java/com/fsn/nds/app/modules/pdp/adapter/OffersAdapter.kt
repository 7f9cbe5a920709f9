/*
 * Binds each Offer's title and description into a card from list_item_pdp_offers, with views
 * inflated through AddressAdapterUtils and looked up on each bind.
 */
package com.fsn.nds.app.modules.pdp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.nds.app.objects.Offer
import com.google.android.material.textview.MaterialTextView

@StabilityInferred(parameters = 0)
class OffersAdapter(context: Context, offers: ArrayList<Offer>) : RecyclerView.Adapter<OffersAdapter.OfferViewHolder?>() {
    /**
     * Starts as the constructor list and can be replaced; replacing it does not notify the
     * adapter.
     */
    var offers: List<Offer> = offers


    /**
     * Inflated against parent without attaching, so RecyclerView adds the view itself.
     */
    class OfferViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(AddressAdapterUtils.inflateView(inflater, "inflater", parent, "parent", R.layout.list_item_pdp_offers, parent, false))

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        /**
         * Set on every bind since holders are reused: each card is 65% of AppUtils.screenWidth, so
         * a 1080 px screen gives 702 px.
         */
        holder.itemView.layoutParams.width = (0.65 * AppUtils.screenWidth).toInt()
        val offer = offers[position]
        holder.itemView.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtOfferTitle).setText(offer.title)
        holder.itemView.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtOfferDescription).setText(offer.description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val inflater = AddressAdapterUtils.getInflater(parent, "parent")
        return OfferViewHolder(inflater, parent)
    }

    override fun getItemCount(): Int {
        return offers.size
    }
}
