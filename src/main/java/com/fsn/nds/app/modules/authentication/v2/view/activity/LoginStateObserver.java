/*
 * Serves both LiveData streams of LoginActivity, choosing its mode from kind. In DATA mode a
 * non-null User keeps any UUID already stored on the current user and records NDS as the login
 * method. It then pushes the profile, fetches the push token, tracks the login, posts an explore
 * refresh and finishes the activity with a result. In the other mode, LoadingState values are
 * forwarded to the activity's loadingIndicator.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.explore.ExploreImpl;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;

/**
 * Observes the login result and the loading state for {@link LoginActivity}.
 */
public final class LoginStateObserver implements Observer
{
    static final int STATE = 1;
    static final int DATA = 0;

    public final int kind;
    public final LoginActivity activity;

    public LoginStateObserver(LoginActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o)
    {
        // Any kind other than DATA (0) is treated as a loading state, so STATE (1) and every other
        // value fall into default.
        switch (kind)
        {
            case DATA:
                User user = (User) o;
                if (user != null)
                {
                    User.LoggedInMethod method = User.LoggedInMethod.NDS;
                    String existingUUID = User.getInstance(activity).getUuid();
                    // A non-empty UUID already on the current user overwrites the incoming one; an
                    // empty one leaves the incoming UUID as it is.
                    if (!TextUtils.isEmpty(existingUUID))
                    {
                        user.setUUID(existingUUID);
                    }
                    user.setLoggedInMethod(activity.getApplication(), method);

                    CleverTapEvents.pushLoginProfile(activity.getApplication());
                    CleverTapEvents.fetchPushToken(activity.getApplication());
                    EventTracker.trackLoginOrSignup(activity.getApplication(), method, 0, "");
                    ExploreImpl.postRefreshEvent();
                    // This comes last, so tracking and the refresh happen before the activity
                    // finishes and possibly relaunches home.
                    activity.finishWithResult();
                }
                break;
            default:
                LoadingState state = (LoadingState) o;
                if (state != null)
                {
                    // A null state or a null indicator drops the update, and LoadingState values
                    // other than these three do nothing.
                    if (activity.loadingIndicator != null)
                    {
                        switch (state)
                        {
                            case LOADING_COMPLETE:
                                activity.loadingIndicator.onComplete();
                                break;
                            case LOADING:
                                activity.loadingIndicator.onStart();
                                break;
                            case LOADING_FAILED:
                                activity.loadingIndicator.onError(state.getError());
                                break;
                        }
                    }
                }

                break;
        }
    }
}
