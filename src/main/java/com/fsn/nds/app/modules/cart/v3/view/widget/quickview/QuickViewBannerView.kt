/*
 * Media carousel that shows video, product highlight and image items through one RecyclerView
 * adapter. Item heights come from the smallest container aspect ratio among the items, worked out
 * once and cached. Video holders are handed to a VideoBannerPresenter. The adapter connects that
 * presenter to the RecyclerView on attach and disconnects it on detach, and registers holders as
 * they enter or leave the window. The outer view forwards playback, visibility and impression
 * calls to the presenter through the adapter, which is assigned only in createAdapter.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.quickview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.analytics.ImpressionRecord
import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightData
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.widgets.bannerview.MediaBannerView2
import com.fsn.nds.app.widgets.bannerview.VideoBannerContainer
import com.fsn.nds.app.widgets.bannerview.VideoBannerPresenter
import com.fsn.nds.app.widgets.bannerview.VideoScrollListener
import com.fsn.nds.app.widgets.bannerview.VideoViewHolder
import com.fsn.nds.app.widgets.bannerview.view.AbstractBannerView
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import io.reactivex.Flowable

// View types used by the banner adapter
private const val VIEW_TYPE_VIDEO = 1111
/**
 * These values are compared only with each other and with holder.itemViewType, so they must stay
 * distinct.
 */
private const val VIEW_TYPE_PRODUCT_HIGHLIGHT = 1112
private const val VIEW_TYPE_PHOTO = 1113
private const val VIEW_TYPE_IMAGE = 1114

open class QuickViewBannerView : AbstractBannerView<Media>, MediaBannerView2 {
    inner class QuickViewAdapter : AbstractBannerView<Media>.BannerAdapter(), VideoBannerContainer {

        /**
         * Cache for getFirstAspectRatio; 0.0 means not yet worked out. Once set, it keeps its
         * value for the adapter's life.
         */
        private var aspectRatio: Double = 0.0
        val scrollHelper = VideoBannerPresenter()
        private val videoScrollListener = VideoScrollListener(scrollHelper)

        // Smallest container aspect ratio among the items, 1.0 when none is known
        override fun getFirstAspectRatio(): Double {
            // Example: item ratios 1.5, 0.8 and 1.2 leave 0.8. Items for which getItem returns
            // null are skipped.
            if (aspectRatio == 0.0 && itemCount > 0) {
                getItem(0)?.let {
                    aspectRatio = it.getContainerAspectRatio()
                }

                for (i in 1 until itemCount) {
                    getItem(i)?.let {
                        val ratio = it.getContainerAspectRatio()
                        if (aspectRatio > ratio) aspectRatio = ratio
                    }
                }
            }
            // With no items, or when the minimum is 0.0, the result falls back to 1.0, so callers
            // dividing by it get a finite ratio.
            if (aspectRatio == 0.0) aspectRatio = 1.0
            return aspectRatio
        }

        /**
         * Order matters: any item whose media type is Video gets the video layout, even a
         * ProductHighlightData. usePhotoLayout only chooses between the two image layouts.
         */
        override fun getItemViewType(position: Int): Int =
            when {
                getItem(position)?.getMediaType() == Media.MediaType.Video ->
                    VIEW_TYPE_VIDEO
                getItem(position) is ProductHighlightData ->
                    VIEW_TYPE_PRODUCT_HIGHLIGHT
                usePhotoLayout ->
                    VIEW_TYPE_PHOTO
                else ->
                    VIEW_TYPE_IMAGE
            }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // The presenter gets the RecyclerView and its scroll events while attached.
            // onDetachedFromRecyclerView undoes both, so attaching again adds no duplicate
            // listener.
            scrollHelper.recyclerView = recyclerView
            recyclerView.addOnScrollListener(videoScrollListener)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Video holders bind straight from the item. The other holders are matched by class,
            // because both image view types share this branch.
            if (holder.itemViewType == VIEW_TYPE_VIDEO) {
                (holder as VideoViewHolder).run {
                    getItem(position)?.let { bind(it) }
                }
            } else {
                getItem(position)?.let { bannerItem ->
                    when (holder) {
                        is QuickViewPopup -> {
                            holder.apply {
                                // Example: firstAspectRatio 0.8 gives a height ratio of 1.25, so
                                // every photo is sized from the smallest aspect ratio.
                                val ratio = 1 / firstAspectRatio
                                photoView.setHeightRatio(ratio)
                                // Width follows the viewport only once it is known (positive) and
                                // differs, so unchanged binds skip the layout-param write.
                                bannerAdapter.viewPortWidth.takeIf { it > 0 && this.itemWidth != it }?.let {
                                    this.itemWidth = it
                                    itemView.layoutParams.width = this.itemWidth
                                }
                                (ImageLoaderHolder.getImageLoader() as GlideImageLoader)
                                    .loadWithPlaceholder(
                                        photoView,
                                        bannerItem.imageUrl ?: "",
                                        R.drawable.ic_placeholder_even_grid,
                                        R.drawable.ic_placeholder_even_grid
                                    )
                                // One-time hook for the first photo while the outer view still has
                                // isInitialLayoutPending set. Clearing the flag keeps rebinds of
                                // position 0 from adding more listeners.
                                if (position == 0 && isInitialLayoutPending) {
                                    photoView.viewTreeObserver.addOnGlobalLayoutListener(PhotoLayoutListener(holder))
                                    isInitialLayoutPending = false
                                }
                            }
                        }

                        is QuickViewListHolder -> {
                            holder.apply {
                                val ratio = 1 / firstAspectRatio
                                imageView.setHeightRatio(ratio)
                                bannerAdapter.viewPortWidth.takeIf { it > 0 && this.itemWidth != it }?.let {
                                    this.itemWidth = it
                                    itemView.layoutParams.width = this.itemWidth
                                }
                                (ImageLoaderHolder.getImageLoader() as GlideImageLoader)
                                    .loadWithPlaceholder(
                                        imageView,
                                        bannerItem.imageUrl ?: "",
                                        R.drawable.ic_placeholder_even_grid,
                                        R.drawable.ic_placeholder_even_grid
                                    )
                            }
                        }

                        is ProductHighlightViewHolder -> {
                            // The type check smart-casts the item; getItemViewType routes only
                            // ProductHighlightData here unless the media type is Video.
                            if (bannerItem is ProductHighlightData) {
                                holder.bind(bannerItem)
                            }
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_TYPE_VIDEO -> {
                    VideoViewHolder(
                        LayoutInflater.from(this@QuickViewBannerView.context).inflate(
                            R.layout.layout_banner_video_item, parent, false
                        ),
                        scrollHelper
                    )
                }

                VIEW_TYPE_PRODUCT_HIGHLIGHT -> {
                    // The holder takes the viewport width at creation time and the inverse aspect
                    // ratio as its height ratio. A tap reports the position to positionListener,
                    // which may be null.
                    ProductHighlightViewHolder.create(
                        parent,
                        this.viewPortWidth,
                        1 / firstAspectRatio
                    ) { position ->
                        positionListener?.onPositionChanged(position)
                    }
                }

                VIEW_TYPE_PHOTO -> {
                    QuickViewPopup(
                        this@QuickViewAdapter,
                        LayoutInflater.from(this@QuickViewBannerView.context).inflate(
                            R.layout.layout_photo_banner_item, parent, false
                        )
                    ).apply {
                        // A scale type is applied only when the adapter has one; otherwise the
                        // layout's own value stays.
                        this@QuickViewAdapter.scaleType?.let {
                            photoView.scaleType = it
                        }
                    }
                }

                else -> QuickViewListHolder(
                    this@QuickViewAdapter,
                    LayoutInflater.from(this@QuickViewBannerView.context).inflate(
                        R.layout.layout_banner_item, parent, false
                    )
                ).apply {
                    this@QuickViewAdapter.scaleType?.let {
                        imageView.scaleType = it
                    }
                }
            }
        }

        override fun onDetachedFromRecyclerView(rv: RecyclerView) {
            // Clears the presenter's reference and listener before the base class detaches, the
            // reverse of onAttachedToRecyclerView.
            scrollHelper.recyclerView = null
            rv.removeOnScrollListener(videoScrollListener)
            super.onDetachedFromRecyclerView(rv)
        }

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            super.onViewAttachedToWindow(holder)
            if (holder.itemViewType == VIEW_TYPE_VIDEO) {
                // Only video holders on the window are registered, so the presenter tracks just
                // the visible players.
                scrollHelper.register(holder as VideoViewHolder)
            }
        }

        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            if (holder.itemViewType == VIEW_TYPE_VIDEO) {
                (holder as VideoViewHolder).let {
                    // The holder leaves the presenter's list and signals not-playing before
                    // detaching, so a scrolled-off video is no longer counted as playing.
                    scrollHelper.holders.remove(it)
                    it.emitPlaying(false)
                }
            }
            super.onViewDetachedFromWindow(holder)
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            if (holder.itemViewType == VIEW_TYPE_VIDEO) {
                (holder as VideoViewHolder).media = null
            }
            super.onViewRecycled(holder)
        }

        override fun setContainerCallback(containerCallback: VideoBannerContainer.ContainerCallback?) {
            scrollHelper.containerCallback = containerCallback
        }

        override fun setContainerVisibility(visible: Boolean) {
            scrollHelper.autoPlayEnabled = visible
        }

        override fun autoPlayFirstVisible() {
            scrollHelper.autoPlayFirstVisible()
        }

        /**
         * Unchecked cast of the presenter's publisher; because of generic erasure, a wrong element
         * type would fail only when a record is read.
         */
        @Suppress("UNCHECKED_CAST")
        override fun getImpressionPublisher(): Flowable<List<ImpressionRecord>> =
            scrollHelper.getImpressionPublisher() as Flowable<List<ImpressionRecord>>

        override fun pause() {
            scrollHelper.pause()
        }

        override fun release() {
            scrollHelper.release()
        }
    }

    /**
     * Assigned only by createAdapter; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: QuickViewAdapter

    var usePhotoLayout: Boolean = false
    /**
     * Set by callers; the adapter clears it after it hooks the first photo's layout.
     */
    var isInitialLayoutPending: Boolean = false
    /**
     * Read when a highlight is tapped, so it can be set after holders exist.
     */
    var positionListener: OnPositionChangedListener? = null
    /**
     * False detaches the pager snapping, so the carousel scrolls freely.
     */
    var isSnappingEnabled: Boolean = true
        set(value) {
            field = value
            // snapHelper and recyclerView belong to the base view; passing null detaches snapping
            // and passing the list reattaches it.
            snapHelper.attachToRecyclerView(if (value) recyclerView else null)
        }

    override fun autoPlayFirstVisible() {
        adapter.autoPlayFirstVisible()
    }

    override fun setItems(list: List<Media>?) {
        super.setItems(list)
        // The indicator gets its own copy of the list only while it is visible. A hidden
        // indicator, or a null list, leaves its items unchanged.
        if (indicator.visibility == View.VISIBLE && list != null) {
            indicator.adapter.run {
                items = ArrayList(list)
                notifyDataSetChanged()
            }
        }
    }

    override fun createAdapter() =
        QuickViewAdapter().also { adapter = it }

    override fun getImpressionPublisher(): Flowable<List<ImpressionRecord>> {
        return adapter.getImpressionPublisher()
    }

    override fun setContainerCallback(containerCallback: VideoBannerContainer.ContainerCallback?) {
        // Writes the presenter directly, with the same effect as the adapter's
        // setContainerCallback.
        adapter.scrollHelper.containerCallback = containerCallback
    }

    override fun setContainerVisibility(visible: Boolean) {
        adapter.scrollHelper.autoPlayEnabled = visible
    }

    override fun pause() {
        adapter.pause()
    }

    override fun release() {
        adapter.release()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // INVISIBLE and GONE both turn autoplay off; only VISIBLE turns it on.
        setContainerVisibility(visibility == View.VISIBLE)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)
}
