/*
 * Implements RadiusTokens without adding any members or state of its own.
 */
package com.fsn.nykaa.swatch.infrastructure.provider

import com.fsn.nykaa.swatch.infrastructure.provider.radius.RadiusTokens

class RadiusStoresProvider : RadiusTokens
