/*
 * Maps a category entry from Gson into a HomeItem with the Category action type. Its image URL is
 * built lazily from categoryImage through a RemoteConfigImageOptimizer, is resized to the
 * requested width only when the remote image config is enabled, and is cached on that optimizer.
 * The link is a slug of the name, and the value inverts the aspect ratio.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.model

import com.fsn.imageloader.ImageUrlHelper
import com.fsn.imageloader.utils.model.Transformations
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem.ActionType
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.imageloader.utils.RemoteConfigImageOptimizer
import com.fsn.nds.infrastructure.imageloader.utils.model.ImageOptimizerConfig
import com.google.gson.annotations.SerializedName
import java.util.Locale

class CategoryItem : HomeItem {
    @SerializedName("categoryId")
    var categoryId: String? = null

    @SerializedName("categoryName")
    var categoryName: String? = null

    @SerializedName("categoryImage")
    var categoryImage: String? = null

    @SerializedName("imageAspectRatio")
    var imageAspectRatio: Double = 0.0

    /**
     * This is created on the first image request from categoryImage as it is at that moment, so a
     * later change to categoryImage is not seen.
     */
    private var imageOptimizer: RemoteConfigImageOptimizer? = null

    override fun getImageUrlForSize(width: Int, height: Int): String? {
        if (imageOptimizer == null) {
            imageOptimizer = RemoteConfigImageOptimizer(categoryImage)
        }
        val optimizer = imageOptimizer!!
        var fallbackUrl = optimizer.fallbackUrl
        // Once a URL is cached, later calls return it whatever width they ask for, so the first
        // width requested wins. The height is never used.
        if (fallbackUrl == null) {
            fallbackUrl = optimizer
                .url
            // The shared config is read from remote config under "imageOptimizerConfig" only while
            // the static instance is still null.
            if (ImageOptimizerConfig.instance == null) {
                ImageOptimizerConfig.instance = RemoteConfigManager.fetchObject(
                    ImageOptimizerConfig::class.java,
                    "imageOptimizerConfig"
                )
            }
            val config = ImageOptimizerConfig.instance
            // If the config is null or disabled, the optimizer's URL is returned without any
            // transformation.
            if (config?.enabled ?: false) {
                if (RemoteConfigImageOptimizer.transformations == null) {
                    RemoteConfigImageOptimizer.ImageUrlOptimizer.initTransformations()
                }
                // If initialising the transformations still leaves them null, the DEFAULT
                // transformations are used.
                val transformation = RemoteConfigImageOptimizer.transformations ?: Transformations.DEFAULT
                fallbackUrl = ImageUrlHelper.transformUrl(
                    fallbackUrl,
                    width.toDouble(),
                    transformation
                )
            }
            // A null result is also stored, so the next call sees null again and recomputes the
            // URL.
            optimizer.fallbackUrl = fallbackUrl
        }
        return fallbackUrl
    }

    override fun getTitle(): String? {
        return categoryName
    }

    override fun getSectionName(): String? {
        return null
    }

    /**
     * The label carries the image path, not the category name.
     */
    override fun getLabel(): String? {
        return categoryImage
    }

    override fun getImageUrl(): String {
        return ""
    }

    override fun getColorHex(): String {
        return ""
    }

    override fun getCtaLabel(): String {
        return ""
    }

    override fun getDescription(): String? {
        return null
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun getLink(): String? {
        // Lowercases the name and replaces spaces with hyphens, so "Hair Care" becomes
        // "hair-care". Other characters are kept, and a null name gives null.
        return categoryName?.lowercase(Locale.getDefault())?.replace(" ", "-") ?: categoryName
    }

    override fun getFilterData(): String {
        return ""
    }

    override fun getActionData(): String? {
        return categoryId
    }

    override fun getProductImage(): String {
        return ""
    }

    override fun getValue(): Double {
        // Returns the height-to-width ratio, so an aspect ratio of 2.0 gives 0.5. A zero or
        // negative ratio (including the 0.0 default) gives 1.0, which avoids dividing by zero.
        return 1.0 / if (imageAspectRatio > 0.0) imageAspectRatio else 1.0
    }

    override fun getActionType(): ActionType {
        return ActionType.Category
    }
}
