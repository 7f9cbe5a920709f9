package com.evleno.ndn_sdk

/** The process-wide holder of the SDK config is NdnSdk itself. */
typealias NdnConfigHolder = NdnSdk
