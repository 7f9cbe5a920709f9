/*
 * Offer states whose Gson names match their state strings, so JSON uses ALL, PARTIAL or NONE.
 */
package com.fsn.nds.app.modules.cart.v3.view.utils

import com.google.gson.annotations.SerializedName

enum class OfferState(val state: String) {
  @SerializedName("ALL")
  ALL_OFFER("ALL"),

  @SerializedName("PARTIAL")
  PARTIAL("PARTIAL"),

  @SerializedName("NONE")
  NONE("NONE")
}
