/*
 * Joins Loadable and ActionWidget; LoaderView implements it with ApiError as E.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.loader;

import com.fsn.nds.app.modules.cart.v3.view.widget.ActionWidget;

public interface CartLoader<E> extends Loadable<E>, ActionWidget {
}
