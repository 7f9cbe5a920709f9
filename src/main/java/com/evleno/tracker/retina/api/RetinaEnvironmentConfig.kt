package com.evleno.tracker.retina.api

/**
 * The event API host of each environment; the base URL ends with "/".
 */
enum class RetinaEnvironmentConfig(val baseUrlForImpression: String) {
    Prod("https://retina.shop.example/"),
    PreProd("https://preprod-retina.shop.example/")
}
