/*
 * Gson fills the bank code, name, priority and status from JSON, and selection and offer state are
 * set later through setters. The object then moves between Android components as a Parcelable. The
 * Parcel writer and the Parcel constructor must keep the same field order, and CREATOR rebuilds
 * instances through that constructor. compareTo orders banks by name.
 */
package com.fsn.payments.expressCheckout.quickPay.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evleno.pg_facade.NetBank

class ExpressCheckoutNetBank: NetBank {
    /**
     * The JSON key razorpayCode feeds this field; getBankCode returns an empty string while it is
     * null.
     */
    @SerializedName("razorpayCode")
    private var bankCode: String? = null

    @SerializedName("name")
    private var bankName: String? = null

    @SerializedName("priority")
    private var priority = 0

    @SerializedName("status")
    private var status = false
    /**
     * Selection and offer state are changed through setters after construction and are carried
     * through the Parcel.
     */
    private var selectedStatus = false
    private var isOfferValid = false
    private var offerMessage: String? = null
    private var offerKeys: List<String>? = null

    constructor()

    /**
     * Orders banks by name with case-sensitive String comparison, so Axis before HDFC gives a
     * negative result. It returns 0 for any other argument type or when either name is null, so
     * such entries compare as equal.
     */
    override fun compareTo(n: Any?): Int {
        return if (n is ExpressCheckoutNetBank && bankName != null && n.bankName != null) {
            bankName!!.compareTo(n.bankName!!)
        } else 0
    }

    fun setOfferKeys(offerKeys: List<String>) {
        this.offerKeys = offerKeys
    }

    override fun setOfferMessage(offerMessage: String) {
        this.offerMessage = offerMessage
    }

    /**
     * Reads in the exact order writeToParcel writes: code, name, priority, three boolean bytes,
     * then offerMessage and offerKeys.
     */
    constructor(`in`: Parcel) {
        bankCode = `in`.readString()
        bankName = `in`.readString()
        priority = `in`.readInt()
        status = `in`.readByte().toInt() != 0
        selectedStatus = `in`.readByte().toInt() != 0
        isOfferValid = `in`.readByte().toInt() != 0
        offerMessage = `in`.readString()
        offerKeys = `in`.createStringArrayList()
    }

    /**
     * Field order here must match the Parcel constructor. Each boolean goes as one byte, 1 for
     * true and 0 for false, and the constructor reads any non-zero byte back as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bankCode)
        dest.writeString(bankName)
        dest.writeInt(priority)
        dest.writeByte((if (status) 1 else 0).toByte())
        dest.writeByte((if (selectedStatus) 1 else 0).toByte())
        dest.writeByte((if (isOfferValid) 1 else 0).toByte())
        dest.writeString(offerMessage)
        dest.writeStringList(offerKeys)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getBankCode(): String {
        return bankCode ?: ""
    }

    override fun getBankName(): String {
        return bankName ?: ""
    }

    /**
     * Throws NullPointerException if setOfferKeys was never called and the Parcel held no list.
     */
    override fun getOfferKeys(): List<String> {
        return offerKeys!!
    }

    /**
     * Throws NullPointerException while offerMessage is null, unlike getBankName, which falls back
     * to an empty string.
     */
    override fun getOfferMessage(): String {
        return offerMessage!!
    }

    override fun getPriority(): Int {
        return priority
    }

    override fun getStatus(): Boolean {
        return status
    }

    override fun isOfferValid(): Boolean {
        return isOfferValid
    }

    override fun isSelected(): Boolean {
        return selectedStatus
    }

    fun setBankCode(bankCode: String?) {
        this.bankCode = bankCode
    }

    fun setBankName(bankName: String?) {
        this.bankName = bankName
    }

    override fun setOfferValid(offerValid: Boolean) {
        isOfferValid = offerValid
    }

    fun setPriority(priority: Int) {
        this.priority = priority
    }

    override fun setSelected(selected: Boolean) {
        selectedStatus = selected
    }

    fun setStatus(status: Boolean) {
        this.status = status
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ExpressCheckoutNetBank> =
            object : Parcelable.Creator<ExpressCheckoutNetBank> {
                override fun createFromParcel(`in`: Parcel): ExpressCheckoutNetBank? {
                    return ExpressCheckoutNetBank(`in`)
                }

                override fun newArray(size: Int): Array<ExpressCheckoutNetBank?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
