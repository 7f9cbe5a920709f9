/*
 * Creates five analytics and feed view model types that all share the fragment's Application and
 * one TrackingInfo, and keys each by class name plus that tracking's query string.
 */
package com.evleno.explore.viewmodel.factories;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.evleno.explore.utils.ApplicationUtils;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.viewmodel.providers.DefaultPostBottomSheetAnalyticsViewModel;
import com.evleno.explore.viewmodel.providers.FeedAnalyticsViewModel;
import com.evleno.explore.viewmodel.providers.FeedViewModel;
import com.evleno.explore.viewmodel.providers.OneShotViewModel;
import com.evleno.explore.viewmodel.providers.SavedPostAnalyticsViewModel;

public final class BottomSheetViewModelFactory extends KeyedViewModelFactory {
    public final Application application;
    public final TrackingInfo model;

    public BottomSheetViewModelFactory(Fragment fragment, TrackingInfo model) {
        application = ApplicationUtils.getApplication(fragment);
        this.model = model;
    }

    /**
     * Branches are tried in order and the first class assignable to the request wins, so asking
     * for a common supertype such as ViewModel returns a FeedViewModel; an unmatched class throws
     * IllegalArgumentException.
     */
    @NonNull
    @Override @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(FeedViewModel.class)) {
            return (T) new FeedViewModel(application, model);
        } else if (modelClass.isAssignableFrom(SavedPostAnalyticsViewModel.class)) {
            return (T) new SavedPostAnalyticsViewModel(application, model);
        } else if (modelClass.isAssignableFrom(FeedAnalyticsViewModel.class)) {
            return (T) new FeedAnalyticsViewModel(application, model);
        } else if (modelClass.isAssignableFrom(DefaultPostBottomSheetAnalyticsViewModel.class)) {
            return (T) new DefaultPostBottomSheetAnalyticsViewModel(application, model);
        } else if (modelClass.isAssignableFrom(OneShotViewModel.class)) {
            return (T) new OneShotViewModel(application, model);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    /**
     * No post id is part of the key, so two factories whose TrackingInfo yields the same query
     * string produce equal keys for the same class; a null model throws NullPointerException.
     */
    @Override
    public String buildKey(Class<?> modelClass) {
        return modelClass.getCanonicalName() + model.toQueryString();
    }
}
