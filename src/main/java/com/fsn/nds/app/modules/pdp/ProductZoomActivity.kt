/*
 * Full-screen viewer for a product's media. The list, the start position and the analytics counts
 * arrive as intent extras. A ViewPager shows one fragment per item, and a horizontal thumbnail
 * strip lets the user jump to any item. ProductHighlightData entries get a highlight fragment and
 * a thumbnail indicator, while all other entries get a media fragment. Both close paths, back and
 * the close button, go through reportCloseAndResult. It sends a close event when the viewer was
 * opened from cart quick view, and sets an OK result with the furthest scrolled image and the
 * highlights flag when resultRequired is true.
 */
package com.fsn.nds.app.modules.pdp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.fsn.nds.R
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightData
import com.fsn.nds.app.modules.pdp.fragments.ProductHighlightFragment
import com.fsn.nds.app.modules.pdp.fragments.ProductMediaFragment
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.utils.HorizontalSpacingItemDecoration
import com.fsn.nds.app.widgets.PhotoViewPager
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.ImageLoader
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import org.json.JSONObject

class ProductZoomActivity : AppCompatActivity() {
    /**
     * Released in onDestroy to drop the ButterKnife view bindings.
     */
    var unbinder: Unbinder? = null

    @BindView(R.id.view_pager_product_media)
    lateinit var mediaViewPager: PhotoViewPager

    @BindView(R.id.r_images)
    lateinit var rImages: RecyclerView

    lateinit var mediaPagerAdapter: MediaPagerAdapter
    @JvmField
    var mediaList: ArrayList<Media>? = null
    @JvmField
    var currentPosition = 0
    lateinit var thumbnailAdapter: ThumbnailAdapter
    /**
     * Sent back as MAX_SCROLLED_IMAGE together with SEEN_HIGHLIGHTS, only when resultRequired is
     * true.
     */
    @JvmField
    var maxScrolledImage = -1
    @JvmField
    var resultRequired = false
    /**
     * Filled from intent extras and used only in the quick-view close event.
     */
    var totalImages = 0
    var zoomedCount = 0
    var isFromCartQuickView = false
    @JvmField
    var seenHighlights = false

    /**
     * Must run before the activity finishes, because a result set after finish is not delivered to
     * the caller; that is why both close paths call it first.
     */
    fun reportCloseAndResult() {
        if (isFromCartQuickView) {
            val properties = JSONObject()
                .put("count_of_image_zoomed", zoomedCount)
                .put("position_of_image", currentPosition)
                .put("total_image_available", totalImages)
            MixpanelEvents.addCommonProperties(properties)
            MixpanelEvents.sendEvent("cart_product_quick_view_close_cta", properties)
        }

        if (resultRequired) {
            val intent = Intent().apply {
                putExtra("MAX_SCROLLED_IMAGE", maxScrolledImage)
                putExtra("SEEN_HIGHLIGHTS", seenHighlights)
            }
            setResult(Activity.RESULT_OK, intent)
        }
    }

    override fun onBackPressed() {
        reportCloseAndResult()
        super.onBackPressed()
    }

    @OnClick
    fun onCloseClick() {
        reportCloseAndResult()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_zoom)
        unbinder = ButterKnife.bind(this)
        // The adapter is attached before mediaList is read, so it reports zero items until the
        // notifyDataSetChanged call below.
        mediaPagerAdapter = MediaPagerAdapter(supportFragmentManager)
        mediaViewPager.adapter = mediaPagerAdapter

        intent?.let {
            mediaList = it.getSerializableExtra("media_list") as ArrayList<Media>?

            currentPosition = it.getIntExtra("position", 0)
            totalImages = it.getIntExtra("total_images", 0)
            zoomedCount = it.getIntExtra("count_of_image_zoomed", 0)
            isFromCartQuickView = it.getBooleanExtra("is_from_cart_quick_view", false)
            mediaViewPager.currentItem = currentPosition
            mediaPagerAdapter.notifyDataSetChanged()
            mediaViewPager.addOnPageChangeListener(ProductZoomPageListener(this))

            thumbnailAdapter = ThumbnailAdapter(this)
            rImages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            rImages.addItemDecoration(HorizontalSpacingItemDecoration(this, 10))
            rImages.adapter = thumbnailAdapter
            rImages.scrollToPosition(currentPosition)
        } ?: run {
            // Without an intent there is nothing to show, so the activity closes at once.
            finish()
        }
    }

    override fun onDestroy() {
        unbinder?.unbind()
        super.onDestroy()
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches
     * RESUMED. The state-saving adapter may destroy off-screen fragments and later restore them
     * from saved state.
     */
    inner class MediaPagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = mediaList?.size ?: 0

        override fun getItem(position: Int): Fragment {
            // The !! relies on getCount being zero while mediaList is null, so the pager only asks
            // for positions inside the list.
            val media = mediaList!![position]
            // Highlight entries are passed whole as a Parcelable. Every other item goes through
            // ProductMediaFragment.createArguments with its aspect ratio and position.
            return if (media is ProductHighlightData) {
                ProductHighlightFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("productHighlightData", media)
                    }
                }
            } else {
                ProductMediaFragment().apply {
                    arguments = ProductMediaFragment.createArguments(
                        media,
                        false,
                        0,
                        1,
                        media.aspectRatio,
                        true,
                        position
                    )
                }
            }
        }
    }

    inner class ThumbnailAdapter(context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getItemCount(): Int = mediaList?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView =
                inflater.inflate(R.layout.layout_image_selecter, parent, false)
            return ThumbnailViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ThumbnailViewHolder).apply {
                // Both border branches are set on every bind because holders are recycled and
                // would otherwise keep a previous item's border.
                if (currentPosition == position) {
                    parentLayout.setBackgroundResource(R.drawable.border_black_rectangle)
                } else {
                    parentLayout.setBackgroundResource(R.drawable.border_warm_grey_rectangle)
                }
                val media = mediaList!![position]
                indicator.visibility = if (media is ProductHighlightData) View.VISIBLE else View.GONE
                // The held loader is cast to GlideImageLoader to reach loadSimple with the item's
                // URL.
                val imageLoader: ImageLoader<*> = ImageLoaderHolder.getImageLoader()
                (imageLoader as GlideImageLoader).loadSimple(imageView, media.getUrl())
            }
        }

        inner class ThumbnailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val parentLayout: ViewGroup = view.findViewById(R.id.parent_layout)
            val imageView: ImageView = view.findViewById(R.id.image_view)
            val indicator: ImageView = view.findViewById(R.id.indicator)

            /**
             * One listener per holder, set at creation. It reads layoutPosition at click time, so
             * a recycled holder moves the pager to the item it now shows.
             */
            init {
                imageView.setOnClickListener {
                    selectPage(this)
                }
            }

            fun selectPage(holder: ThumbnailViewHolder) {
                mediaViewPager.setCurrentItem(holder.layoutPosition)
            }
        }
    }
}
