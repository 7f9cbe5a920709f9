package com.fsn.payments.expressCheckout

import android.content.Context

/** What the app hands the express checkout: its api clients, its context and its base url (AppCheckoutBridge). */
interface AppAndExpressCheckoutBridge {

    fun getClient(client: Class<*>): Any

    fun getApplicationContext(): Context

    fun getBaseURL(): String
}
