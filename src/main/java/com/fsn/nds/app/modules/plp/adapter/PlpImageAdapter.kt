/*
 * Binds each Media entry of mediaList to an image view inflated from plp_image_item. It loads the
 * URL from getOptimizedImageUrl(imageWidth) through the shared GlideImageLoader at imageSize by
 * imageSize. Every row shares the adapter's click and long-click listeners. Each load reports
 * success through a PlpImageLoadListener, which invokes loadedCallback with true. On each bind,
 * ImageOptimizerConfig decides between the instrumented load and the plain listener load. That
 * config is read from cached remote config whenever it is still null.
 */
package com.fsn.nds.app.modules.plp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.ImageKitConfig
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.fsn.nds.infrastructure.imageloader.utils.model.ImageOptimizerConfig

/**
 * Adapter showing a product's media images on the PLP.
 */
@StabilityInferred(parameters = 0)
class PlpImageAdapter(
    val clickListener: View.OnClickListener,
    val loadedCallback: Function1<Boolean, Unit>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both sizes start at zero, so callers set them before binding.
     */
    var imageWidth = 0
    var imageSize = 0
    /**
     * Assigning a new list here triggers no notify call.
     */
    var mediaList: List<Media> = ArrayList<Media>()
    var product: Product? = null
    var longClickListener: View.OnLongClickListener? = null

    init {
        ImageKitConfig.isEnabled()
    }

    inner class ImageViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ) : RecyclerView.ViewHolder(
            inflater.inflate(R.layout.plp_image_item, parent, false),
        )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = ImageViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val mediaItem = mediaList[position]
        val viewItem = (holder as ImageViewHolder)
        viewItem.itemView.setOnClickListener(clickListener)
        viewItem.itemView.setOnLongClickListener(longClickListener)

        val imageView = viewItem.itemView.findViewById<AppCompatImageView>(ResourceIds.ViewIds.imgProduct)
        val loadListener = PlpImageLoadListener(this)

        // Lazily fetch the image optimizer config from remote config
        if (ImageOptimizerConfig.instance == null) {
            // If the cached config is missing, instance stays null and the lookup repeats on the
            // next bind, while optimizeImages falls back to false.
            ImageOptimizerConfig.instance =
                RemoteConfigManager.getCachedConfig(
                    ImageOptimizerConfig::class.java,
                    "imageOptimizerConfig",
                ) as ImageOptimizerConfig?
        }
        val optimizeImages = ImageOptimizerConfig.instance?.enabled ?: false

        /**
         * Both branches pass the same URL, size and listener and differ only in the loader method.
         * Either cast throws ClassCastException if the held loader is not a GlideImageLoader.
         */
        if (optimizeImages) {
            (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadInstrumented(
                imageView,
                mediaItem.getOptimizedImageUrl(imageWidth),
                imageSize,
                imageSize,
                loadListener,
            )
        } else {
            (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadWithListener(
                imageView,
                mediaItem.getOptimizedImageUrl(imageWidth),
                imageSize,
                imageSize,
                loadListener,
            )
        }
    }

    override fun getItemCount(): Int = mediaList.size
}
