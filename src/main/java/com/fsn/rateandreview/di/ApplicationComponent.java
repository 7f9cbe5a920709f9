/*
 * Builds the root dependency graph from one app bridge. An OkHttp builder feeds a client factory,
 * and the client plus the gateway URL feed Retrofit. Both subcomponent factories then reuse these
 * providers by reading this component's fields.
 */
package com.fsn.rateandreview.di;

import com.fsn.rateandreview.bridge.ReviewNavigator;
import com.fsn.rateandreview.bridge.RateAndReviewBridge;
import com.fsn.rateandreview.ui.RateAndReviewActivity;

import javax.inject.Provider;

public final class ApplicationComponent implements RateAndReviewComponent {
    /**
     * Alias of this, passed to each subcomponent factory so that subcomponents can read the
     * providers created here.
     */
    public final ApplicationComponent self = this;

    public final RateAndReviewBridge.AppDependencies appBridge;

    public Provider okHttpBuilderProvider;

    public Provider okHttpClientProvider;

    public Provider retrofitProvider;

    public SharedPreferencesProvider sharedPreferencesProvider;

    public ApplicationComponent(RateAndReviewBridge.AppDependencies appBridge) {
        this.appBridge = appBridge;
        // DoubleCheck caches the first result, so this component gives the client factory one
        // shared builder. The providers must be created in this order because each later one takes
        // the earlier one as input.
        Provider builderProvider = okHttpBuilderProvider = dagger.internal.DoubleCheck.provider(ReviewModule.okHttpBuilderProvider);
        ConfigProvider configProvider = new ConfigProvider(appBridge);
        ApplicationProvider applicationProvider = new ApplicationProvider(appBridge);
        Provider clientProvider = okHttpClientProvider = dagger.internal.DoubleCheck.provider(new OkHttpClientFactory(builderProvider, configProvider, applicationProvider));
        ApiKeyProvider apiKeyProvider = new ApiKeyProvider(appBridge);
        retrofitProvider = dagger.internal.DoubleCheck.provider(new RetrofitFactory(clientProvider, apiKeyProvider));
        // Not wrapped in DoubleCheck, so each get asks the bridge again.
        sharedPreferencesProvider = new SharedPreferencesProvider(appBridge);
    }

    public final void inject(RateAndReviewActivity activity) {
        // Only the navigator is injected into the activity, and a null from the bridge throws
        // before the field is set.
        ReviewNavigator pdpProvider = appBridge.getPdpProvider();
        dagger.internal.Preconditions.checkNotNull(pdpProvider);
        activity.events = pdpProvider;
    }

    @Override
    public final RatingReviewComponentFactory getReviewListInjector() {
        return new RatingReviewComponentFactory(self);
    }

    @Override
    public final ReviewGalleryComponentFactory getDependencies() {
        return new ReviewGalleryComponentFactory(self);
    }
}
