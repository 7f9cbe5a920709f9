/*
 * Creates InfluencerProfileViewModel instances from the fragment's Application plus the
 * TrackingInfo and Influencer given at construction, and builds a key string that differs for each
 * tracking and post pair.
 */
package com.evleno.explore.viewmodel.factories;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.utils.ApplicationUtils;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.viewmodel.providers.InfluencerProfileViewModel;

public final class AnalyticsViewModelFactory extends KeyedViewModelFactory {
    public final Application application;
    public final TrackingInfo model;
    public final Influencer post;

    public AnalyticsViewModelFactory(Fragment fragment, TrackingInfo model, Influencer post) {
        application = ApplicationUtils.getApplication(fragment);
        this.model = model;
        this.post = post;
    }

    /**
     * Any requested class that InfluencerProfileViewModel can be assigned to, including ViewModel
     * itself, gets a new instance built from the stored fields; every other class throws
     * IllegalArgumentException.
     */
    @NonNull
    @Override @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(InfluencerProfileViewModel.class)) {
            return (T) new InfluencerProfileViewModel(application, model, post);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    /**
     * Example: a tracking query string q and post id 7 give the canonical name, then q, then "/7";
     * a null model or post throws NullPointerException here.
     */
    @Override
    public String buildKey(Class<?> modelClass) {
        return modelClass.getCanonicalName() + model.toQueryString() + "/" + post.getId();
    }
}
