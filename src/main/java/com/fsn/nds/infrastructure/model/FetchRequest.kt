package com.fsn.nds.infrastructure.model

/**
 * One remote config fetch request: the minimum fetch interval asked for (-1 for the default),
 * when it was asked, and whether a newer request replaced it.
 */
data class FetchRequest(val version: Long, val timestamp: Long, val superseded: Boolean)
