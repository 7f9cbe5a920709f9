/*
 * Supplies ViewPager2 with one banner fragment per entry in banners. Each fragment gets its banner
 * and the grid config as serialized arguments, and the listener is set directly on the fragment
 * instance. ExploreConfig.instance.isAnimated decides which of the two fragment classes is built.
 * Item ids come from banner hash codes, and containsItem checks them against bannerIds, which this
 * class never fills, so callers must keep both lists in step.
 */
package com.evleno.explore.view.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evleno.explore.ExploreConfig
import com.evleno.explore.infrastructure.model.Banner
import com.evleno.explore.view.fragment.FeedBannerFragment
import com.evleno.explore.view.fragment.FeedBannerFragment2
import com.evleno.explore.view.listener.FeedActionListener
import com.evleno.explore.view.model.GridSizeConfig

class FeedPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(manager, lifecycle) {

    val banners = ArrayList<Banner>()
    /**
     * Must hold hashCode().toLong() of each current banner for containsItem to agree with
     * getItemId.
     */
    val bannerIds = ArrayList<Long>()

    var listener: FeedActionListener? = null
    var config: GridSizeConfig? = null

    override fun getItemCount(): Int = banners.size

    /**
     * position indexes banners directly, so banners must already hold that entry when the pager
     * asks for the page.
     */
    override fun createFragment(position: Int): Fragment {
        return if (ExploreConfig.instance.isAnimated) {
            val fragment = FeedBannerFragment2()
            val bundle = Bundle()
            bundle.putSerializable("FeedBannerFragment.Source", banners[position])
            bundle.putSerializable("FeedBannerFragment.Config", config)
            fragment.arguments = bundle
            fragment.listener = listener
            fragment
        } else {
            val fragment = FeedBannerFragment()
            val bundle = Bundle()
            bundle.putSerializable("FeedBannerFragment.Source", banners[position])
            bundle.putSerializable("FeedBannerFragment.Config", config)
            fragment.arguments = bundle
            fragment.bannerListener = listener
            fragment
        }
    }

    override fun getItemId(position: Int): Long {
        // Two banners with equal hash codes share an id and are treated as one item.
        return banners[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return bannerIds.contains(itemId)
    }

    inner class BannerDiffCallback(private val oldList: ArrayList<Banner>, private val newList: List<Banner>) :
        DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Items match on equal hash codes, but contents match only for the very same instance, so
         * an equal but new object counts as changed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].hashCode() == newList[newItemPosition].hashCode()

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] === newList[newItemPosition]

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
            super.getChangePayload(oldItemPosition, newItemPosition)
    }

}
