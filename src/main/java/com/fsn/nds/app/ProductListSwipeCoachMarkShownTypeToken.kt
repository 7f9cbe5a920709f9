/*
 * A Gson type token that captures Map<String, Boolean> so that its full generic type is available.
 */
package com.fsn.nds.app

import com.google.gson.reflect.TypeToken

class ProductListSwipeCoachMarkShownTypeToken : TypeToken<Map<String, Boolean>>() {
}
