/*
 * Creates nine view model types that each take only the Application obtained from the fragment,
 * and keys every one by its class name alone.
 */
package com.evleno.explore.viewmodel.factories;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.evleno.explore.utils.ApplicationUtils;
import com.evleno.explore.viewmodel.providers.FeatureFlagViewModel;
import com.evleno.explore.viewmodel.providers.ItemStateViewModel;
import com.evleno.explore.viewmodel.providers.OnboardingViewModel;
import com.evleno.explore.viewmodel.providers.OnboardingTutorialViewModel;
import com.evleno.explore.viewmodel.providers.VideoPlaybackViewModel;
import com.evleno.explore.viewmodel.providers.postlist.PagedPostListViewModel;
import com.evleno.explore.viewmodel.providers.postlist.PostListViewModel;
import com.evleno.explore.viewmodel.providers.postlist.PostListV2ViewModel;
import com.evleno.explore.viewmodel.providers.postlist.TrendingPostListViewModel;

public final class ExploreViewModelFactory extends KeyedViewModelFactory {
    /**
     * Shared by every created view model; obtained once in the constructor.
     */
    public final Application application;
    public ExploreViewModelFactory(Fragment fragment) {
        application = ApplicationUtils.getApplication(fragment);
    }

    /**
     * Checks run top to bottom and the first listed type assignable to the request wins:
     * requesting ViewModel yields a PostListViewModel, and if one listed type extends another,
     * asking for the parent returns whichever is checked first. Classes matching none throw
     * IllegalArgumentException.
     */
    @NonNull
    @Override @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(PostListViewModel.class)) {
            return (T) new PostListViewModel(application);
        } else if (modelClass.isAssignableFrom(OnboardingTutorialViewModel.class)) {
            return (T) new OnboardingTutorialViewModel(application);
        } else if (modelClass.isAssignableFrom(OnboardingViewModel.class)) {
            return (T) new OnboardingViewModel(application);
        } else if (modelClass.isAssignableFrom(PagedPostListViewModel.class)) {
            return (T) new PagedPostListViewModel(application);
        } else if (modelClass.isAssignableFrom(TrendingPostListViewModel.class)) {
            return (T) new TrendingPostListViewModel(application);
        } else if (modelClass.isAssignableFrom(ItemStateViewModel.class)) {
            return (T) new ItemStateViewModel(application);
        } else if (modelClass.isAssignableFrom(FeatureFlagViewModel.class)) {
            return (T) new FeatureFlagViewModel(application);
        } else if (modelClass.isAssignableFrom(PostListV2ViewModel.class)) {
            return (T) new PostListV2ViewModel(application);
        } else if (modelClass.isAssignableFrom(VideoPlaybackViewModel.class)) {
            return (T) new VideoPlaybackViewModel(application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    /**
     * Because the key holds no extra data, each class maps to one key; TrendingPostListViewModel,
     * for example, gives just its canonical name, unlike the post-scoped key PostViewModelFactory
     * builds for the same class.
     */
    @Override
    public String buildKey(Class<?> modelClass) {
        return modelClass.getCanonicalName();
    }
}
