package com.fsn.nds.app.modules.pdp.fragments;

import com.fsn.nds.app.analytics.ImpressionTracker;
import com.fsn.nds.app.objects.NamedProductList;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.WidgetCategory;

import java.util.Collections;

import kotlin.Triple;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public final class ImpressionPublisherProvider implements ImpressionTracker.ImpressionSource {
    public final ProductDescriptionFragment fragment;
    public final ImpressionTracker.ImpressionCache impressionTracker;

    @Override
    public final Flowable getImpressionPublisher() {
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        // BackpressureStrategy.LATEST keeps only the newest impression event when downstream falls
        // behind, so intermediate events are dropped. A new chain is built on each call.
        // Each category row that comes into view becomes Triple(product id, list title, [category]),
        // the shape ProductDescriptionCallbacks(16) maps; a row whose impression the tracker has
        // recorded in the shared cache is not published again. Items go out as one-item lists.
        return productDescriptionFragment.relatedProductsAdapter.getImpressionSubject().toFlowable(BackpressureStrategy.LATEST)
                .filter(item -> item instanceof WidgetCategory)
                .map(item -> toTriple(productDescriptionFragment, (WidgetCategory) item))
                .filter(triple -> !impressionTracker.getSeen().contains(productDescriptionFragment.buildWidgetImpression(
                        (WidgetCategory) ((java.util.List) triple.getThird()).get(0), (String) triple.getSecond())))
                .map(Collections::singletonList);
    }

    /** The title is that of the related list holding the category ("" when none does). */
    static Triple toTriple(ProductDescriptionFragment fragment, WidgetCategory category) {
        String title = "";
        for (NamedProductList list : fragment.getPendingViews()) {
            if (list.getCategories().contains(category)) {
                title = list.getTitle();
                break;
            }
        }
        Product product = fragment.product2;
        return new Triple(product != null ? product.getId() : null, title != null ? title : "", Collections.singletonList(category));
    }

    public ImpressionPublisherProvider(ProductDescriptionFragment productDescriptionFragment, ImpressionTracker.DefaultImpressionCache defaultImpressionCache) {
        this.fragment = productDescriptionFragment;
        this.impressionTracker = defaultImpressionCache;
    }
}
