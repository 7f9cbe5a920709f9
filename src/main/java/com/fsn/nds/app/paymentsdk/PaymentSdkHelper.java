/*
 * Declares an empty final class with no fields or methods.
 */
package com.fsn.nds.app.paymentsdk;

public final class PaymentSdkHelper {
}
