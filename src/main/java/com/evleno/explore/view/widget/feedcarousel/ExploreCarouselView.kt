/*
 * A FrameLayout wrapping a ViewPager2 that shows feed banners as fragment pages. setup builds the
 * FeedPagerAdapter, makes this view its action listener and forwards page events to a
 * CarouselListener. setBanners then replaces the adapter's data through a DiffUtil pass. Clicks go
 * up to the listener, and onCancelled advances the pager.
 */
package com.evleno.explore.view.widget.feedcarousel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.evleno.explore.infrastructure.model.Banner
import com.evleno.explore.view.adapter.FeedPagerAdapter
import com.evleno.explore.view.listener.FeedActionListener
import com.evleno.explore.view.model.GridSizeConfig

/**
 * The banner carousel at the top of the feed: one page per banner, each page a banner fragment
 * from FeedPagerAdapter. A banner's "done" signal (auto-slide tick, video completed) moves the
 * carousel to the next banner, wrapping to the first.
 */
class ExploreCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), FeedActionListener {

    /**
     * Reuses the old ViewPager callback interface; each ViewPager2 page event is forwarded to it
     * one for one.
     */
    interface CarouselListener : ViewPager.OnPageChangeListener {
        fun onBannerClick(banner: Banner)
    }

    val pager: ViewPager2 = ViewPager2(context)
    var adapter: FeedPagerAdapter? = null
    var listener: CarouselListener? = null

    val currentBanners: List<Banner>?
        get() = adapter?.banners

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Must run before setBanners, which does nothing while no adapter exists.
     */
    fun setup(listener: CarouselListener, fragmentManager: FragmentManager, owner: LifecycleOwner, config: GridSizeConfig) {
        this.listener = listener
        val pagerAdapter = FeedPagerAdapter(fragmentManager, owner.lifecycle)
        pagerAdapter.config = config
        // The adapter reports clicks and done signals back to this view through
        // FeedActionListener.
        pagerAdapter.listener = this
        adapter = pagerAdapter
        pager.adapter = pagerAdapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                this@ExploreCarouselView.listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                this@ExploreCarouselView.listener?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                this@ExploreCarouselView.listener?.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * With saving off, the pager keeps no position across a state restore.
     */
    fun setSavedState(enabled: Boolean) {
        pager.isSaveEnabled = enabled
    }

    fun setBanners(banners: List<*>?) {
        val pagerAdapter = adapter ?: return
        // Drops entries that are not a Banner, and a null list clears the carousel.
        val newList = banners?.filterIsInstance<Banner>() ?: emptyList()
        // calculateDiff runs now against the current list. It must therefore come before the clear
        // below, which empties that same list.
        val diff = DiffUtil.calculateDiff(pagerAdapter.BannerDiffCallback(pagerAdapter.banners, newList))
        pagerAdapter.banners.clear()
        pagerAdapter.banners.addAll(newList)
        pagerAdapter.bannerIds.clear()
        // One id per banner in list order, taken from hashCode, so equal banners get the same id.
        newList.forEach { pagerAdapter.bannerIds.add(it.hashCode().toLong()) }
        // Dispatched after the data is replaced, so the adapter's callbacks read the new list.
        diff.dispatchUpdatesTo(pagerAdapter)
    }

    override fun onActionSelected(banner: Banner) {
        listener?.onBannerClick(banner)
    }

    override fun onCancelled() {
        val count = adapter?.itemCount ?: 0
        // With one page or none there is nowhere to move. For example, with 3 banners and current
        // page 2, (2 + 1) % 3 = 0, which wraps back to the first banner.
        if (count > 1) {
            pager.setCurrentItem((pager.currentItem + 1) % count, true)
        }
    }
}
