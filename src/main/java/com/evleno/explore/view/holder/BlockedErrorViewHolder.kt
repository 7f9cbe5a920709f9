/*
 * Footer row for a feed list that shows the error view in its blocked layout and passes the given
 * click listener to that view's action buttons.
 */
package com.evleno.explore.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evleno.explore.databinding.FooterLoaderBaseBinding
import com.evleno.explore.view.widget.ExploreErrorView

class BlockedErrorViewHolder(
    val binding: FooterLoaderBaseBinding,
    listener: View.OnClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.errorView.setActionButtonClickListener(listener)
        binding.errorView.setErrorType(ExploreErrorView.ErrorType2.BLOCKED)
    }
}
