package com.evleno.ndn_sdk.config

/** The SDK verticals (stores), under the name the app uses. */
typealias NdnVertical = StoreType
