package com.evleno.tracker.retina.api

/**
 * The event API base URL in use; set from the client's environment at init, Prod until then.
 */
object RetinaEnvironment {
    @JvmField
    var BASE_URL_IMPRESSION: String = RetinaEnvironmentConfig.Prod.baseUrlForImpression

    @JvmStatic
    fun init(environmentConfig: RetinaEnvironmentConfig?) {
        if (environmentConfig != null) {
            BASE_URL_IMPRESSION = environmentConfig.baseUrlForImpression
        }
    }
}
