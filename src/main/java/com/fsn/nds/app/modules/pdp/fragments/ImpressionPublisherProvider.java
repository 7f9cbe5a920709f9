package com.fsn.nds.app.modules.pdp.fragments;

import com.fsn.nds.app.analytics.ImpressionTracker;
import com.fsn.nds.app.modules.home.widgets.HomeCallbackAdapter;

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
        return productDescriptionFragment.relatedProductsAdapter.impressionEvents.toFlowable(BackpressureStrategy.LATEST).map(new androidx.camera.camera2.interop.e(5, productDescriptionFragment, this.impressionTracker)).filter(new HomeCallbackAdapter(28)).map(new androidx.constraintlayout.core.state.b(16));
    }

    public ImpressionPublisherProvider(ProductDescriptionFragment productDescriptionFragment, ImpressionTracker.DefaultImpressionCache defaultImpressionCache) {
        this.fragment = productDescriptionFragment;
        this.impressionTracker = defaultImpressionCache;
    }
}
