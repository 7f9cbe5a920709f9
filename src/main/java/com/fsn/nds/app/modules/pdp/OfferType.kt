/*
 * Kinds of offer a product can carry, with NoOffer meaning none.
 */
package com.fsn.nds.app.modules.pdp

enum class OfferType {
    NoOffer, bxgy, bestPrice, freeGift
}
