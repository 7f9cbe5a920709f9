/*
 * Lifecycle observer bound to one BaseNdsFragment that keeps CleverTapHelper pointed at that
 * fragment while it is resumed. On resume it registers the fragment as both the active and the
 * callback fragment and resumes in-app notifications; on pause it clears both references and
 * suspends them. When CleverTapHelper.cleverTapApi is null, only the helper's fragment references
 * change.
 */
package com.fsn.nds.app.utils.fragments;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.clevertap.android.sdk.CleverTapAPI;
import com.fsn.nds.app.analytics.CleverTap.CleverTapHelper;

class BaseNdsFragment$1 implements DefaultLifecycleObserver {
    public final BaseNdsFragment this$0;

    public BaseNdsFragment$1(final BaseNdsFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onPause(@NonNull final LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onPause(lifecycleOwner);
        CleverTapHelper.setActiveFragment(null);
        CleverTapHelper.setCallbackFragment(null);
        CleverTapAPI cleverTapApi = CleverTapHelper.cleverTapApi;
        if (cleverTapApi != null) {
            cleverTapApi.suspendInAppNotifications();
        }
    }

    @Override
    public void onResume(@NonNull final LifecycleOwner lifecycleOwner) {
        BaseNdsFragment fragment = this.this$0;
        CleverTapHelper.setActiveFragment(fragment);
        CleverTapHelper.setCallbackFragment(fragment);
        CleverTapHelper.setActiveFragment(fragment);
        CleverTapAPI cleverTapApi = CleverTapHelper.cleverTapApi;
        if (cleverTapApi != null) {
            cleverTapApi.resumeInAppNotifications();
        }
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
    }
}
