/*
 * Wires the rating and review screens. Two API providers built on the parent's shared Retrofit
 * feed a repository, which feeds the review view model factory. That factory is the single entry
 * of a class-keyed map behind one ViewModelProvider.Factory. Each inject method hands that factory
 * and a navigator from the parent to one screen. The parent's retrofit and preferences fields are
 * read during construction, so the parent must already be built.
 */
package com.fsn.rateandreview.di;

import androidx.lifecycle.ViewModelProvider;

import com.fsn.rateandreview.bridge.ReviewNavigator;
import com.fsn.nds.app.modules.rateAndReview.ReviewPlaceholderFragment;
import com.fsn.rateandreview.bridge.RateAndReviewBridge;
import com.fsn.rateandreview.di.rating_review.LikeRatingApiFactory;
import com.fsn.rateandreview.di.rating_review.RatingApiFactory;
import com.fsn.rateandreview.di.rating_review.RatingReviewSubcomponent;
import com.fsn.rateandreview.repository.ReviewRepositoryFactory;
import com.fsn.rateandreview.ui.review_list.ReviewListFragment;
import com.fsn.rateandreview.ui.review_list.SortBottomSheet;
import com.fsn.rateandreview.ui.shade_select_view.ShadeSelectFragment;
import com.fsn.rateandreview.viewmodels.ReviewViewModel;
import com.fsn.rateandreview.viewmodels.ReviewViewModelFactory;
import com.fsn.rateandreview.viewmodels.ViewModelMapFactory;

import java.util.LinkedHashMap;

import javax.inject.Provider;

public final class DaggerRatingReviewComponent implements RatingReviewSubcomponent {
    public final ApplicationComponent applicationComponent;
    public Provider ratingApiProvider;
    public Provider likeRatingApiProvider;
    public ReviewViewModelFactory reviewViewModelProvider;
    public Provider viewModelFactoryProvider;

    public DaggerRatingReviewComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        Provider retrofitProvider = applicationComponent.retrofitProvider;
        // Both API providers read the same parent Retrofit provider, so they share one Retrofit
        // instance, but each component instance caches its own API objects.
        ratingApiProvider = dagger.internal.DoubleCheck.provider(new RatingApiFactory(retrofitProvider));
        Provider likeRetrofitProvider = applicationComponent.retrofitProvider;
        Provider likeApiProvider = likeRatingApiProvider = dagger.internal.DoubleCheck.provider(new LikeRatingApiFactory(likeRetrofitProvider));
        Provider ratingApi = ratingApiProvider;
        SharedPreferencesProvider sharedPreferencesProvider = applicationComponent.sharedPreferencesProvider;
        // The preferences provider is passed without DoubleCheck, so each of its get calls goes
        // back to the bridge.
        ReviewRepositoryFactory provideShareRepositoryProvider = new ReviewRepositoryFactory(ratingApi, likeApiProvider, sharedPreferencesProvider);
        reviewViewModelProvider = new ReviewViewModelFactory(provideShareRepositoryProvider);
        // Single-entry map from view model class to its provider
        dagger.internal.MapProviderFactory.Builder mapBuilder = dagger.internal.MapProviderFactory.builder(1);
        ReviewViewModelFactory viewModelProvider = reviewViewModelProvider;
        // reviewViewModelProvider was assigned just above, so this branch does not fire as
        // written; it guards the map entry.
        if (viewModelProvider == null) {
            throw new NullPointerException("provider");
        }
        mapBuilder.put(ReviewViewModel.class, (dagger.internal.Provider) viewModelProvider);
        dagger.internal.MapProviderFactory mapProvider = mapBuilder.build();
        // DoubleCheck makes every inject call on this component receive the same factory object.
        viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(new ViewModelMapFactory(mapProvider));
    }

    /**
     * ReviewListFragment gets the most dependencies: the factory, the navigator, the rating
     * placeholder fragment as addToBagFragment, and the whole bridge as reviewBridge. Each null
     * check throws before its own field is assigned, leaving the earlier fields already set.
     */
    public final void inject(ReviewListFragment fragment) {
        fragment.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
        ApplicationComponent component = this.applicationComponent;
        ReviewNavigator pdpProvider = component.appBridge.getPdpProvider();
        dagger.internal.Preconditions.checkNotNull(pdpProvider);
        fragment.events = pdpProvider;
        RateAndReviewBridge.AppDependencies appBridge = component.appBridge;
        ReviewPlaceholderFragment placeholderFragment = appBridge.getRatingProvider();
        dagger.internal.Preconditions.checkNotNull(placeholderFragment);
        fragment.addToBagFragment = placeholderFragment;
        fragment.reviewBridge = appBridge;
    }

    public final void inject(SortBottomSheet sheet) {
        sheet.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
        // SortBottomSheet's reviewBridge receives the navigator, not the bridge object that
        // ReviewListFragment's field of the same name gets.
        ReviewNavigator pdpProvider = applicationComponent.appBridge.getPdpProvider();
        dagger.internal.Preconditions.checkNotNull(pdpProvider);
        sheet.reviewBridge = pdpProvider;
    }

    public final void inject(ShadeSelectFragment fragment) {
        // Here the navigator is checked and set before the view model factory, so a null navigator
        // leaves the factory field unset.
        ReviewNavigator pdpProvider = applicationComponent.appBridge.getPdpProvider();
        dagger.internal.Preconditions.checkNotNull(pdpProvider);
        fragment.events = pdpProvider;
        fragment.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
    }
}
