/*
 * Holds a cart's coupons in three nullable groups (applied, applicable, non-applicable), exposes
 * derived counts and merged lists, and writes itself into an Android Parcel by hand. writeToParcel
 * and CouponsCreator.createFromParcel share one layout. For each group in fixed order, it writes a
 * presence flag, then the size and each Coupon's own fields. The reader must consume ints in
 * exactly the write order, or every later field is misread. No class names are written, so the
 * reader assumes Coupon for every element.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.model

import android.os.Parcel
import android.os.Parcelable
import com.fsn.nds.app.modules.cart.v3.model.TypedCartComponent
import kotlinx.parcelize.parcelableCreator

data class Coupons(
    val appliedCoupons: List<Coupon>? = null,
    val applicableCoupons: List<Coupon>? = null,
    val nonApplicableCoupons: List<Coupon>? = null
): TypedCartComponent, Parcelable {
    /**
     * Null groups count as zero; e.g. two applied, null applicable and three non-applicable give
     * 5.
     */
    val couponCount: Int
        get() = (appliedCoupons?.size ?: 0) + (applicableCoupons?.size ?: 0)+ (nonApplicableCoupons?.size ?: 0)

    /**
     * Built fresh on each read in applied, applicable, non-applicable order, so changes to the
     * returned list never reach this object.
     */
    val allCoupons: ArrayList<Coupon>
        get() {
            val coupons = ArrayList<Coupon>()
            appliedCoupons?.let { coupons.addAll(it) }
            applicableCoupons?.let { coupons.addAll(it) }
            nonApplicableCoupons?.let { coupons.addAll(it) }
            return coupons
        }

    val appliedAndApplicableCoupons: ArrayList<Coupon>
        get() {
            val appliedAndApplicableCoupon = ArrayList<Coupon>()
            appliedCoupons?.let { appliedAndApplicableCoupon.addAll(it) }
            applicableCoupons?.let { appliedAndApplicableCoupon.addAll(it) }
            return appliedAndApplicableCoupon
        }

    /**
     * Constant, so every instance reports the same type whatever its contents.
     */
    override fun getComponentType(): Int {
        return 15
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null group writes only 0, while an empty list writes 1 then 0 and reads back as an
        // empty list, not null. E.g. applied [a, b] and applicable null give 1, 2, a's fields, b's
        // fields, 0.
        appliedCoupons?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { coupon->
                coupon.writeToParcel(parcel, flags)
            }
        }?: parcel.writeInt(0)

        applicableCoupons?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { coupon->
                coupon.writeToParcel(parcel, flags)
            }
        }?: parcel.writeInt(0)

        nonApplicableCoupons?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { coupon->
                coupon.writeToParcel(parcel, flags)
            }
        }?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = CouponsCreator()
    }

    class CouponsCreator: Parcelable.Creator<Coupons> {
        override fun createFromParcel(source: Parcel): Coupons {
            // Mirrors writeToParcel: flag 0 means null; otherwise it reads a size and that many
            // Coupons through Coupon's parcelize-provided creator.
            val appliedCoupons = if (source.readInt() == 0){
                null
            } else{
                val size = source.readInt()
                val list = ArrayList<Coupon>(size)
                repeat(size){
                    list.add(parcelableCreator<Coupon>().createFromParcel(source))
                }
                list
            }

             val applicableCoupons = if (source.readInt() == 0){
                 null
             } else{
                 val size = source.readInt()
                 val list = ArrayList<Coupon>(size)
                 repeat(size){
                     list.add(parcelableCreator<Coupon>().createFromParcel(source))
                 }
                 list
             }

            val nonApplicableCoupons = if (source.readInt() == 0){
                null
            } else{
                val size = source.readInt()
                val list = ArrayList<Coupon>(size)
                repeat(size){
                    list.add(parcelableCreator<Coupon>().createFromParcel(source))
                }
                list
            }

            return Coupons(
                appliedCoupons = appliedCoupons,
                applicableCoupons = applicableCoupons,
                nonApplicableCoupons = nonApplicableCoupons
            )
        }

        override fun newArray(size: Int): Array<Coupons?> {
           return arrayOfNulls(size)
        }
    }
}
