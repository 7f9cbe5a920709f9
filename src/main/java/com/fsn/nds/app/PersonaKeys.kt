package com.fsn.nds.app

/**
 * Process-wide and not persisted; both stay null until assigned.
 */
object PersonaKeys {
    var personaKey: String? = null
    var personaValue: String? = null
}
