package com.fsn.nds.app.objects.ViewModels;

import androidx.lifecycle.Observer;

import com.fsn.nds.app.objects.Category;

/**
 * Types 0 and 1 (ShopVM) are not built; any other value needs a CategoryVM. A wrong model or a
 * non-Category value throws ClassCastException.
 */
public final class CategoryChangeObserver implements Observer {
    public final int type;
    public final BaseViewModel model;

    public CategoryChangeObserver(BaseViewModel model, int kind) {
        this.type = kind;
        this.model = model;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        BaseViewModel baseViewModel = this.model;
        switch (type) {
            case 0:
                // kind 0: ShopVM.onCategoryFilterChanged exists nowhere (ShopVM observes with its own lambdas); no caller builds it
                return;
            case 1:
                // kind 1: ShopVM.onBrandsCategoryChanged exists nowhere; no caller builds it
                return;
            default:
                CategoryVM.resetBrandCategory((CategoryVM) baseViewModel, (Category) value);
                return;
        }
    }
}
