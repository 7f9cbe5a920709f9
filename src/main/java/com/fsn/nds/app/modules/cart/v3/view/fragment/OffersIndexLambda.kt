package com.fsn.nds.app.modules.cart.v3.view.fragment

class OffersIndexLambda(
    private val items: List<Any?>
) : (Int) -> Any? {
    // Looks the item up but gives it no content type.
    override fun invoke(index: Int): Any? {
        // An index outside the list still throws here.
        items[index]
        return null
    }
}
