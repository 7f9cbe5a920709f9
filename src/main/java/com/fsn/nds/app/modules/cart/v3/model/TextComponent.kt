package com.fsn.nds.app.modules.cart.v3.model

interface TextComponent : TypedCartComponent {

    /**
     * May be null, so callers must handle missing text.
     */
    val string: String?
}
