/*
 * Holds two LiveData values, suggestions and searchQuery, and streams each one unfiltered to
 * RxJava through observeTitle and observeMessage. showError sets searchQuery only when the text
 * changes, so repeated identical calls emit once. The constructor does not use its post argument.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveDataReactiveStreams;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.viewmodel.BaseStoryViewModel;
import com.evleno.explore.viewmodel.TitleViewModel;

import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

public final class SearchQueryViewModel extends BaseStoryViewModel implements TitleViewModel {
    public final MutableLiveData suggestions = new MutableLiveData<>();
    public final MutableLiveData searchQuery = new MutableLiveData<>();

    public SearchQueryViewModel(@NonNull Application application, Post post) {
        super(application);
    }

    @Override
    public final FlowableFromPublisher observeTitle(LifecycleOwner lifecycleOwner) {
        org.reactivestreams.Publisher toReactiveStream = LiveDataReactiveStreams.toPublisher(lifecycleOwner, suggestions);
        return new FlowableFromPublisher<>(toReactiveStream);
    }

    @Override
    public final FlowableFromPublisher observeMessage(LifecycleOwner lifecycleOwner) {
        org.reactivestreams.Publisher toReactiveStream = LiveDataReactiveStreams.toPublisher(lifecycleOwner, searchQuery);
        return new FlowableFromPublisher<>(toReactiveStream);
    }

    @Override
    public final void showError(String suggestionsEvent) {
        // Sets the value when none is held or the text differs. Example: "a" then "a" emits once;
        // "a" then "b" emits twice.
        if (searchQuery.getValue() == null || !((String) searchQuery.getValue()).equals(suggestionsEvent)) {
            searchQuery.setValue(suggestionsEvent);
        }
    }
}
