package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

class ItemContentTypeLambda(
    private val items: List<UserInfo>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Rows share no content type; the lookup still validates the index.
        items[index]
        // Every in-range index gets null; an out-of-range index throws from the lookup above.
        return null
    }
}
