/*
 * Builds a looping, page-snapping horizontal list of payment offers and keeps a counter and a
 * shared index in step with it. The constructor sets up the list, the snap helper and a scroll
 * listener. Each time scrolling settles, the listener turns the adapter position into an offer
 * index, stores that index in positionState, rewrites the counter and publishes the position in
 * currentPosition. startAutoScroll and stopAutoScroll start and cancel a single coroutine on the
 * owner's lifecycleScope. Callers set positionState and isAttached from outside, and
 * startAutoScroll does nothing until isAttached is true.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.coupon.model.PaymentOffers
import com.fsn.nds.databinding.ImageTextPairBinding
import com.fsn.nds.databinding.RecyclerSectionBindingBase
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Cart row 24: the payment offers carousel (layout_cart_payment_offers_widget). Offers loop without
 * end, the counter shows "current/total", and while attached the carousel moves on every 3 s
 * (collectPaymentOffers). A tap on an offer goes to the listener.
 */
class PaymentOffersViewHolder(
    val binding: RecyclerSectionBindingBase,
    val listener: PaymentOfferClickListener?,
    val owner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

    interface PaymentOfferClickListener {
        fun onPaymentOfferClicked(offer: PaymentOffers.Offer)
    }

    /** The offer index shared by every offers holder of the cart, so the carousel keeps its place. */
    class OfferClickHolder {
        /**
         * One instance can be handed to several holders, so a rebound holder can read back the
         * index the last one reached.
         */
        private var currentIndex = 0
        fun getCurrentIndex(): Int = currentIndex
        fun setCurrentIndex(index: Int) {
            currentIndex = index
        }
    }

    val offersAdapter = OffersAdapter()
    /**
     * When this is null, scroll positions still update the counter and currentPosition, but no
     * shared index is kept.
     */
    var positionState: OfferClickHolder? = null
    var isAttached = false
    /** Adapter position of the offer in view; each new value restarts the auto scroll. */
    val currentPosition = MutableStateFlow(0)
    /**
     * This is the same flow object as currentPosition, not a copy.
     */
    val offersFlow: MutableStateFlow<Int> get() = currentPosition
    /**
     * SNAP_TO_START lines the target offer's start edge up with the list's start, matching the
     * one-page-per-offer snapping.
     */
    val smoothScroller = object : LinearSmoothScroller(binding.root.context) {
        override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
    }
    private var scrollJob: Job? = null

    init {
        binding.itemsRecyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.itemsRecyclerView.adapter = offersAdapter
        // PagerSnapHelper throws if the list already has a fling listener, and this check skips it
        // in that case.
        if (binding.itemsRecyclerView.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(binding.itemsRecyclerView)
        }
        binding.itemsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a settled list is read, so mid-fling positions never reach the counter.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // This returns NO_POSITION while no offer is fully on screen, for example during
                // layout.
                val position = manager.findFirstCompletelyVisibleItemPosition()
                if (position == RecyclerView.NO_POSITION || offersAdapter.offers.isEmpty()) return
                // With 3 offers, position 7 gives index 1, so the counter reads "2/3".
                val index = offersAdapter.getOffset(position)
                positionState?.setCurrentIndex(index)
                updateIndicator(index + 1, offersAdapter.offers.size)
                currentPosition.value = position
            }
        })
    }

    fun updateIndicator(current: Int, total: Int) {
        binding.titleView.text = "$current/$total"
    }

    /** Moves the carousel to offer index page (the page indicator's selection). */
    fun selectPage(page: Int) {
        val position = currentPosition.value
        // This subtracts the current offer's index to find the start of its loop, then adds page.
        // At position 7 with 3 offers, selectPage(0) scrolls to 7 - 1 + 0 = 6.
        binding.itemsRecyclerView.smoothScrollToPosition(position - offersAdapter.getOffset(position) + page)
    }

    fun startAutoScroll() {
        // The check avoids a second concurrent job and any auto scroll while the holder is
        // detached.
        if (scrollJob?.isActive == true || !isAttached) return
        // A job on lifecycleScope is cancelled when the owner is destroyed, even without
        // stopAutoScroll.
        scrollJob = owner.lifecycleScope.launch { collectPaymentOffers() }
    }

    fun stopAutoScroll() {
        scrollJob?.cancel()
        // Clearing the job lets the next startAutoScroll launch a fresh one.
        scrollJob = null
    }

    /** Loops the offers: with more than one offer the list repeats LOOPS times. */
    inner class OffersAdapter : RecyclerView.Adapter<OfferViewHolder>() {
        var offers: List<PaymentOffers.Offer> = emptyList()

        /**
         * With 4 offers there are 400 positions. A single offer is not repeated, so there is one
         * position and nothing to loop.
         */
        override fun getItemCount(): Int = if (offers.size > 1) offers.size * LOOPS else offers.size

        /** The offer index shown at an adapter position. */
        fun getOffset(position: Int): Int = if (offers.isEmpty()) 0 else position % offers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder =
            OfferViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.cart_payment_offers_list_item, parent, false
                )
            )

        override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
            val offer = offers[getOffset(position)]
            holder.binding.titleText.text = offer.title
            holder.binding.subtitleText.text = offer.shortMessage ?: offer.description
            ImageLoaderHolder.getImageLoader().loadSimple(holder.binding.image, offer.iconUrl ?: "")
            // With a null listener the tap does nothing.
            holder.itemView.setOnClickListener { listener?.onPaymentOfferClicked(offer) }
        }
    }

    class OfferViewHolder(val binding: ImageTextPairBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val LOOPS = 100
    }
}
