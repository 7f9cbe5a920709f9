/*
 * Creates PostFeedViewModel and PostDetailsViewModel instances for one list id, with the
 * Application taken from the fragment, and keys them by that id.
 */
package com.evleno.explore.viewmodel.factories;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.evleno.explore.utils.ApplicationUtils;
import com.evleno.explore.viewmodel.providers.postlist.PostDetailsViewModel;
import com.evleno.explore.viewmodel.providers.postlist.PostFeedViewModel;

public final class PostsViewModelFactory extends KeyedViewModelFactory {
    public final Application application;
    public final String listId;

    public PostsViewModelFactory(Fragment fragment, String id) {
        application = ApplicationUtils.getApplication(fragment);
        listId = id;
    }

    /**
     * The first of the two types assignable to the request wins, so ViewModel yields
     * PostFeedViewModel; other classes throw IllegalArgumentException.
     */
    @NonNull
    @Override @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(PostFeedViewModel.class)) {
            return (T) new PostFeedViewModel(application, listId);
        } else if (modelClass.isAssignableFrom(PostDetailsViewModel.class)) {
            return (T) new PostDetailsViewModel(application, listId);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    /**
     * Example: list id "new" gives the canonical name followed by ":posts:new".
     */
    @Override
    public String buildKey(Class<?> modelClass) {
        return modelClass.getCanonicalName() + ":posts:" + listId;
    }
}
