/*
 * Feeds a ViewPager2 one preview page per recipient; every page gets the same image URL, sender
 * and expiry days, and only the recipient differs by position.
 */
package com.fsn.nds.app.modules.giftcard.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fsn.nds.app.modules.giftcard.fragments.GiftCardPreviewFragment
import com.fsn.nds.app.objects.GiftCardRecipient
import com.fsn.nds.app.objects.GiftCardSender

/**
 * One GiftCardPreviewFragment page per recipient, each with the card image, the sender and the
 * validity in days (the arguments GiftCardPreviewFragment reads).
 */
class GiftCardPagerAdapter(
    fragment: Fragment,
    private val recipients: List<GiftCardRecipient>?,
    private val sender: GiftCardSender?,
    private val imageUrl: String?,
    private val expiryDays: Int
) : FragmentStateAdapter(fragment) {

    /**
     * A null list counts as zero pages, so ViewPager2, which asks createFragment only for
     * positions below this count, never reaches the non-null assertion with a null list.
     */
    override fun getItemCount() = recipients?.size ?: 0

    override fun createFragment(position: Int): Fragment {
        val page = GiftCardPreviewFragment()
        page.arguments = Bundle().apply {
            putString("gc_image", imageUrl)
            putParcelable("gc_recipient", recipients!![position])
            putParcelable("gc_sender", sender)
            putInt("gc_expiry", expiryDays)
        }
        return page
    }
}
