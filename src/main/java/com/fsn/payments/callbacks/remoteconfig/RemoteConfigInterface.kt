/*
 * Host-supplied lookup of a typed config value; null means none.
 */
package com.fsn.payments.callbacks.remoteconfig

interface RemoteConfigInterface {

    fun <T> getRemoteConfigValue(
        key: String,
        clazz: Class<T>
    ): T?
}
