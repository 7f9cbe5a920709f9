/*
 * Exposes follow state for the "brand" entity type to the UI by delegating to a
 * FollowEntityRepository built in the constructor. FollowBrandsConfig gates the behaviour: refresh
 * does nothing when the config is null or disabled, and the cache expiry and coachmark delay fall
 * back to zero when it is null. refresh compares a last-updated timestamp in per-entity
 * preferences with the expiry window before asking the API client for a summary, and the callback
 * hands the result to the repository. The coachmark shown count lives in the same preferences
 * file, where toggleFollow increments it and isCoachmarkEligible reads it.
 */
package com.fsn.nds.app.modules.plp.follow.viewmodel.provider;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.plp.follow.repository.FetchFollowListCallback;
import com.fsn.nds.app.modules.plp.follow.repository.FollowEntityCallback;
import com.fsn.nds.app.modules.plp.follow.repository.FollowEntityRepository;
import com.fsn.nds.app.modules.plp.follow.viewmodel.FollowActions;
import com.fsn.nds.app.objects.RemoteConfig.FollowBrandsConfig;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.utils.AppPreferences;

import java.util.concurrent.TimeUnit;

public final class BrandFollowViewModel extends LifeCycleOwnerViewModel implements FollowActions {

    /**
     * Every method here reaches into this object for its context, id cache, API client,
     * disposables and action-state LiveData.
     */
    public final FollowEntityRepository repository;
    /**
     * Read once when the view model is built and re-read only by dismissPrompt; it may be null,
     * and each use checks for that.
     */
    public FollowBrandsConfig config = FollowBrandsConfig.get();


    public BrandFollowViewModel(@NonNull Application application) {
        super(application);
        repository = new FollowEntityRepository(application, this, "brand");
    }

    @Override
    public void refresh() {
        if (isEnabled()) {
            // Converts minutes to milliseconds, so 5 minutes gives 300000. With a null config the
            // window is 0, so any stored timestamp earlier than now triggers a fetch.
            long cacheExpiryInMillis = config != null ? TimeUnit.MINUTES.toMillis(config.cacheExpiryInMinutes()) : 0;
            User user = User.getInstance(repository.context);
            // A null or unregistered user skips the fetch entirely, even when the cache has
            // expired.
            if (user != null && user.isRegisteredUser()) {
                long now = System.currentTimeMillis();
                FollowEntityRepository.EntityIdCache cache = repository.idCache;
                // Refetch the followed list only once the cached copy has expired
                if (now > AppPreferences.getFollowEntityPreferences(cache.context, cache.entityName)
                        .getLong("COM.FSN.NDSFOLLOW_ENTITY_UPDATED_AT", 0L) + cacheExpiryInMillis) {
                    // The subscription goes into the repository's disposables, and the callback
                    // receives the repository so it can store the fetched list.
                    repository.disposables.add(repository.apiClient.getFollowEntitySummary(
                            new FetchFollowListCallback(repository), repository.entityType));
                }
            }
        }
    }

    @Override
    public LiveData getFollowStatus() {
        return repository.actionState;
    }

    @Override
    public boolean isCoachmarkEligible(String entityId) {
        FollowEntityRepository.EntityIdCache cache = repository.idCache;
        // Only while the coachmark has been shown fewer than 3 times
        if (AppPreferences.getFollowEntityPreferences(cache.context, cache.entityName)
                .getInt("COM.FSN.NDSFOLLOW_ENTITY_COACHMARK_SHOWN_COUNT", 0) < 3) {
            // Below the limit, an entity that is already in the cached id set is still not
            // eligible.
            return !contains(entityId);
        }
        return false;
    }

    @Override
    public long getCoachmarkDelay() {
        // Converts seconds to milliseconds, so 4 seconds gives 4000; a null config gives no delay.
        return config != null ? TimeUnit.SECONDS.toMillis(config.getCoachmarkVisibilityInSeconds()) : 0;
    }

    @Override
    public void unfollow(String entityId) {
        // Passes action code 1 and the id to the repository queue, with no user or null check
        // here.
        repository.enqueueAction(1, entityId);
    }

    @Override
    public void selectBrand(String entityId) {
        // Passes action code 2 and the id to the repository queue.
        repository.enqueueAction(2, entityId);
    }

    @Override
    public void follow(String entityId) {
        User user = User.getInstance(repository.context);
        if (user != null && user.isRegisteredUser() && entityId != null) {
            // LOADING is posted before enqueueing so observers of getFollowStatus see it first.
            // LiveData setValue must run on the main thread. A null id or an unregistered user
            // leaves both steps out.
            repository.actionState.setValue(new Event<>(LoadingState.LOADING));
            repository.enqueueAction(1, entityId);
        }
    }

    @Override
    public boolean contains(String entityId) {
        // Answers from the in-memory id cache only; no network call is made.
        return repository.idCache.getIds().contains(entityId);
    }

    @Override
    public LiveData getMessages() {
        return repository.idCache.updatedAt;
    }

    @Override
    public boolean isEnabled() {
        return config != null && config.isEnabled();
    }

    @Override
    public void hideCoachmark() {
        FollowEntityRepository.EntityIdCache cache = repository.idCache;
        // Re-emits the current id set as a new Event on updatedAt, which is the same LiveData
        // getMessages returns, so its observers receive the set again.
        cache.updatedAt.setValue(new Event<>(cache.getIds()));
    }

    @Override
    public void dismissPrompt() {
        // Reloads the config, so isEnabled, the cache expiry and the coachmark delay use the new
        // values from the next call on.
        config = FollowBrandsConfig.get();
    }

    @Override
    public void toggleFollow() {
        FollowEntityRepository.EntityIdCache cache = repository.idCache;
        SharedPreferences preferences = AppPreferences.getFollowEntityPreferences(cache.context, cache.entityName);
        // This is the same preferences file and key that isCoachmarkEligible reads. apply()
        // updates the in-memory preferences at once and writes to disk in the background, so a
        // read right after already sees the new count.
        int shownCount = preferences.getInt("COM.FSN.NDSFOLLOW_ENTITY_COACHMARK_SHOWN_COUNT", 0);
        // Each call adds one to the stored count. After the third call, isCoachmarkEligible returns false.
        preferences.edit().putInt("COM.FSN.NDSFOLLOW_ENTITY_COACHMARK_SHOWN_COUNT", shownCount + 1).apply();
    }
}
