/*
 * Gson type token for ArrayList<CartItem2> that keeps the element type, which erasure would
 * otherwise drop when a product list is parsed.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import com.fsn.nds.app.modules.cart.v3.object.CartItem2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class InternationalNAProductsListDialogFragment$1 extends TypeToken<ArrayList<CartItem2>> {
    public InternationalNAProductsListDialogFragment$1(){}
}
