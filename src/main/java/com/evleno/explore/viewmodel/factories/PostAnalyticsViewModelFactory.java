/*
 * Creates DefaultPostAnalyticsModel instances from the fragment's Application, one TrackingInfo
 * and one Post, and keys them by tracking query and post id.
 */
package com.evleno.explore.viewmodel.factories;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.utils.ApplicationUtils;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.viewmodel.providers.DefaultPostAnalyticsModel;

public final class PostAnalyticsViewModelFactory extends KeyedViewModelFactory {
    public final Application application;
    public final TrackingInfo model;
    public final Post post;

    public PostAnalyticsViewModelFactory(Fragment fragment, TrackingInfo model, Post post) {
        application = ApplicationUtils.getApplication(fragment);
        this.model = model;
        this.post = post;
    }

    /**
     * Any class DefaultPostAnalyticsModel is assignable to, including ViewModel, gets a new
     * instance built from the stored fields; others throw IllegalArgumentException.
     */
    @NonNull
    @Override @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(DefaultPostAnalyticsModel.class)) {
            return (T) new DefaultPostAnalyticsModel(application, model, post);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    /**
     * Key is the canonical name, the query string, a slash, then the post id; a null model or post
     * throws NullPointerException.
     */
    @Override
    public String buildKey(Class<?> modelClass) {
        return modelClass.getCanonicalName() + model.toQueryString() + "/" + post.getId();
    }
}
