package com.fsn.nds.app.modules.cart.v3.coupon.model

import android.os.Parcelable
import com.fsn.nds.app.objects.ExpiryDetails
import kotlinx.parcelize.Parcelize

/**
 * A coupon as the cart, the coupon list and the product page show it. The constructor follows
 * CouponResponse field by field (see CouponMapper); listPosition is the coupon's place in the list
 * it was picked from, -1 when none. The fields in the body are worked out by the screens.
 */
@Parcelize
data class Coupon(
    @JvmField var couponCode: String? = null,
    @JvmField var description: String? = null,
    @JvmField var couponId: Long? = null,
    @JvmField var fromDate: Long? = null,
    @JvmField var toDate: Long? = null,
    @JvmField var usesPerCustomer: Int? = null,
    @JvmField var timesUsed: Int? = null,
    @JvmField var infiniteUsage: Boolean? = null,
    @JvmField var offerId: Int? = null,
    @JvmField var title: String? = null,
    @JvmField var subtitle: String? = null,
    @JvmField var imageUrl: String? = null,
    @JvmField var offerType: String? = null,
    @JvmField var label: String? = null,
    @JvmField var headingText: String? = null,
    @JvmField var subText: String? = null,
    @JvmField var couponType: String? = null,
    @JvmField var discount: Double? = null,
    @JvmField var prive: Boolean? = null,
    @JvmField var tnc: String? = null,
    @JvmField var couponTncUrl: String? = null,
    @JvmField var couponApplied: Boolean = false,
    /** Epoch seconds. */
    @JvmField var expiryEpoch: Long? = null,
    @JvmField var viewProductsFlag: Boolean? = null,
    @JvmField var deltaTextModified: String? = null,
    /** "APPLICABLE" or "NON_APPLICABLE". */
    @JvmField var status: String? = null,
    @JvmField var deltaAmount: Double = 0.0,
    @JvmField var deltaQuantity: Int = 0,
    @JvmField var fundingType: String? = null,
    @JvmField var listPosition: Int = -1,
) : Parcelable {

    @JvmField var expiryDetails: ExpiryDetails? = null
    @JvmField var savedAmount: Double? = null
    @JvmField var verifiedDiscount: Double? = null
    @JvmField var offerText: String? = null
    @JvmField var showNudge: Boolean? = null
    /** Set once the user has opened the coupon's details. */
    @JvmField var detailsViewed: Boolean = false
    /** Set when the details are shown on a product page (PDP CouponStateCollector). */
    var isFromPdp: Boolean = false
    /** Message shown under the coupon input after a failed apply; null shows none. */
    @JvmField var errorMessage: String? = null
    var validity: String? = null
    /** Carried from the list coupon to its fetched details (PDP CouponObserver). */
    var savingsText: String? = null
    var message: String? = null
    @JvmField var applicableItems: List<String>? = null

    /**
     * Null while the status is unknown.
     */
    val isApplicable: Boolean?
        get() = status?.let { it != "NON_APPLICABLE" }
}
