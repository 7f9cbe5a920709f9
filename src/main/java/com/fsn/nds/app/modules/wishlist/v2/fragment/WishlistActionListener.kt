/*
 * Handles clicks for ShareWishlistFragment, with the behavior picked by the action code. Code 0,
 * set on the description text, clears the selection. Code 1, on the close icon, triggers back
 * navigation on the activity. Any other code, used by the action button, loads a product image and
 * shares the selected pairs through ShareBitmapListener.
 */
package com.fsn.nds.app.modules.wishlist.v2.fragment

import android.view.View
import androidx.activity.ComponentActivity
import com.bumptech.glide.Glide
import com.fsn.nds.app.modules.wishlist.adapters.ShareWishlistAdapter

class WishlistActionListener(private val fragment:ShareWishlistFragment, private val action:Int) : View.OnClickListener {
    override fun onClick(view : View?) {
        when (action) {
            0 -> {
                fragment.context
                (fragment.adapter as ShareWishlistAdapter).selectedProducts2.toList().size
                // Resetting the count to 0 first disables the action button. Clearing the map and
                // calling notifyDataSetChanged then redraws every row as unselected.
                fragment.updateSelectedCount(0)
                val adapter = fragment.adapter as ShareWishlistAdapter
                adapter.selectedProducts2.clear()
                adapter.notifyDataSetChanged()
            }
            1 -> {
                val activity : ComponentActivity? = fragment.getActivity()
                activity?.onBackPressed()
                fragment.context
            }
            else -> {
                val list = (fragment.adapter as ShareWishlistAdapter).selectedProducts2.toList()
                // Loads the last selected product's image; the listener shares with or without it
                Glide.with(fragment).asBitmap().load(list[list.size - 1].second.imageUrl).listener(
                    ShareBitmapListener(fragment, list)
                ).submit()
                return
            }
        }
        return
    }
}
