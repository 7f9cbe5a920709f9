/*
 * Holds one shared integer constant, zero, named as a default.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit

object RetrofitConstants {
    const val DEFAULT_VALUE = 0
}
