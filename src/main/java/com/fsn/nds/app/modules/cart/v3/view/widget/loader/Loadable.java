package com.fsn.nds.app.modules.cart.v3.view.widget.loader;

/**
 * Generic interface with no members; CartLoader extends it, keeping the type parameter.
 */
public interface Loadable<E> {
}
