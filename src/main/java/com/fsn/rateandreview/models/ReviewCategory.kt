/*
 * Declares three fixed review categories as enum constants, in declared order.
 */
package com.fsn.rateandreview.models

enum class ReviewCategory {
  Fashion,
  Nykaa,
  NykaaMan
}
