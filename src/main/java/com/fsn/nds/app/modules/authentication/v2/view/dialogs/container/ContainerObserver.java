/*
 * Reacts to the onboarding container's LiveData through one Observer class whose type picks what a
 * value means. A close event or a non-null logged-in user ends with closeWithSuccess on the
 * fragment. A loading state is passed to the fragment's helper, using LoadingStateSwitchMap to
 * turn the enum into a case number.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.container;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.explore.ExploreImpl;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;

public final class ContainerObserver implements Observer {
    public final int type;
    public final OnboardingBottomSheetContainerFragment fragment;

    // type 0 observes close events, type 1 the logged-in user, any other value the loading state
    @Override
    public final void onChanged(Object value) {
        int i = this.type;
        OnboardingBottomSheetContainerFragment onboardingBottomSheetContainerFragment = this.fragment;
        switch (i) {
            case 0:
                final Event event = (Event) value;
                // Dereferences the fragment, so a null fragment fails here with
                // NullPointerException before the event is read.
                onboardingBottomSheetContainerFragment.getClass();
                final String eventContent = (String) event.getContentIfNotHandled();
                // A null content means nothing to act on, so the sheet stays open.
                if (eventContent != null) {
                    onboardingBottomSheetContainerFragment.closeWithSuccess();
                    return;
                }
                return;
            case 1:
                User user = (User) value;
                onboardingBottomSheetContainerFragment.getClass();
                // A null user is ignored, so nothing is tracked and the sheet stays open.
                if (user != null) {
                    final User.LoggedInMethod accountType = User.LoggedInMethod.NDS;
                    String storedUuid = User.getInstance(onboardingBottomSheetContainerFragment.getContext()).getUuid();
                    // The UUID already stored for this device replaces the new user's one only
                    // when it is non-empty, and it is copied before setLoggedInMethod runs so that
                    // call sees it.
                    if (!TextUtils.isEmpty(storedUuid)) {
                        user.setUUID(storedUuid);
                    }
                    user.setLoggedInMethod(onboardingBottomSheetContainerFragment.getContext(), accountType);
                    // The profile push, the push token fetch and the login tracking all come after
                    // the login method is set, and the refresh event and close come last.
                    CleverTapEvents.pushLoginProfile(onboardingBottomSheetContainerFragment.getContext());
                    CleverTapEvents.fetchPushToken(onboardingBottomSheetContainerFragment.getContext());
                    final Context context = onboardingBottomSheetContainerFragment.getContext();
                    final String loginPath = onboardingBottomSheetContainerFragment.loginPath;
                    EventTracker.trackLoginOrSignup(context, accountType, 0, loginPath);
                    ExploreImpl.instance.getClass();
                    ExploreImpl.postRefreshEvent();
                    onboardingBottomSheetContainerFragment.closeWithSuccess();
                    return;
                }
                return;
            default:
                LoadingState loadingState = (LoadingState) value;
                if (loadingState != null) {
                    // With no helper, loading states are dropped.
                    if (onboardingBottomSheetContainerFragment.helper != null) {
                        // The table gives LOADING 1, LOADING_COMPLETE 2 and LOADING_FAILED 3, and
                        // any other constant 0, so for example LOADING_FAILED runs helper.onError
                        // with the state's error and an unmapped constant does nothing.
                        int ordinalIndex = LoadingStateSwitchMap.$SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState[loadingState.ordinal()];
                        if (ordinalIndex != 1) {
                            if (ordinalIndex != 2) {
                                if (ordinalIndex == 3) {
                                    onboardingBottomSheetContainerFragment.helper.onError(loadingState.getError());
                                    return;
                                }
                                return;
                            }
                            onboardingBottomSheetContainerFragment.helper.dismissLoading();
                            return;
                        }
                        onboardingBottomSheetContainerFragment.helper.onStart();
                        return;
                    }
                    return;
                }
                // A null state only dereferences the fragment and changes nothing.
                onboardingBottomSheetContainerFragment.getClass();
                return;
        }
    }

    public ContainerObserver(OnboardingBottomSheetContainerFragment onboardingBottomSheetContainerFragment, int i) {
        this.type = i;
        this.fragment = onboardingBottomSheetContainerFragment;
    }
}
