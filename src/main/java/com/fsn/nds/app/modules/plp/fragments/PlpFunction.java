/*
 * Acts as an RxJava mapping function bound to the product list fragment, where kind selects the
 * conversion applied in a stream. The conversions gate scroll events, fold filter-guide and offer
 * position strings into maps, check banner visibility, restore a filter selection and tag
 * impression records. Kinds 5 and 6 map a whole list through new instances of this class with
 * kinds 8 and 9, which append a carousel or tile suffix to each record's tag.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.analytics.ImpressionRecord;
import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher;
import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.objects.FilterValue;
import com.fsn.nds.app.objects.OfferList;
import com.fsn.nds.app.utils.scroll.ScrollHost;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

public final class PlpFunction implements Function {
    public final int kind;
    public final ProductListFragment fragment;

    public PlpFunction(ProductListFragment productListFragment, int kind) {
        this.kind = kind;
        this.fragment = productListFragment;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        boolean result = false;
        ProductListFragment productListFragment = this.fragment;
        switch (kind) {
            case 0: {
                ScrollHost.ScrollPosition scrollPosition = (ScrollHost.ScrollPosition) obj;
                int loaderId = ProductListFragment.LOADER_ID;
                RecyclerView recyclerView = productListFragment.rProductList;
                // A scroll event passes only when the list exists and is idle (state 0) and no
                // follow popup is showing. Otherwise the result stays false.
                if (recyclerView != null && recyclerView.getScrollState() == 0) {
                    PopupWindow popupWindow = productListFragment.followView;
                    if (popupWindow == null || !popupWindow.isShowing()) {
                        result = true;
                    }
                }
                return Boolean.valueOf(result);
            }
            case 1: {
                Filter.FilterGuides filterGuides = (Filter.FilterGuides) obj;
                int loaderId = ProductListFragment.LOADER_ID;
                productListFragment.getClass();
                // Each position string is trimmed and parsed, so " 4" becomes 4. A non-numeric
                // entry makes Integer.valueOf throw NumberFormatException, which errors the
                // stream. reduce folds the positions into one HashMap through
                // FragmentListenerDispatcher kind 17. An empty array emits the empty seed map.
                return io.reactivex.Observable.fromArray(filterGuides.getPositions()).map(position -> Integer.valueOf(position.trim())).reduce((Object) new HashMap(), new FragmentListenerDispatcher(filterGuides, 17)).toObservable();
            }
            case 2: {
                OfferList offerList = (OfferList) obj;
                int loaderId = ProductListFragment.LOADER_ID;
                productListFragment.getClass();
                // Works the same as kind 1, but for offer positions, folded by
                // FragmentListenerDispatcher kind 16.
                return io.reactivex.Observable.fromArray(offerList.getPositions()).map(position -> Integer.valueOf(position.trim())).reduce((Object) new HashMap(), new FragmentListenerDispatcher(offerList, 16)).toObservable();
            }
            case 3: {
                Boolean boolVal = (Boolean) obj;
                int loaderId = ProductListFragment.LOADER_ID;
                productListFragment.getClass();
                // True only when the input is true and the banner view is shown. isShown also
                // requires every ancestor view to be visible.
                if (boolVal.booleanValue() && productListFragment.bannerView.getView().isShown()) {
                    result = true;
                }
                return Boolean.valueOf(result);
            }
            case 4: {
                FilterValue filterValue = (FilterValue) obj;
                // Restores the selection as a side effect and passes the same FilterValue on
                // unchanged.
                ProductListFragment.restoreFilterSelection(productListFragment, filterValue);
                return filterValue;
            }
            case 5: {
                List list = (List) obj;
                int loaderId = ProductListFragment.LOADER_ID;
                productListFragment.getClass();
                // Tags every impression record through kind 8 and collects them back into one
                // list, emitted as a single-item Flowable. An empty input emits an empty list.
                return io.reactivex.Flowable.fromIterable(list).map(new PlpFunction(productListFragment, 8)).toList().toFlowable();
            }
            case 6: {
                List list = (List) obj;
                int loaderId = ProductListFragment.LOADER_ID;
                productListFragment.getClass();
                // Works the same as kind 5, but tags through kind 9, so each record ends up with
                // the tile suffix.
                return io.reactivex.Flowable.fromIterable(list).map(new PlpFunction(productListFragment, 9)).toList().toFlowable();
            }
            case 7: {
                // kind 7: no caller builds it; it only calls what exists nowhere (ResultObserver kind 22, an obfuscated mapper)
                return null;
            }
            case 8: {
                ImpressionRecord impressionRecord = (ImpressionRecord) obj;
                int loaderId = ProductListFragment.LOADER_ID;
                // For example, categoryName "Lipstick" gives the tag "Lipstick:carousel". A null
                // categoryName gives "null:carousel" through string concatenation.
                impressionRecord.tag = productListFragment.categoryName + ":carousel";
                return impressionRecord;
            }
            default: {
                ImpressionRecord impressionRecord = (ImpressionRecord) obj;
                int loaderId = ProductListFragment.LOADER_ID;
                // Reached by kind 9 and by any other kind without its own case.
                impressionRecord.tag = productListFragment.categoryName + ":tile";
                return impressionRecord;
            }
        }
    }
}
