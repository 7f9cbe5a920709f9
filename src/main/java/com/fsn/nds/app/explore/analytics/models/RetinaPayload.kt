/*
 * Holds the fields of one analytics event as a Gson-serializable object, where every property is a
 * nullable var defaulting to null so a caller sets only what applies to a given event. Each
 * property's JSON key comes from its @SerializedName, not its Kotlin name. A property can
 * therefore be renamed without changing the wire format, and the key may be worded differently
 * from the property, as with influncerHandle going out as influencer_name. @Expose marks every
 * property, which matters only if the Gson instance is built to require that annotation.
 */
package com.fsn.nds.app.explore.analytics.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Under Gson's default settings null properties are left out of the JSON, and postCreatedAt is
 * written in whatever date format Gson is configured with. The generated equals and hashCode
 * compare the postIds array by reference, so two payloads whose arrays hold the same strings are
 * still unequal.
 */
data class RetinaPayload(
    @SerializedName("tag_id")
    @Expose
    var tagId : String?=null,

    @SerializedName("tag_value")
    @Expose
    var tagValue : String?=null,

    @SerializedName("influencer_id")
    @Expose
    var influecerId : String?=null,

    @SerializedName("influencer_name")
    @Expose
    var influncerHandle : String?=null,


    @SerializedName("product_id")
    @Expose
    var postProductId : String?=null,

    @SerializedName("product_name")
    @Expose
    var productName : String?=null,

    @SerializedName("product_position")
    @Expose
    var productPosition : String? = null,

    @SerializedName("product_variant_page_type")
    @Expose
    var productVariant : String? = null,

    @SerializedName("banner_post_id")
    @Expose
    var bannerPostId : String? = null,

    @SerializedName("banner_tag_id")
    @Expose
    var bannerTagId : String? = null,

    @SerializedName("scroll_position")
    @Expose
    var scrollPosition : Int? = null,

    @SerializedName("item_position")
    @Expose
    var itemPosition : Int? = null,

    @SerializedName("post_ids")
    @Expose
    var postIds : Array<String>? = null,

    @SerializedName("post_id")
    @Expose
    var postId : String? = null,

    @SerializedName("post_type")
    @Expose
    var postType : String? = null,

    @SerializedName("post_influencer_id")
    @Expose
    var postInflucerId : String? = null,

    @SerializedName("post_created_at")
    @Expose
    var postCreatedAt : Date? = null,

    @SerializedName("post_watch_time_elapsed_duration")
    @Expose
    var postElapseTime : Long? = null,

    @SerializedName("post_watch_time_total_duration")
    @Expose
    var postDuration : Long? = null,

    @SerializedName("post_influencer_handle")
    @Expose
    var postInfluencerHandle : String? = null,

    @SerializedName("post_like_count")
    @Expose
    var postLikeCount: Long? = null,

    @SerializedName("post_user_like_status")
    @Expose
    var postLikeStatus: Boolean? = null, //like

    @SerializedName("post_product_count")
    @Expose
    var postProductCount: Int? = null,

    @SerializedName("post_title")
    @Expose
    var postTitle: String? = null,

    @SerializedName("post_has_details_page")
    @Expose
    var postHasBoolean: Boolean? = null,

    @SerializedName("post_watch_time_elapsed_percentage")
    @Expose
    var postWatchPercentage: Long? = null,

    @SerializedName("direct_to_post_user_flow")
    @Expose
    var postDirectToFlow: Boolean? = null,

    @SerializedName("post_user_saved_post_status")
    @Expose
    var postSaveStatus: Boolean? = null,

    @SerializedName("post_save_count")
    @Expose
    var postSaveCount: Long? = null,

    )
