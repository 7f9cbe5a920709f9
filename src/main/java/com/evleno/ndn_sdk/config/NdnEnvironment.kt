package com.evleno.ndn_sdk.config

/** The SDK environments (Prod, PreProd), under the name the app uses. */
typealias NdnEnvironment = Environment2
