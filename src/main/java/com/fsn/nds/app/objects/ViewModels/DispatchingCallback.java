/*
 * Adapts one object to RxJava's Predicate and Consumer and to ElementPredicate, sending each call
 * to a static helper picked by the type fixed at construction. In test, type 0 treats target as a
 * String and the element as a ProductItem, and any other type treats target as a ShopVM and the
 * element as a Category. accept ignores type and expects a Consumer target.
 */
package com.fsn.nds.app.objects.ViewModels;

import com.fsn.nds.app.modules.home.dynamichomepage.model.ProductItem;
import com.fsn.nds.app.objects.Category;
import com.fsn.nds.app.utils.collection.ElementPredicate;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class DispatchingCallback implements Predicate, Consumer, ElementPredicate {
    public final int type;
    public final Object target;

    public DispatchingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                return ProductViewModel.matchesProduct((String) target, (ProductItem) obj);
            default:
                return ShopVM.isBrandOrSaleCategory((ShopVM) target, (Category) obj);
        }
    }

    @Override
    public final void accept(Object obj) {
        ProductViewModel.dispatchError((Consumer) target, (Throwable) obj);
    }
}
