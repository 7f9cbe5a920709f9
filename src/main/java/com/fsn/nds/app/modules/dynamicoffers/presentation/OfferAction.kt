/*
 * Names the two actions an offer can lead to.
 */
package com.fsn.nds.app.modules.dynamicoffers.presentation

enum class OfferAction {
    ViewProduct, SeeDetail
}
