/*
 * Shows a vertical list of fixed texts in a cart row and scrolls it automatically, one entry every
 * 1.5 seconds. The constructor sets up the list and the click handlers and registers a lifecycle
 * observer on the owner. startAutoScroll runs a loop on the owner's lifecycle scope, so the loop
 * stops when that scope is cancelled. scrollJob keeps the most recent loop so that it can be
 * cancelled.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.databinding.SingleTextBinding
import com.fsn.nds.databinding.RecyclerBinding3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginItemViewHolder(
    val binding: RecyclerBinding3,
    val listener: CartSectionListener,
    val owner: LifecycleOwner
) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    var scrollJob: Job? = null
    var isScrolling: Boolean = false
    private val items: List<String> =
        listOf("Exclusive Coupons", "Quick Checkout", "Creating Wishlist")
    /**
     * The placeholder view and the root get the same listener class with different action codes;
     * the placeholder binding is forced non-null, so this constructor throws if that view is
     * missing from the layout.
     */
    init {
        val observer = LoginItemLifecycleObserver(this)
        binding.placeholderView!!.setOnClickListener(ScrollToTopClickListener(this, 0))
        binding.root.setOnClickListener(ScrollToTopClickListener(this, 1))
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.adapter = LoginTextAdapter(items)
        }
        owner.lifecycle.addObserver(observer)
    }
   // Cycles through the texts, scrolling to the next one every 1.5 seconds
   internal  fun startAutoScroll() {
        // Both indices start at -1, so the first pass of the loop targets entry 0.
        var currentIndex = -1
        var nextIndex = -1
        // The cast assumes the layout manager set in the constructor, so this must run after init.
        val layoutManager = (binding.recyclerView.layoutManager as LinearLayoutManager)
        val smoothScroller =
            TopSmoothScroller(binding.recyclerView.context)
        // The runnable reads nextIndex when it runs, not when it is posted, so it scrolls to
        // whatever index the loop set last.
        val scrollRunnable = Runnable {
            smoothScroller.targetPosition = nextIndex
            layoutManager.startSmoothScroll(smoothScroller)
        }
        scrollJob = owner.lifecycleScope.launch(Dispatchers.Main) {
            while (true) {
                // The modulo wraps the sequence: with three texts the targets are 0, 1, 2, 0, 1
                // and so on.
                nextIndex = (currentIndex + 1) % items.size
                binding.recyclerView.post(scrollRunnable)

                // currentIndex moves forward only after the delay, so the next pass computes the
                // following index from the one just shown.
                delay(1500)
                currentIndex = nextIndex
            }
        }
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }


    class LoginTextAdapter(val items: List<String>) :
        RecyclerView.Adapter<LoginTextAdapter.TextViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val binding = DataBindingUtil.inflate<SingleTextBinding>(
                LayoutInflater.from(parent.context),
                R.layout.cart_login_animation_text_item,
                parent,
                false
            )
            return TextViewHolder(binding)
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.binding.textView.text = items[position]
        }

        override fun getItemCount(): Int = items.size

        inner class TextViewHolder(val binding: SingleTextBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
