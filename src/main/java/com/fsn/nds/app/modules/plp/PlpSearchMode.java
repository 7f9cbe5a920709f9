/*
 * The two ways a product list request is keyed: by category or by search.
 */
package com.fsn.nds.app.modules.plp;

public enum PlpSearchMode {
  CATEGORY, MANUAL_SEARCH
}
