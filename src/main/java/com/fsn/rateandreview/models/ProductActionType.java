/*
 * Names the product actions: add to bag, add to or remove from wishlist, and notify me.
 */
package com.fsn.rateandreview.models;

public enum ProductActionType {
    isAddToBag,
    isAddToWishList,
    isRemoveFromWishList,
    isNotifyMe
}
