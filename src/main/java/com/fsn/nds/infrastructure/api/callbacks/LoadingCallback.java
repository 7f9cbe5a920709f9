/*
 * Ties a request's lifecycle to a loading dialog. onStart shows the dialog, and onComplete and
 * onError dismiss it; onError also shows an error snackbar over the activity content. Dismissal
 * looks the dialog up by the fixed tag LoadingDialogFragment, so it closes whichever dialog is
 * attached under that tag, not only this callback's. When the activity is null, neither the dialog
 * nor the fragment manager is set, and every UI step is skipped.
 */
package com.fsn.nds.infrastructure.api.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.utils.ErrorSnackbarUtils;
import com.fsn.nds.app.utils.LoadingDialogFragment;
import com.fsn.nds.infrastructure.CrashlyticsLog;

public abstract class LoadingCallback<T> extends ApiCallback<T> {
    public FragmentManager fragmentManager;
    public LoadingDialogFragment loadingDialog;
    public FragmentActivity activity;

    /**
     * The title goes into the dialog's arguments bundle under the key title.
     */
    public LoadingCallback(FragmentActivity activity, String title) {
        if (activity != null) {
            this.activity = activity;
            this.fragmentManager = activity.getSupportFragmentManager();
            final LoadingDialogFragment dialog = new LoadingDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            dialog.setArguments(bundle);
            loadingDialog = dialog;
        }
    }

    public final void dismissLoading() {
        if (fragmentManager == null)
            return;
        // The lookup goes by tag rather than through loadingDialog, so it finds a dialog shown by
        // any callback that uses the same tag.
        Fragment loading =
                fragmentManager.findFragmentByTag("LoadingDialogFragment");
        if (loading instanceof LoadingDialogFragment) {
            // A failure while dismissing is logged as a new RuntimeException and does not
            // propagate; the caught exception is not attached to it.
            try {
                ((LoadingDialogFragment) loading).dismiss();
            } catch (Exception e) {
                CrashlyticsLog.recordException(
                        new RuntimeException("Exception dismissing dialog fragment"));
            }
        }
    }

    @Override public final void onStart() {
        super.onStart();
        // Any dialog already shown under the tag is dismissed first, so repeated starts do not
        // stack dialogs under the same tag.
        dismissLoading();
        LoadingDialogFragment dialog = loadingDialog;
        // The visibility check skips show when this instance is already visible.
        if (dialog != null && !dialog.isVisible()) {
            try {
                // If show throws, the failure is logged and the request continues without a
                // dialog.
                dialog.show(fragmentManager, "LoadingDialogFragment");
            } catch (Exception e) {
                CrashlyticsLog.recordException(
                        new RuntimeException("Exception showing dialog fragment"));
            }
        }
    }

    @Override public void onError(ApiError error) {
        // Dismissal runs before the error-code checks, so the dialog closes even in the two cases
        // that return early below.
        onComplete();
        // Codes 401 and 6002 stop here without a snackbar; every other code falls through.
        if (error.getCode() == 401 || 6002 == error.getCode()) {
            return;
        }
        // A snackbar appears only if the dialog is still attached to an activity that is not
        // finishing; otherwise the error is dropped without a message.
        if (loadingDialog != null && loadingDialog.getActivity() != null
                && !loadingDialog.getActivity().isFinishing()) {
            // The snackbar is anchored to the activity's content view, the android.R.id.content
            // container.
            View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (content != null) {
                ErrorSnackbarUtils.ErrorSnackbarHelper.INSTANCE.showError(content, error);
            }
        }
    }

    /**
     * This method is final, so subclasses cannot add completion work here. A subclass that
     * overrides onError without calling super leaves the dialog open.
     */
    @Override public final void onComplete() {
        dismissLoading();
    }
}
