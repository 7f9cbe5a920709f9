/*
 * Reacts to observed values for a StaticPagesFragment, with eventType, fixed at construction,
 * choosing which branch runs. A camera or gallery choice launches the fragment's image picker,
 * while a dismissal, a permission denial or a picked image each settle the fragment's pending
 * file-chooser callback. That callback is shared with StaticPagesChromeClient and is cleared right
 * after being answered, so a later event cannot answer the same request twice. Each cast assumes
 * the value type that matches eventType: Event for 0 and 1, Boolean for 2, String for 3 and Uri
 * otherwise.
 */
package com.fsn.nds.app.utils.fragments;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.fsn.imagesearch.PermissionEducationBottomSheetFragment;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.imageSearch.ImageSearchPermissionFragment;
import com.fsn.nds.app.rximagepicker.ImageSource;

public final class StaticPagesEventObserver implements Observer {

    public final int eventType;
    public final StaticPagesFragment fragment;

    public StaticPagesEventObserver(StaticPagesFragment fragment, int eventType) {
        this.eventType = eventType;
        this.fragment  = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        StaticPagesFragment fragment = this.fragment;
        switch (this.eventType) {
            case 0: {
                // Camera chosen as image source
                Event event = (Event) value;
                // Acts only when getContentIfNotHandled yields non-null content, and a fragment
                // with no activity also skips the picker.
                if (event.getContentIfNotHandled() != null) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        fragment.imagePicker.pickFromSource(ImageSource.CAMERA, "Select source", activity);
                    }
                }
                return;
            }
            case 1: {
                // Gallery chosen as image source
                Event event = (Event) value;
                if (event.getContentIfNotHandled() != null) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        fragment.imagePicker.pickFromSource(ImageSource.GALLERY, "Select source", activity);
                    }
                }
                return;
            }
            case 2: {
                // Picker dismissed: cancel the pending file chooser
                Boolean dismissed = (Boolean) value;
                // Only a true value cancels; answering null tells the WebView the chooser produced
                // no file.
                if (dismissed) {
                    ValueCallback callback = fragment.filePathCallback;
                    if (callback != null) {
                        callback.onReceiveValue(null);
                        fragment.filePathCallback = null;
                    }
                }
                return;
            }
            case 3: {
                // Permission denied
                String permission = (String) value;
                // The chooser request is cancelled before any explanation is shown, whatever the
                // permission was.
                ValueCallback callback = fragment.filePathCallback;
                if (callback != null) {
                    callback.onReceiveValue(null);
                    fragment.filePathCallback = null;
                }
                // After a denial, Android reports a permission denied with don't-ask-again by
                // returning false from shouldShowRequestPermissionRationale, so the sheet or toast
                // appears only in that case. Camera and read-storage each map to their own sheet,
                // and any other permission gets the storage toast.
                if (fragment.getActivity() != null
                        && !ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), permission)) {
                    if (permission.equals("android.permission.CAMERA")) {
                        ImageSearchPermissionFragment.Companion
                                .newInstance(PermissionEducationBottomSheetFragment.PermissionType.CAMERA)
                                .show(fragment.getActivity().getSupportFragmentManager(),
                                        "PermissionPermanentDeniedFragment");
                    } else if (permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
                        ImageSearchPermissionFragment.Companion
                                .newInstance(PermissionEducationBottomSheetFragment.PermissionType.GALLERY)
                                .show(fragment.getActivity().getSupportFragmentManager(),
                                        "PermissionPermanentDeniedFragment");
                    } else {
                        Toast.makeText(fragment.getContext(),
                                "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission",
                                Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            default: {
                // Picked image delivered to the file chooser
                Uri uri = (Uri) value;
                // A null Uri cancels the request; otherwise the single Uri is wrapped in a
                // one-element array, the form the WebView callback expects.
                if (uri == null) {
                    ValueCallback callback = fragment.filePathCallback;
                    if (callback != null) {
                        callback.onReceiveValue(null);
                        fragment.filePathCallback = null;
                    }
                } else {
                    Uri[] uris = {uri};
                    ValueCallback callback = fragment.filePathCallback;
                    if (callback != null) {
                        callback.onReceiveValue(uris);
                        fragment.filePathCallback = null;
                    }
                }
                return;
            }
        }
    }
}
