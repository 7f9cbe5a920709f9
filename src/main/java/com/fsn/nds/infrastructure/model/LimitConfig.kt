package com.fsn.nds.infrastructure.model

/**
 * Web storage limits asked for by the remote config: sessionLimit is the web view cache version
 * and userId the web view cookies version. Either may be absent.
 */
data class LimitConfig(val sessionLimit: Int?, val userId: Int?)
