/*
 * Shows a paged preview of gift cards built from the recipients, sender, image base URL and expiry
 * date passed in the fragment arguments. onViewCreated reads those arguments, gives them to a
 * GiftCardPagerAdapter on the ViewPager2, and wires the left, right, edit and proceed buttons to
 * GiftCardNavClickListener with action codes INITIAL_INDEX to INITIAL_INDEX + 3. The arrows appear
 * only when there is more than one recipient, and then PreviewPageChangeCallback shows or hides
 * them as pages change. Views are looked up through findCachedViewById, whose cache is emptied at
 * the start of each onViewCreated.
 */
package com.fsn.nds.app.modules.giftcard.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.giftcard.adapters.GiftCardPagerAdapter
import com.fsn.nds.app.objects.GiftCardRecipient
import com.fsn.nds.app.objects.GiftCardSender
import com.fsn.nds.app.utils.fragments.BaseNdsFragment

class GiftCardPreviewFragment2 : BaseNdsFragment() {
    var recipients: ArrayList<GiftCardRecipient>? = null
    var sender: GiftCardSender? = null
    /**
     * Replaced by the argument value, which is null if the arguments hold no string under that
     * key.
     */
    var imageBaseUrl: String? = ""
    /**
     * Stays 0 when the arguments do not hold the key, because getInt defaults to 0.
     */
    var expiryDate: Int = 0

    override fun getCurrentPage(): EventTracker.PageType {
        return EventTracker.PageType.GiftCardPreviewPage
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gift_card_preview
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {

    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getTitleResId(): Int {
        return R.string.title_gc_preview
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun isHomeAsUpEnabled(): Boolean {
        return true
    }

    override fun forwardsActivityResult(): Boolean {
        return false
    }

    override fun onMenuItemClicked(item: MenuItem) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cache can still hold views from an earlier view hierarchy of this fragment, so it is
        // emptied before any lookup.
        viewCache.clear()
        arguments?.let { args ->
            recipients = args.getParcelableArrayList("gc_recipient_list")
            sender = args.getParcelable("gc_sender")
            imageBaseUrl = args.getString("gc_image_base_url")
            expiryDate = args.getInt("gc_expiry_date")
        }

        // The cast throws if the pager id is not found in the layout.
        val viewPager = findCachedViewById(ResourceIds.Id.gcDetailsPager) as ViewPager2

        viewPager.adapter = GiftCardPagerAdapter(
            this,
            recipients,
            sender,
            imageBaseUrl,
            expiryDate
        )

        // A null list counts as size 0, so with zero or one recipient both arrows are hidden and
        // no page callback is registered.
        if ((recipients?.size ?: 0) > 1) {
            (findCachedViewById(ResourceIds.Id.btnLeft) as ImageView).apply {
                // Code INITIAL_INDEX is used for the left arrow, +1 for the right arrow, +2 for
                // edit and +3 for proceed.
                setOnClickListener(GiftCardNavClickListener(this@GiftCardPreviewFragment2, INITIAL_INDEX))

            }

            (findCachedViewById(ResourceIds.Id.btnRight) as ImageView).apply {
                setOnClickListener(GiftCardNavClickListener(this@GiftCardPreviewFragment2, INITIAL_INDEX + 1))
            }

            viewPager.registerOnPageChangeCallback(PreviewPageChangeCallback(this))
        } else {
            (findCachedViewById(ResourceIds.Id.btnLeft) as ImageView).visibility = View.GONE
            (findCachedViewById(ResourceIds.Id.btnRight) as ImageView).visibility = View.GONE
        }

        (findCachedViewById(ResourceIds.Id.btnEdit) as Button).apply {
            setOnClickListener(GiftCardNavClickListener(this@GiftCardPreviewFragment2, INITIAL_INDEX + 2))
        }

        (findCachedViewById(ResourceIds.Id.btnProceed) as Button).apply {
            // Proceed is enabled only when the arguments hold true under "gc_are_valid"; missing
            // arguments or a missing key leave it disabled.
            isEnabled = arguments?.getBoolean("gc_are_valid") ?: false
            setOnClickListener(GiftCardNavClickListener(this@GiftCardPreviewFragment2, INITIAL_INDEX + 3))
        }
    }

    /**
     * Maps view ids to views found in the current root view; it is read by
     * PreviewPageChangeCallback as well as by this fragment.
     */
    val viewCache = mutableMapOf<Int, View>()

    // Looks a view up once in the fragment's root view and caches it by id
    fun findCachedViewById(id: Int): View? {
        // A cached view is returned without searching the hierarchy again.
        viewCache[id]?.let { return it }
        // Nothing is cached while the fragment has no view or the id is absent, so a later call
        // searches again.
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    companion object Constants2 {
        const val INITIAL_INDEX = 0
    }
}
