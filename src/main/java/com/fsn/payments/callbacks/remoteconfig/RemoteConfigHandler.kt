package com.fsn.payments.callbacks.remoteconfig

import com.fsn.payments.payment.CreateOrderAndProcessPayment

object RemoteConfigHandler {

    /**
     * Fetch a remote-config value from the host app.
     *
     * @param key   The config key.
     * @param clazz The expected value type (String::class.java, Boolean::class.java, etc.).
     * @return The value as [T], or null if no callback is registered or it has no value.
     */
    @JvmStatic
    fun <T> getRemoteConfigValue(key: String, clazz: Class<T>): T? {
        val callback = getRemoteConfigCallback() ?: return null
        return callback.getRemoteConfigValue(key, clazz)
    }

    /**
     * Every link in this chain may be null; a missing payment instance, parameters or listener set
     * all yield null, so lookups never throw here.
     */
    private fun getRemoteConfigCallback(): RemoteConfigInterface? {
        return CreateOrderAndProcessPayment.getInstance()
            ?.paymentParameters
            ?.callbackListeners
            ?.remoteConfigInterface
    }
}
