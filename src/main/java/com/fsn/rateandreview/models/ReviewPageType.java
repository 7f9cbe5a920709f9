/*
 * Lists the page contexts, from combos and product lists to reading and submitting reviews.
 */
package com.fsn.rateandreview.models;

public enum ReviewPageType {
    MAIN_PRODUCT_COMBO,
    COMBO_LIST,
    PDP_MAIN_PRODUCT,
    PRODUCT_LIST,
    READ_REVIEW,
    SUBMIT_REVIEW;

}
