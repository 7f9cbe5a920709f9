/*
 * Lists a cart's offers as banners built from one OfferCommunication fixed at construction, so
 * changed offers need a new adapter. The constructor derives a map of details by id, the applied
 * ids and the row order. Binding looks up each row's id in these, marks applied offers, starts an
 * expiry countdown when one is given, and passes clicks to AdapterItemClickHandler with the offer
 * id and its details.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.cashfree.pg.ui.hidden.checkout.dialog.AdapterItemClickHandler
import com.fsn.imagesearch.views.ViewCallbackLambda
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.`object`.CartItem2
import com.fsn.nds.databinding.OffersBannerBinding

class OffersAdapter(
    val offerDto: CartItem2.OfferCommunication,
    val onClickListener: ViewCallbackLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val offersById: Map<Int, CartItem2.OfferDetail2> = offerDto.getAllOfferDetails()
    private val appliedIds: List<Int> = offerDto.getAppliedOfferIdList()

    // The rows: availableOfferIds in their order, then any other offer in allOfferDetails, each
    // once and only with its details, so every row is bound and no offer is dropped.
    private val offerIds: List<Int> = (offerDto.getAvailableOfferIds().orEmpty() + offersById.keys)
        .distinct().filter { offersById.containsKey(it) }

    override fun getItemCount(): Int {
        return offerIds.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OfferViewHolder
        val offerId = offerIds[position]
        // Applied offers show offersGroup and others hide it, which also clears whatever a
        // recycled holder showed before.
        val showsHint = appliedIds.contains(offerId)
        // Every id in offerIds was filtered against offersById, so this lookup finds its details.
        val model = offersById[offerId] ?: return

        holder.binding.apply {
            offersGroup.visibility = if (showsHint) VISIBLE else GONE
            subtitleText.text = model.title
            titleText.text = model.getDescription()
            root.setOnClickListener(AdapterItemClickHandler(this@OffersAdapter, offerId, model, 2))


            // A missing expiryDetails or expiryInMillis leaves 0, which hides the timer. Only a
            // positive value starts the countdown.
            var timerTime: Long = 0
            model.expiryDetails?.also {
                timerTime = it.expiryInMillis ?: 0
            }

            if (timerTime > 0) {
                timer.expiryText = model.expiryDetails?.expiryText
                timer.startCountDown(timerTime, 1000)
                timer.startTimer()
                timer.visibility = VISIBLE
            } else {
                // The timer is hidden explicitly so a recycled holder does not keep showing a
                // previous offer's timer.
                timer.visibility = GONE
            }

            val validText = model.expiryDetails?.validityText
            expiryText.text = validText
            // Null and empty validity text both hide the line.
            expiryText.visibility = if(validText.isNullOrEmpty()) GONE else VISIBLE

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OfferViewHolder(
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_product_offers,
                parent,
                false
            )
        )
    }

    inner class OfferViewHolder(
        val binding: OffersBannerBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
