/*
 * Forms the base list adapter that adds one footer row after the paged items whenever hasFooter
 * accepts the current loadState. The footer's view type is the load state itself, so any type
 * other than ITEM builds a FooterViewHolder. onBindViewHolder then switches its progress bar,
 * retry buttons, bottom margin and empty layout for each state. Subclasses supply the item holders
 * and choose which states show a footer. onPagingStateChanged must receive each PagingState so the
 * footer row is removed and re-inserted as the state changes.
 */
package com.fsn.rateandreview.paging

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.rateandreview.R
import com.fsn.rateandreview.models.ReviewCategory
import com.fsn.rateandreview.ui.FooterViewHolder

abstract class ReviewPagingAdapter<T : Any>(DIFF_CALLBACK: DiffUtil.ItemCallback<T>, private val retry: () -> Unit) :
	PagedListAdapter<T, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
	
	abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
	abstract fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)
	abstract fun hasFooter(state: Int): Boolean
	
	/**
	 * Holds the current footer state. It starts as LOADING, so hasFooter is first asked about
	 * LOADING.
	 */
	private var loadState = PagingState.LOADING
	/**
	 * Selects the ERROR footer layout. Fashion uses its own empty layout and retry button, and any
	 * other value uses the standard retry button.
	 */
	var client = ReviewCategory.Nykaa
	override fun getItemCount(): Int {
		// Adds one extra position for the footer, so 10 items with a footer give 11 rows.
		return super.getItemCount() + if (hasFooter(loadState)) 1 else 0
	}
	
	override fun getItemViewType(position: Int): Int {
		// Only the last position can be the footer. With 11 rows, position 10 takes loadState as
		// its view type.
		return if (position + 1 == itemCount && hasFooter(loadState)) loadState else PagingState.ITEM
	}
	
	/**
	 * This method is final, so subclasses bind only item rows through bindItemViewHolder, and
	 * footer rows are handled here.
	 */
	final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is FooterViewHolder) {
			when (loadState) {
				PagingState.LOADING
				-> {
					holder.itemView.findViewById<Button>(R.id.btn_retry).visibility = View.GONE
					holder.itemView.findViewById<ProgressBar>(R.id.progress_view).visibility = View.VISIBLE
					holder.itemView.findViewById<View>(R.id.last_item_margin).visibility = View.GONE
					holder.itemView.findViewById<View>(R.id.fashionEmptyLayout).visibility = View.GONE
				}
				
				PagingState.ERROR
				-> {
					if (ReviewCategory.Fashion == client) {
						// The listener is set again on every bind and calls the retry lambda
						// passed to the constructor.
						holder.itemView.findViewById<Button>(R.id.fashion_btn_retry).setOnClickListener { retry() }
						holder.itemView.findViewById<View>(R.id.fashionEmptyLayout).visibility = View.VISIBLE
						holder.itemView.findViewById<Button>(R.id.btn_retry).visibility = View.GONE
						holder.itemView.findViewById<ProgressBar>(R.id.progress_view).visibility = View.GONE
						holder.itemView.findViewById<View>(R.id.last_item_margin).visibility = View.GONE
					} else {
						holder.itemView.findViewById<Button>(R.id.btn_retry).setOnClickListener { retry() }
						holder.itemView.findViewById<Button>(R.id.btn_retry).visibility = View.VISIBLE
						holder.itemView.findViewById<ProgressBar>(R.id.progress_view).visibility = View.GONE
						holder.itemView.findViewById<View>(R.id.last_item_margin).visibility = View.GONE
						holder.itemView.findViewById<View>(R.id.fashionEmptyLayout).visibility = View.GONE
					}
					
				}
				
				PagingState.EMPTY
				-> {
					holder.itemView.findViewById<Button>(R.id.btn_retry).visibility = View.GONE
					holder.itemView.findViewById<ProgressBar>(R.id.progress_view).visibility = View.GONE
					holder.itemView.findViewById<View>(R.id.last_item_margin).visibility = View.VISIBLE
					holder.itemView.findViewById<View>(R.id.fashionEmptyLayout).visibility = View.GONE
				}
				
				PagingState.FINISHED
				->{
					holder.itemView.findViewById<Button>(R.id.btn_retry).visibility = View.GONE
					holder.itemView.findViewById<ProgressBar>(R.id.progress_view).visibility = View.GONE
					holder.itemView.findViewById<View>(R.id.last_item_margin).visibility = View.GONE
					holder.itemView.findViewById<View>(R.id.fashionEmptyLayout).visibility = View.GONE
				}
			}
		} else {
			bindItemViewHolder(holder, position)
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (viewType == PagingState.ITEM) {
		createItemViewHolder(parent, viewType)
	} else {
		FooterViewHolder(parent)
	}
	
	fun onPagingStateChanged(pagingState: PagingState<T>) {
		when (pagingState.state) {
			PagingState.ITEM -> {
				// An empty ITEM list is submitted and the footer is left alone. A non-empty list
				// falls through to the footer update below.
				if (pagingState.data != null&& pagingState.data.isEmpty()) {
					submitList(pagingState.data)
					return
				}
			}
		}
		
		// Removes the old footer row before loadState changes, so the insert that follows matches
		// the new state.
		if (hasFooter(loadState)) {
			loadState = PagingState.NONE
			notifyItemRemoved(itemCount)
		}
		loadState = pagingState.state
		
		when (pagingState.state) {
			PagingState.LOADING, PagingState.ERROR, PagingState.EMPTY, PagingState.FINISHED ->
				if (hasFooter(loadState)) notifyItemInserted(itemCount - 1)
			
			PagingState.ITEM -> submitList(pagingState.data)
		}
	}
	
}
