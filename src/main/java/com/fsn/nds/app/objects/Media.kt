/*
 * Models one media entry, an image or a video, that Gson fills from server JSON, that can be
 * passed as a Parcelable, and that serves banner and page-indicator views with URLs, aspect ratios
 * and indicator drawables. Raw strings for media type and action type become the nested enums when
 * read; the media type is parsed once and cached. Image URLs go through a
 * RemoteConfigImageOptimizer, and the URL it computes is kept on that helper and reused. The
 * parcel carries only some fields, written and read in one fixed order; action type, action value,
 * filter data, sort and the full-image flag are not written.
 */
package com.fsn.nds.app.objects

import android.os.Parcel
import android.os.Parcelable
import com.fsn.imageloader.ImageUrlHelper
import com.fsn.imageloader.utils.model.Transformations
import com.fsn.nds.R
import com.fsn.nds.app.utils.PageIndicatorAdapter
import com.fsn.nds.app.widgets.bannerview.BannerView2
import com.fsn.nds.app.widgets.pageindicator.IndicatorAdapter
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.imageloader.utils.RemoteConfigImageOptimizer
import com.fsn.nds.infrastructure.imageloader.utils.model.ImageOptimizerConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * There is no primary constructor, so each secondary constructor sets only the fields it names and
 * leaves the rest at the defaults declared below.
 */
open class Media : Parcelable, BannerView2.BannerItem, PageIndicatorAdapter.PageIndicatorStyle, IndicatorAdapter.ItemStyle2 {
    enum class MediaType {
        Image,
        Video,
        Unknown;

        companion object {
            @JvmStatic
            fun getMediaTypeFromValue(value: String?): MediaType {
                // Matching ignores case under the default locale, so "IMAGE" gives Image and
                // "Video" gives Video; null or any other text gives Unknown.
                if (value == null) return Unknown
                return when (value.lowercase(Locale.getDefault())) {
                    "image" -> Image
                    "video" -> Video
                    else -> Unknown
                }
            }
        }
    }

    enum class ActionType(val serverKey: String) {
        Product("product_id"),
        Brand("brand"),
        Category("category"),
        None("non_clickable"),
        LandingPage("landing_page"),
        NativeOfferPage("open_native_page"),
        NativeLandingPage("native_landing_page"),
        Fitcode("fitcode");
        companion object {
            @JvmStatic
            fun parseServerKey(serverKey: String?): ActionType {
                // Null and unknown keys both give None, the same result as "non_clickable".
                if (serverKey == null) return None
                return when (serverKey) {
                    Product.serverKey -> Product
                    Brand.serverKey -> Brand
                    Category.serverKey -> Category
                    LandingPage.serverKey -> LandingPage
                    NativeOfferPage.serverKey -> NativeOfferPage
                    // Both "native_landing_page" and the shorter "native_landing" map to
                    // NativeLandingPage.
                    NativeLandingPage.serverKey, "native_landing" -> NativeLandingPage
                    Fitcode.serverKey -> Fitcode
                    else -> None
                }
            }
        }
    }

    /**
     * Only position and url are set; mediaType stays null, so getMediaType reports Unknown and
     * getUrl returns url.
     */
    constructor(position: Int,url: String?){
        this.position=position
        this.url=url
    }
    constructor(id: String?,mediaType: String?, url: String?, aspectRatio: Double,position: Int ){
        this.id=id
        this.mediaType=mediaType
        this.url=url
        this.aspectRatio=aspectRatio
        this.position=position
    }

    @SerializedName("url") private var url: String? = null
    /**
     * getHeight divides width by this value, so it is width over height; it stays 0 when the JSON
     * has no value.
     */
    @SerializedName("aspect_ratio") private var aspectRatio: Double = 0.toDouble()
    /**
     * A value of 0.0 counts as unset, and getContainerAspectRatio then falls back to aspectRatio.
     */
    @SerializedName("aspect_ratio_container") private var containerAspectRatio: Double = 0.0
    /**
     * Kept as the raw server key and parsed again on every getActionType call.
     */
    @SerializedName("action_type")
    private var actionType: String? = null


    @Expose
    @SerializedName(value = "id")
    private var id: String? = null

    @Expose
    @SerializedName(value = "mediaType")
    private var mediaType: String? = null

    @SerializedName(value = "source")
    var source: String? = null

    @SerializedName(value = "action_value")
    var actionValue: String? = null
        private set

    @SerializedName(value = "position")
    var position: Int = 0

    /**
     * Appended to the filter query by getFilterData rather than exposed on its own.
     */
    @SerializedName(value = "sort")
    private var sort: String? = null


    @SerializedName(value = "is_full_image")
    var isFullImage: Boolean = false

    @SerializedName(value = "thumbnailUrl")
    var thumbnailUrl: String? = null
        private set

    /**
     * videoUrl returns this unless videoFormat is "hls".
     */
    @SerializedName(value = "dashUrl")
    private var dashUrl: String? = null

    @SerializedName(value = "showVideoControls")
    private var showVideoControls: Boolean = false

    @SerializedName(value = "videoAutoPlay")
    private var videoAutoPlay: Boolean = false

    @SerializedName(value = "soundControl")
    private var soundControl: String? = null

    @SerializedName(value = "videoFormat")
    private var videoFormat: String? = null

    @SerializedName(value = "filter_data") private var filterData: String? = null
    fun getFilterData(): String? {
        val sort = sort
        // Examples: filter "brand=x" and sort "price" give "brand=x&sort=price"; empty filter and
        // sort "price" give "sort=price"; an empty sort returns the filter unchanged, or null if
        // it is empty too.
        val sortQuery = if (!sort.isNullOrEmpty()) "sort=$sort" else null
        val filterData = if (!filterData.isNullOrEmpty()) filterData else null
        if (sortQuery == null) return filterData

        return filterData?.plus("&".plus(sortQuery)) ?: sortQuery
    }

    /**
     * Not parcelled, so an unparcelled instance parses mediaType again on first use.
     */
    private var derivedMediaType: MediaType? = null
    fun getMediaType(): MediaType {
        if (derivedMediaType == null) derivedMediaType = MediaType.getMediaTypeFromValue(mediaType)
        return derivedMediaType!!
    }

    fun getId(): String {
        // A null id becomes the text "null", so id null with position 3 gives "null3"; toMedia's
        // empty id with position -1 gives "-1".
        return id.toString() + position
    }

    /**
     * Created lazily from getUrl() and parcelled, so the computed URL stored on it survives a
     * parcel round trip.
     */
    private var imageOptimizerHelper: RemoteConfigImageOptimizer? = null

    fun getOptimizedImageUrl(viewWidth: Int): String? {
        if (imageOptimizerHelper == null) {
            imageOptimizerHelper = RemoteConfigImageOptimizer(getUrl())
        }
        val helper = imageOptimizerHelper!!
        // A non-null fallbackUrl holds an earlier result and is returned as is, so viewWidth from
        // later calls has no effect.
        var optimizedUrl = helper.fallbackUrl
        if (optimizedUrl == null) {
            optimizedUrl = helper.url
            // The config is held in a shared static slot and fetched from remote config under
            // "imageOptimizerConfig" only while that slot is empty.
            if (ImageOptimizerConfig.instance == null) {
                ImageOptimizerConfig.instance = RemoteConfigManager.fetchObject(
                    ImageOptimizerConfig::class.java,
                    "imageOptimizerConfig"
                )
            }
            // A missing config counts as disabled, and the helper's URL is then used unchanged.
            val optimizerEnabled = ImageOptimizerConfig.instance?.enabled ?: false
            if (optimizerEnabled) {
                if (RemoteConfigImageOptimizer.transformations == null) {
                    RemoteConfigImageOptimizer.initTransformations()
                }
                // Falls back to Transformations.DEFAULT if initialisation leaves the shared
                // transformations null.
                val transformations = RemoteConfigImageOptimizer.transformations ?: Transformations.DEFAULT
                optimizedUrl = ImageUrlHelper.transformUrl(optimizedUrl, viewWidth.toDouble(), transformations)
            }
            // Cache the result so the URL is only computed once
            helper.fallbackUrl = optimizedUrl
        }
        return optimizedUrl
    }

    fun getUrl(): String? {
        // For videos the thumbnail stands in as the image, so the optimizer works on thumbnailUrl.
        return if (getMediaType() == MediaType.Video) {
            thumbnailUrl
        } else {
            url
        }
    }

    fun getActionType(): ActionType {
        return ActionType.parseServerKey(actionType)
    }


    override fun getTitle(): String? = null

    override fun getAspectRatio(): Double {
        return aspectRatio
    }

    fun getContainerAspectRatio(): Double {
        return if (containerAspectRatio == 0.0) aspectRatio else containerAspectRatio
    }

    fun getHeight(viewWidth: Int): Int {
        // Example: width 1080 with ratio 1.5 gives 720. A ratio of 0 makes the factor infinite, so
        // toInt clamps to Int.MAX_VALUE, or yields 0 when the width is also 0.
        return (viewWidth * (1 / aspectRatio)).toInt()
    }

    /**
     * Returns the raw url even for videos, unlike getUrl, which swaps in the thumbnail.
     */
    override fun getImageUrl(): String? {
        return url
    }

    /**
     * widthPercentage is ignored and the full image URL is returned.
     */
    override fun getThumbnailUrl(widthPercentage: Int): String? {
        return getImageUrl()
    }

    override val unselectedItemRes: Int
        get() = R.drawable.page_indicator_circle_gray

    override val selectedItemRes: Int
        get() = R.drawable.page_indicator_circle_white

    override val unselectedSmallItemRes: Int
        get() = R.drawable.page_indicator_circle_gray_small

    /**
     * The full-image flag takes precedence over video; otherwise a video gets the play icon and an
     * image gets the plain dot.
     */
    override fun getNormalDrawableRes(): Int = if (isFullImage) R.drawable.ic_enlarge_black_16_8dp else (if (getMediaType() == MediaType.Video) R.drawable.ic_play_black_16_8dp else R.drawable.page_indicator_circe_black_16_6dp)

    override fun getSelectedDrawableRes(): Int = if (isFullImage) R.drawable.ic_enlarge_black_64_8dp else (if (getMediaType() == MediaType.Video) R.drawable.ic_play_black_64_8dp else R.drawable.page_indicator_circe_black_64_6dp)

    val videoUrl: String?
        get() = if ("hls".equals(videoFormat, ignoreCase = true)) url else dashUrl

    fun videoAutoPlay(): Boolean {
        return videoAutoPlay
    }
    fun setVideoAutoPlay(videoAutoPlay: Boolean){
        this.videoAutoPlay=videoAutoPlay
    }

    fun showVideoControls(): Boolean {
        return showVideoControls
    }
    fun setShowVideoControls(showVideoControls: Boolean){
        this.showVideoControls=showVideoControls
    }

    /**
     * A null sound setting reads as "off".
     */
    fun getSoundControl(): String = if (soundControl == null) "off" else soundControl!!
    fun setSoundControl(soundControl: String?){
        this.soundControl=soundControl
    }
    fun setVideoFormat(videoFormat: String?){
        this.videoFormat=videoFormat
    }

    /**
     * The read order must match writeToParcel field for field; any field that is not written keeps
     * its declared default.
     */
    constructor(parcel: Parcel) {
        id = parcel.readString()
        mediaType = parcel.readString()
        url = parcel.readString()
        // The helper comes back together with any URL it has already computed.
        imageOptimizerHelper = parcel.readParcelable(RemoteConfigImageOptimizer::class.java.classLoader)
        position = parcel.readInt()
        aspectRatio = parcel.readDouble()
        containerAspectRatio = parcel.readDouble()
        source = parcel.readString()
        thumbnailUrl=parcel.readString()
        dashUrl=parcel.readString()
        // Booleans travel as one byte each, 1 for true and 0 for false.
        showVideoControls= parcel.readByte().toInt()==1
        videoAutoPlay=parcel.readByte().toInt()==1
        soundControl=parcel.readString()
        videoFormat=parcel.readString()
    }

    constructor(
        id: String?,
        mediaType: String?,
        url: String?,
        aspectRatio: Double,
        position: Int,
        source: String?
    ) {
        this.id=id
        this.mediaType=mediaType
        this.url=url
        this.aspectRatio=aspectRatio
        this.position=position
        this.source=source
    }

    /**
     * Changing this order or adding a field needs the same change in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(mediaType)
        dest.writeString(url);
        dest.writeParcelable(imageOptimizerHelper, flags)
        dest.writeInt(position)
        dest.writeDouble(aspectRatio)
        dest.writeDouble(containerAspectRatio)
        dest.writeString(source);
        dest.writeString(thumbnailUrl);
        dest.writeString(dashUrl);
        dest.writeByte((if (showVideoControls) 1 else 0).toByte())
        dest.writeByte((if (videoAutoPlay) 1 else 0).toByte())
        dest.writeString(soundControl);
        dest.writeString(videoFormat);
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(parcel)
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun toMedia(imageUrl: String?, aspectRatio: Double): Media {
            // Builds an image entry with an empty id and position -1, so getId returns "-1".
            return Media("", "image", imageUrl, aspectRatio, -1)
        }
    }

}
