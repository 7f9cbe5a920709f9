/*
 * Shows filter value links in a focusable popup holding a vertical RecyclerView with padding
 * decorations; tapping a link passes it to the listener with 0 as the second argument, then
 * dismisses the popup.
 */
package com.fsn.nds.app.modules.plp.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fsn.nds.AppUtils
import com.fsn.nds.app.modules.cart.v3.view.activity.CartLambdaFunction
import com.fsn.nds.app.modules.plp.adapter.QuickFilterGuideAdapter
import com.fsn.nds.app.utils.PaddingItemDecoration
import com.fsn.nds.databinding.RecyclerViewBinding

class FilterValueOptionsPopup(
    context: Context?,
    items: MutableList<FilterValueActionLink>?,
    clickListener: CartLambdaFunction
) : PopupWindow(context) {

    init {
        // Inflated without a parent view; the popup sets only its width, so height stays at the
        // PopupWindow default.
        val binding = RecyclerViewBinding.inflate(LayoutInflater.from(context))

        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        width = AppUtils.dpToPx(124)
        setBackgroundDrawable(null)

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            val itemAdapter = QuickFilterGuideAdapter().apply {
                // The listener runs before dismiss, so it is called while the popup is still
                // showing.
                setItemClickListener {
                    clickListener.invoke(it, 0)
                    dismiss()
                }
                submitItems(items)
            }
            addItemDecoration(PaddingItemDecoration(this.context))
            adapter = itemAdapter
        }
    }
}
