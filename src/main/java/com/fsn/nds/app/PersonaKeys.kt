package com.fsn.nds.app

/**
 * Process-wide and not persisted; both stay null until assigned. HomeActivity's observers copy the
 * stored PLP (chip) and search persona segments here; product list requests send them as
 * "user_persona_segment".
 */
object PersonaKeys {
    @JvmField
    var CHIP_USER_PERSONA_SEGMENT: String? = null

    @JvmField
    var SEARCH_USER_PERSONA_SEGMENT: String? = null
}
