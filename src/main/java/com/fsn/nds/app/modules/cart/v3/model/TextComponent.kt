package com.fsn.nds.app.modules.cart.v3.model

interface TextComponent : CartComponent2 {

    /**
     * May be null, so callers must handle missing text.
     */
    val string: String?
}
