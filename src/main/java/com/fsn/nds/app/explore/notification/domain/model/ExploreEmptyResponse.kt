/*
 * Empty marker type that NotificationResponseCollector emits for each network result.
 */
package com.fsn.nds.app.explore.notification.domain.model

import androidx.annotation.Keep

@Keep
class ExploreEmptyResponse
