/*
 * Holds a nested StyleGuard whose private constructor stops code outside it from creating
 * instances.
 */
package com.fsn.nds.app.modules.cart.v3.view.utils

/* ktlint-disable filename */
class StyleHolder {
  class StyleGuard private constructor()
}
