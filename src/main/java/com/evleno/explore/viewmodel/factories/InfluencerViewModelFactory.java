/*
 * Creates ExplorePostViewModel instances for one influencer, either from a bare id or from a Post
 * whose influencer supplies the id, and keys them by the id passed to the constructor.
 */
package com.evleno.explore.viewmodel.factories;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.utils.ApplicationUtils;
import com.evleno.explore.viewmodel.providers.postlist.ExplorePostViewModel;

public final class InfluencerViewModelFactory extends KeyedViewModelFactory {
    public final Application application;
    public final Post influencer;
    public final String influencerId;

    public InfluencerViewModelFactory(Fragment fragment, String id, Post model) {
        application = ApplicationUtils.getApplication(fragment);
        influencerId = id;
        influencer = model;
    }

    /**
     * With a Post, the id comes from influencer.getInfluencer().getId() and influencerId is not
     * used here, though buildKey still uses it; without a Post, only influencerId is passed.
     */
    @NonNull
    @Override @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ExplorePostViewModel.class)) {
            if (influencer == null) {
                return (T) new ExplorePostViewModel(application, influencerId);
            } else {
                return (T) new ExplorePostViewModel(application, influencer.getInfluencer().getId(), influencer);
            }
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    /**
     * Example: id "abc" gives the canonical name followed by ":influencer:abc".
     */
    @Override
    public String buildKey(Class<?> modelClass) {
        return modelClass.getCanonicalName() + ":influencer:" + influencerId;
    }
}
