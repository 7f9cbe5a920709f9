/*
 * Names the two tag group types by the type strings that review data carries.
 */
package com.fsn.rateandreview.ui.review_list.fashion

enum class ReviewTagType(val type: String) {
    RESPONSE("response"),
    MANUAL("manual")
}
