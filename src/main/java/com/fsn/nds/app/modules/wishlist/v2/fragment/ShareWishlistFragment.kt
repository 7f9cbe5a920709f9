/*
 * Shows wishlist products as a selection list so the user can pick items to share. Products come
 * from the "item_list" argument instead of a first network call. Taps go through onProductClicked,
 * which caps the selection at the share config's maxLimit and refreshes the header through
 * updateSelectedCount. The action button, close icon and description text use
 * WishlistActionListener; the action button path ends in the companion shareWishlist, which builds
 * the share text and starts a chooser. Base hooks are overridden to hide the banner, title, share
 * nudge and price drop view.
 */
package com.fsn.nds.app.modules.wishlist.v2.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.clevertap.android.sdk.Utils
import com.fsn.nds.R
import com.fsn.nds.app.modules.orders.OrderActionRunnable
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter
import com.fsn.nds.app.modules.wishlist.adapters.ShareWishlistAdapter
import com.fsn.nds.app.modules.wishlist.adapters.WishlistAdapter
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.WidgetData
import com.fsn.nds.app.objects.RemoteConfig.WishlistConfig
import com.fsn.nds.app.objects.SharingNudgeConfig
import com.fsn.nds.app.widgets.BaseView
import com.fsn.nds.databinding.ActionDialogBinding
import com.fsn.nds.app.utils.DialogToastUtils

class ShareWishlistFragment : WishlistV2Fragment() {
    /**
     * Assigned in inflateInto; the other methods here read it and rely on that having run first.
     */
    lateinit var binding : ActionDialogBinding
    private var shareConfig: SharingNudgeConfig? = null
    /**
     * True until the first fetchPage call, which is served from the argument items instead of a
     * request.
     */
    private var firstLoad2 = true

    override fun getWishlistBannerWidget(): WidgetData? {
        return null
    }

    override fun createAdapter(): WishlistAdapter {
        return ShareWishlistAdapter(requireContext(), ProductListAdapter.LayoutType.LIST)
    }

    override fun updateTitle() {
        tvTitle?.visibility = View.GONE
    }

    /**
     * A count of 0 hides the title and description and disables the action button. Otherwise the
     * title reads, for example, "1 Item Selected" for 1 and "3 Items Selected" for 3.
     */
    fun updateSelectedCount(i:Int){
        val builder: StringBuilder
        if (i == 0) {
            binding.titleText.visibility = View.GONE
            binding.descriptionText.visibility = View.GONE
            binding.actionButton.isEnabled = false
        } else {
            binding.actionButton.isEnabled = true
            binding.descriptionText.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            val builder2 = StringBuilder()
            if (i > 1) {
                builder2.append(i)
                builder = builder2.append(" Items Selected")
            } else {
                builder2.append(i)
                builder = builder2.append(" Item Selected")
            }
            binding.titleText.text = builder.toString()
        }
    }

    /**
     * Flips the row's selection in the adapter, then sizes the header from the adapter's selection
     * map.
     */
    fun toggleSelection(i: Int) {
        (adapter as ShareWishlistAdapter).toggleSelection(i)
        updateSelectedCount((adapter as ShareWishlistAdapter).selectedProducts2.size)
    }

    override fun onProductClicked(productPosition: Int, product: Product, source: String?) {
        // With no share config, taps do nothing. A new product can be selected only while fewer
        // than maxLimit are selected. With maxLimit 5 and five selected, tapping a new product
        // shows errorForMaxLimit or "Reached Max Limit", while tapping a selected one still
        // deselects it.
        shareConfig?.run {
            // A product with no id is looked up in the selection map under "0".
            val id: String = product?.id ?: "0"
            if (!(adapter as ShareWishlistAdapter).selectedProducts2.containsKey(id)) {
                if ((adapter as ShareWishlistAdapter).selectedProducts2.toList().size < this.maxLimit) {
                    toggleSelection(productPosition)
                } else {
                    val message =
                        if (!TextUtils.isEmpty(this.errorForMaxLimit)) this.errorForMaxLimit else "Reached Max Limit"
                    DialogToastUtils.showShortToast(context, message)
                }
            } else {
                toggleSelection(productPosition)
            }
        }
    }

    override fun inflateInto(inflater: LayoutInflater, baseView: BaseView, layoutResId: Int) {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_share_wishlist, baseView.getContentView(), true
        )
        binding.root
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onCreateContent(inflater, container, savedInstanceState)
        shareConfig = WishlistConfig.getConfig().wishlistShareConfig
        binding.descriptionText.setOnClickListener(WishlistActionListener(this, 0))
        var bundle2 = this.arguments
        if (bundle2 != null) {
            // lastPage is true when the argument list holds 10 or more products.
            val arrayList = bundle2.getParcelableArrayList<Product>("item_list") as ArrayList<Product>
            lastPage = arrayList.size >= 10
            (adapter as WishlistAdapter).addItems(arrayList)
            // With several items, the button stays disabled until one is picked. A single item is
            // preselected and counted at once.
            if (arrayList.size > 1) {
                binding.actionButton.isEnabled = false
            } else if (arrayList.size == 1) {
                binding.actionButton.isEnabled = true
                (adapter as ShareWishlistAdapter).toggleSelection(0)
                updateSelectedCount(1)
            }
        }
        binding.closeImage.setOnClickListener(WishlistActionListener(this, 1))
        binding.actionButton.setOnClickListener(WishlistActionListener(this, 2))
    }


    override fun showShareNudge() {}

    /**
     * The first call marks loading complete with the argument items and sends no request. Later
     * calls, such as for the next page, go to the base fetchPage.
     */
    override fun fetchPage(page: Long, refresh: Boolean) {
        if (!firstLoad2) {
            super.fetchPage(page, refresh)
            return
        }
        lastRequestTime = System.currentTimeMillis()
        onPageLoadComplete(true)
        firstLoad2 = false
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return super.onOptionsItemSelected(menuItem)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Returns early when not attached to an activity. Otherwise it installs this layout's
        // toolbar as the support action bar with no title and an up arrow, and swaps it in for the
        // toolbar handler's own.
        if (activity == null) return
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding.toolbar)
        val supportActionBar = appCompatActivity.supportActionBar

        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
        val requireToolbarHandler = this.requireToolbarHandler()
        requireToolbarHandler.hideToolbar()
        requireToolbarHandler.attachToolbar(binding.toolbar)
    }

    override fun isPriceDropViewEnabled(): Boolean {
        return false
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun shareWishlist(
            fragment: ShareWishlistFragment,
            shareUri: Uri?,
            list: List<kotlin.Pair<String, Product>>
        ) {
            val builder = StringBuilder()
            // The header is the config's sharingHeaderText, or the share_wishlist string when
            // there is no config or no text.
            builder.append(fragment.shareConfig?.sharingHeaderText ?: fragment.getString(R.string.share_wishlist))
            builder.append(10.toChar())
            var b:Product
            // Lines run from the last pair to the first, numbered from 1. For three pairs, index 2
            // becomes "1.", index 1 "2." and index 0 "3.", each with the title and
            // completeActionUrlForWishlist.
            for (i in list.size - 1 downTo 0) {
                b = list[i].second
                builder.append(((list.size - i))
                        .toString() + ". " + b.title + ": " + b.completeActionUrlForWishlist)
                builder.append(10.toChar())
            }
            val subject = builder.toString()
            val intent = Intent("android.intent.action.SEND")
            intent.putExtra(
                "android.intent.extra.SUBJECT",
                fragment.shareConfig?.subtitle ?: " "
            )
            intent.putExtra("android.intent.extra.TEXT", subject)
            if (shareUri == null) {
                intent.type = "text/plain"
            } else {
                intent.type = "image/*"
                intent.putExtra("android.intent.extra.STREAM", shareUri)
            }
            intent.addFlags(3)
            val createChooser = Intent.createChooser(
                intent,
                fragment.getString(R.string.share_intent_title)
            )
            fragment.startActivity(createChooser)
            Utils.runOnUiThread(OrderActionRunnable(fragment, 11))
        }
    }
}
