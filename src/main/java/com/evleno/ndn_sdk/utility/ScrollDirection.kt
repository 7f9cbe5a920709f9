package com.evleno.ndn_sdk.utility

/**
 * Scroll direction enum
 */
enum class ScrollDirection { UP, DOWN }
