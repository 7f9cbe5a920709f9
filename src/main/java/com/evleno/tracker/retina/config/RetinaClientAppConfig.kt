package com.evleno.tracker.retina.config

import com.evleno.tracker.retina.api.RetinaEnvironmentConfig
import com.evleno.tracker.retina.utils.Store

/**
 * What the client app tells the SDK at init: which environment to send to, its store and its
 * common config.
 */
class RetinaClientAppConfig(
    val environmentType: RetinaEnvironmentConfig?,
    val store: Store,
    val retinaCommonConfig: RetinaCommonConfig?
)
