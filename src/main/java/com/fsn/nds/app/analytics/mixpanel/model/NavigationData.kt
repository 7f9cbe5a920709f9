/*
 * Pairs a site navigation value with its sub-navigation value as two non-null strings.
 */
package com.fsn.nds.app.analytics.mixpanel.model

data class NavigationData(
    val siteNavigation: String,
    val siteSubNavigation: String,
)
