/*
 * Holds the post, influencer and entry-point details of one analytics event as an immutable data
 * class. Gson maps each property to and from its snake_case JSON key, and the class can be written
 * to an Android Parcel. Every property is nullable and defaults to null, so callers name only the
 * fields they have.
 */
package com.fsn.nds.app.explore.analytics.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MixPanelPayload(
    @SerializedName("post_id")
    @Expose
    val postId: String? = null,

    @SerializedName("post_title")
    @Expose
    val postTitle: String? = null,

    @SerializedName("post_type")
    @Expose
    val postType: String? = null,

    @SerializedName("influencer_id")
    @Expose
    val influencerId: String? = null,

    @SerializedName("source_entrypoint")
    @Expose
    val entrypoint: String? = null,

    @SerializedName("influencer_followers")
    @Expose
    val influencerFollowersCount: String? = null,

    @SerializedName("post_ad_id")
    @Expose
    val adId: String? = null,

    @SerializedName("post_influencer_affiliate_id")
    @Expose
    val affiliateId: String? = null,

    @SerializedName("influencer_follow_source")
    @Expose
    val followSource: String? = null,

    @SerializedName("post_product_ids")
    @Expose
    val productIds: List<String>? = null,

    @SerializedName("tag_name")
    @Expose
    val tagName: String? = null,
) : Parcelable
