/*
 * Carries sixteen values for a CVV-entry destination across an androidx.navigation hop by packing
 * them into an Android Bundle and rebuilding them from one. toBundle writes every property under a
 * key equal to its own name, and fromBundle reads the same keys back, so the two stay symmetric
 * only while keys and property names match. fromBundle requires each key to be present and each
 * object value to be non-null, and throws IllegalArgumentException otherwise; no defaults are
 * filled in. Data-class equals and hashCode compare offerKeys by array identity, not by contents.
 */
package com.fsn.payments.expressCheckout.cvv

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Holds the arguments as immutable properties, all non-null Strings except offerKeys and
 * isCvvRequire; implementing NavArgs lets it serve as a navigation argument holder.
 */
data class EnterCvvFragmentArgs(
    val cardNetwork: String,
    val cardImageUrl: String,
    val maskedCardNo: String,
    val cardName: String,
    val cardType: String,
    val cardNumber: String,
    val expiryYear: String,
    val expiryMonth: String,
    val binNumber: String,
    val paymentGateway: String,
    val bankName: String,
    val mode: String,
    val token: String,
    val offerKeys: Array<String>,
    val issuerBankIconUrl: String,
    val isCvvRequire: Boolean
) : NavArgs {
    /**
     * Builds a fresh Bundle on each call; every key here must match the one read in fromBundle,
     * since renaming a key on one side only makes fromBundle throw "missing" for it.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("cardNetwork", this.cardNetwork)
        result.putString("cardImageUrl", this.cardImageUrl)
        result.putString("maskedCardNo", this.maskedCardNo)
        result.putString("cardName", this.cardName)
        result.putString("cardType", this.cardType)
        result.putString("cardNumber", this.cardNumber)
        result.putString("expiryYear", this.expiryYear)
        result.putString("expiryMonth", this.expiryMonth)
        result.putString("binNumber", this.binNumber)
        result.putString("paymentGateway", this.paymentGateway)
        result.putString("bankName", this.bankName)
        result.putString("mode", this.mode)
        result.putString("token", this.token)
        // Stored as a string array so fromBundle can read it with getStringArray; an empty array
        // is accepted and comes back empty, because only null is rejected there.
        result.putStringArray("offerKeys", this.offerKeys)
        result.putString("issuerBankIconUrl", this.issuerBankIconUrl)
        // Stored as a primitive, so fromBundle checks only that the key exists, never for null.
        result.putBoolean("isCvvRequire", this.isCvvRequire)
        return result
    }

    companion object {
        /**
         * Makes fromBundle callable from Java as EnterCvvFragmentArgs.fromBundle(bundle), without
         * going through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterCvvFragmentArgs {
            // Set before any read so that lazily unparcelled contents are resolved with the loader
            // that loaded this class.
            bundle.classLoader = EnterCvvFragmentArgs::class.java.classLoader
            val cardNetwork: String
            // The first six keys are checked in nested ifs and the other ten in flat if/else
            // blocks, but both give the same outcome: failure at the first absent key in
            // declaration order. Example: a bundle lacking both cardType and expiryYear throws for
            // cardType, because its throw runs before the expiryYear check is ever reached.
            if (bundle.containsKey("cardNetwork")) {
                // containsKey followed by getString separates a missing key from a null value,
                // giving each its own message; a key mapped to a non-String value also reads back
                // as null from getString and so takes this non-null path.
                cardNetwork = bundle.getString("cardNetwork") ?: throw IllegalArgumentException("Argument \"cardNetwork\" is marked as non-null but was passed a null value.")
                if (bundle.containsKey("cardImageUrl")) {
                    val cardImageUrl: String = bundle.getString("cardImageUrl") ?: throw IllegalArgumentException("Argument \"cardImageUrl\" is marked as non-null but was passed a null value.")
                    if (bundle.containsKey("maskedCardNo")) {
                        val maskedCardNo: String = bundle.getString("maskedCardNo") ?: throw IllegalArgumentException("Argument \"maskedCardNo\" is marked as non-null but was passed a null value.")
                        if (bundle.containsKey("cardName")) {
                            val cardName: String = bundle.getString("cardName") ?: throw IllegalArgumentException("Argument \"cardName\" is marked as non-null but was passed a null value.")
                            if (bundle.containsKey("cardType")) {
                                val cardType: String = bundle.getString("cardType") ?: throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.")
                                if (bundle.containsKey("cardNumber")) {
                                    val cardNumber: String = bundle.getString("cardNumber") ?: throw IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.")
                                    // From here on each key is checked in its own flat block, so
                                    // the nesting depth stays fixed however many arguments follow.
                                    val expiryYear: String
                                    if (bundle.containsKey("expiryYear")) {
                                        expiryYear = bundle.getString("expiryYear") ?: throw IllegalArgumentException("Argument \"expiryYear\" is marked as non-null but was passed a null value.")
                                    } else {
                                        throw IllegalArgumentException("Required argument \"expiryYear\" is missing and does not have an android:defaultValue")
                                    }
                                    val expiryMonth: String
                                    if (bundle.containsKey("expiryMonth")) {
                                        expiryMonth = bundle.getString("expiryMonth") ?: throw IllegalArgumentException("Argument \"expiryMonth\" is marked as non-null but was passed a null value.")
                                    } else {
                                        throw IllegalArgumentException("Required argument \"expiryMonth\" is missing and does not have an android:defaultValue")
                                    }
                                    val binNumber: String
                                    if (bundle.containsKey("binNumber")) {
                                        binNumber = bundle.getString("binNumber") ?: throw IllegalArgumentException("Argument \"binNumber\" is marked as non-null but was passed a null value.")
                                    } else {
                                        throw IllegalArgumentException("Required argument \"binNumber\" is missing and does not have an android:defaultValue")
                                    }
                                    val paymentGateway: String
                                    if (bundle.containsKey("paymentGateway")) {
                                        paymentGateway = bundle.getString("paymentGateway") ?: throw IllegalArgumentException("Argument \"paymentGateway\" is marked as non-null but was passed a null value.")
                                    } else {
                                        throw IllegalArgumentException("Required argument \"paymentGateway\" is missing and does not have an android:defaultValue")
                                    }
                                    val bankName: String
                                    if (bundle.containsKey("bankName")) {
                                        bankName = bundle.getString("bankName") ?: throw IllegalArgumentException("Argument \"bankName\" is marked as non-null but was passed a null value.")
                                    } else {
                                        throw IllegalArgumentException("Required argument \"bankName\" is missing and does not have an android:defaultValue")
                                    }
                                    val mode: String
                                    if (bundle.containsKey("mode")) {
                                        mode = bundle.getString("mode") ?: throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                                    } else {
                                        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
                                    }
                                    val token: String
                                    if (bundle.containsKey("token")) {
                                        token = bundle.getString("token") ?: throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
                                    } else {
                                        throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
                                    }
                                    val offerKeys: Array<String>
                                    if (bundle.containsKey("offerKeys")) {
                                        // A null array is rejected, while a zero-length array
                                        // passes through unchanged.
                                        offerKeys = bundle.getStringArray("offerKeys") ?: throw IllegalArgumentException("Argument \"offerKeys\" is marked as non-null but was passed a null value.")
                                    } else {
                                        throw IllegalArgumentException("Required argument \"offerKeys\" is missing and does not have an android:defaultValue")
                                    }
                                    val issuerBankIconUrl: String
                                    if (bundle.containsKey("issuerBankIconUrl")) {
                                        issuerBankIconUrl = bundle.getString("issuerBankIconUrl") ?: throw IllegalArgumentException("Argument \"issuerBankIconUrl\" is marked as non-null but was passed a null value.")
                                    } else {
                                        throw IllegalArgumentException("Required argument \"issuerBankIconUrl\" is missing and does not have an android:defaultValue")
                                    }
                                    val isCvvRequire: Boolean
                                    // getBoolean cannot yield null, so there is no null branch; a
                                    // key holding a non-Boolean value reads as false instead of
                                    // throwing.
                                    if (bundle.containsKey("isCvvRequire")) {
                                        isCvvRequire = bundle.getBoolean("isCvvRequire")
                                    } else {
                                        throw IllegalArgumentException("Required argument \"isCvvRequire\" is missing and does not have an android:defaultValue")
                                    }
                                    // Reached only when all sixteen keys are present with non-null
                                    // values. The arguments are positional and almost all are
                                    // Strings, so swapping two of them, for example expiryYear and
                                    // expiryMonth, would still compile and silently exchange the
                                    // values.
                                    return EnterCvvFragmentArgs(cardNetwork, cardImageUrl, maskedCardNo, cardName, cardType, cardNumber, expiryYear, expiryMonth, binNumber, paymentGateway, bankName, mode, token, offerKeys, issuerBankIconUrl, isCvvRequire)
                                }
                                // Each throw in this trailing stack sits just after one nested if
                                // and runs only when that level's containsKey was false, because
                                // the success path returns from inside the innermost block.
                                throw IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue")
                            }
                            throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
                        }
                        throw IllegalArgumentException("Required argument \"cardName\" is missing and does not have an android:defaultValue")
                    }
                    throw IllegalArgumentException("Required argument \"maskedCardNo\" is missing and does not have an android:defaultValue")
                }
                throw IllegalArgumentException("Required argument \"cardImageUrl\" is missing and does not have an android:defaultValue")
            }
            // Outermost fall-through: an empty bundle ends here, and the error names cardNetwork
            // because it is the first key checked.
            throw IllegalArgumentException("Required argument \"cardNetwork\" is missing and does not have an android:defaultValue")
        }
    }
}
