/*
 * Empty class with no members that declares only a type name.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view

class ProductCardDefaults
