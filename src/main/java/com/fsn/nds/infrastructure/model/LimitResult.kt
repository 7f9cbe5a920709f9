package com.fsn.nds.infrastructure.model

/**
 * What an evaluated LimitConfig asks for: clearing web storage, and clearing the web view cache
 * with the cookies.
 */
data class LimitResult(val requiresStorageClear: Boolean, val requiresCookieClear: Boolean)
