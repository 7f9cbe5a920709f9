/*
 * Groups the string tags that tell which screen or widget a wishlist action came from.
 */
package com.fsn.nds.app.objects;

public @interface WishlistActionSource {
    String PDP = "pdp";
    String PLP = "plp";
    String PDP_RECO = "PdpRecoWidgets";
    String PLP_VIEW_ALL = "PlpViewAll";
    String PDPPRP = "PriceReveal";
}
