/*
 * Shows a bottom sheet for one cart item that is decoded from JSON in the arguments, with its
 * image and three tappable views. Each view gets a ButtonClickListener with its own index. The
 * listener dismisses the sheet and, for the wishlist and remove views, may call dismissWithResult.
 * That method hands the item and an action code to the target fragment through onActivityResult.
 */
package com.fsn.nds.app.modules.cart.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.`object`.CartItem2
import com.fsn.nds.app.modules.cart.v3.view.utils.BackgroundStyler
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.databinding.WishlistItemBinding
import com.fsn.nds.infrastructure.api.GsonHelper
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.fsn.nds.infrastructure.imageloader.utils.RemoteConfigImageOptimizer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CartRemoveAddWishlistBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding: WishlistItemBinding
    var viewModel: CartScreenViewModel? = null
    var cartItem: CartProduct? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        // The argument is parsed as CartItem2 and then cast to CartProduct. When the argument is
        // missing, Gson returns null and cartItem stays null.
        cartItem = GsonHelper.getInstance().gson.fromJson(
            arguments?.getString(CART_ITEM),
            CartItem2::class.java
        ) as CartProduct?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.bottomsheet_remove_wishlist,
                container,
                true
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = CartViewModels().getCartViewModel(requireActivity())
        // The image loads only when an item exists. A null optimized URL is passed on as an empty
        // string.
        cartItem?.let {
            (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadSimple(
                binding.icon,
                RemoteConfigImageOptimizer.ImageUrlOptimizer.optimizeUrl(
                    resources.getDimensionPixelSize(
                        R.dimen.cart_x_small_product_item_image_width
                    ), it.getImageUrl()
                ) ?: ""
            )
        }
        BackgroundStyler.applyRoundedBorder(
            binding.icon,
            2,
            -0x1,
            1,
            R.color.dark_navy_blue_16,
            context
        )
        // Index 0 only closes the sheet. Index 1, the wishlist button, reports action 2, and index
        // 2, the remove text, reports action 1.
        val buttonClickListener = ButtonClickListener(this, 0)
        binding.crossIcon.setOnClickListener(buttonClickListener)
        val buttonClickListener2 = ButtonClickListener(this, 1)
        binding.wishlistButton.setOnClickListener(buttonClickListener2)
        val buttonClickListener3 = ButtonClickListener(this, 2)
        binding.removeText.setOnClickListener(buttonClickListener3)
    }

    /**
     * Delivers nothing unless both an item and a target fragment exist, but always dismisses. The
     * result code -1 matches Activity.RESULT_OK. RESULT holds a JSON list with one item, and
     * Action holds the code passed in.
     */
    fun dismissWithResult(action: Int) {
        if (cartItem != null && targetFragment != null) {
            val intent = Intent()
            intent.putExtra(
                "RESULT",
                GsonHelper.getInstance().gson.toJson(listOf(cartItem))
            )
            intent.putExtra("Action", action)
            intent.putExtra("source", "CartRemoveAddWishlistBottomsheet")
            targetFragment!!.onActivityResult(targetRequestCode, -1, intent)
        }
        dismiss()
    }

    companion object {
        const val CART_ITEM: String = "CART_ITEM"
    }
}
