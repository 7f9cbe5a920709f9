/*
 * Enumerates three list item kinds: filter, sort and tag.
 */
package com.fsn.rateandreview.models

enum class ListItemKind {
  FILTER, SORT, TAG
}
