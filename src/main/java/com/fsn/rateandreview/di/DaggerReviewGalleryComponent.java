/*
 * Wires the review image gallery. An image API provider built on the parent's shared Retrofit
 * feeds a repository, which feeds the image view model factory. That factory is the sole entry in
 * a class-keyed map behind one cached ViewModelProvider.Factory. inject gives the gallery fragment
 * that factory and the parent's navigator.
 */
package com.fsn.rateandreview.di;

import androidx.lifecycle.ViewModelProvider;

import com.fsn.rateandreview.bridge.ReviewNavigator;
import com.fsn.rateandreview.di.review_gallery.ReviewGalleryComponent;
import com.fsn.rateandreview.di.review_gallery.ReviewImageApiFactory;
import com.fsn.rateandreview.repository.ReviewListRepositoryFactory;
import com.fsn.rateandreview.ui.review_gallery.ReviewImageGalleryFragment;
import com.fsn.rateandreview.viewmodels.ReviewGalleryViewModelFactoryProvider;
import com.fsn.rateandreview.viewmodels.ReviewImageViewModel;
import com.fsn.rateandreview.viewmodels.ReviewListViewModelFactory;

import java.util.LinkedHashMap;

import javax.inject.Provider;

public final class DaggerReviewGalleryComponent implements ReviewGalleryComponent {
    public final ApplicationComponent applicationComponent;
    public Provider reviewImageApiProvider;
    public ReviewListViewModelFactory reviewImageViewModelProvider;
    public Provider viewModelFactoryProvider;

    public DaggerReviewGalleryComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        Provider retrofitProvider = applicationComponent.retrofitProvider;
        // Cached per gallery component instance; each new component from
        // ReviewGalleryComponentFactory builds a fresh API object over the same Retrofit.
        Provider apiProvider = reviewImageApiProvider = dagger.internal.DoubleCheck.provider(new ReviewImageApiFactory(retrofitProvider));
        ReviewListRepositoryFactory repositoryProvider = new ReviewListRepositoryFactory(apiProvider);
        reviewImageViewModelProvider = new ReviewListViewModelFactory(repositoryProvider);
        // Single-entry map from view model class to its provider
        dagger.internal.MapProviderFactory.Builder mapBuilder = dagger.internal.MapProviderFactory.builder(1);
        ReviewListViewModelFactory viewModelProvider = reviewImageViewModelProvider;
        // The field was assigned just above, so this branch does not fire as written.
        if (viewModelProvider == null) {
            throw new NullPointerException("provider");
        }
        mapBuilder.put(ReviewImageViewModel.class, (dagger.internal.Provider) viewModelProvider);
        dagger.internal.MapProviderFactory mapProvider = mapBuilder.build();
        // DoubleCheck returns the same factory to every inject call on this instance.
        viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(new ReviewGalleryViewModelFactoryProvider(mapProvider));
    }

    public final void inject(ReviewImageGalleryFragment fragment) {
        // The factory is set before the navigator check, so a null navigator throws after
        // viewModelFactory has already been assigned.
        fragment.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
        ReviewNavigator pdpProvider = applicationComponent.appBridge.getPdpProvider();
        dagger.internal.Preconditions.checkNotNull(pdpProvider);
        fragment.events = pdpProvider;
    }
}
