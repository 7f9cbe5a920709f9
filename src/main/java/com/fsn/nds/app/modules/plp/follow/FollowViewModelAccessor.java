/*
 * Resolves the follow view model for an activity. It takes that activity's store from
 * ViewModelHelper and asks it for a BrandFollowViewModel built by an application-scoped factory.
 * The result is handed back as FollowActions.
 */
package com.fsn.nds.app.modules.plp.follow;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import com.fsn.nds.app.modules.plp.follow.viewmodel.FollowActions;
import com.fsn.nds.app.modules.plp.follow.viewmodel.provider.BrandFollowViewModel;
import com.fsn.nds.infrastructure.viewmodel.ViewModelHelper;
import com.fsn.nds.infrastructure.viewmodel.factory.ApplicationViewModelFactory;

public final class FollowViewModelAccessor {
    public final ViewModelHelper viewModelHolder = new ViewModelHelper();

    public final FollowActions getViewModel(FragmentActivity activity) {
        ViewModelStore viewModelStore = viewModelHolder.getViewModelStore(activity);
        Application application = activity.getApplication();
        // The cast holds only if BrandFollowViewModel implements FollowActions; otherwise a
        // ClassCastException is thrown here.
        return (FollowActions) viewModelHolder.getViewModel(
                viewModelStore,
                new ApplicationViewModelFactory(application),
                BrandFollowViewModel.class);
    }
}
