/*
 * Adapts a saved payment method to the gateway's NetBank interface. Only the bank code and bank
 * name come from the saved info. Every other getter returns a fixed default: priority 0, no offer,
 * not selected, no offer keys, and every comparison equal. Every setter does nothing.
 */
package com.fsn.payments.main.fragment

import android.os.Parcel
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.evleno.pg_facade.NetBank

class SavedMethodNetBank(private val savedMethodsInfo: SavedPaymentMethodsInfo?) : NetBank {
    override fun getBankCode(): String {
        // Although the constructor accepts null, a null info throws NullPointerException on the
        // first call to either name getter.
        return savedMethodsInfo!!.bankCode
    }

    override fun getBankName(): String {
        return savedMethodsInfo!!.paymentDesc
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun isOfferValid(): Boolean {
        return false
    }

    override fun getOfferMessage(): String {
        return ""
    }

    override fun setOfferValid(offerValid: Boolean) {}
    override fun setOfferMessage(offerMessage: String) {}
    override fun isSelected(): Boolean {
        return false
    }

    override fun setSelected(selected: Boolean) {}

    override fun getStatus(): Boolean {
        return false
    }

    override fun getOfferKeys(): List<*>? {
        return null
    }

    override fun compareTo(other: Any?): Int {
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nothing is written to the parcel
    }
}
