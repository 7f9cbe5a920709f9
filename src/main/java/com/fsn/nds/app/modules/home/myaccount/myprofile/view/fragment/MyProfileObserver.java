/*
 * A single LiveData Observer whose type, fixed at construction, selects what value it expects and
 * how it updates the profile fragment. Each branch casts the incoming object to its own shape, so
 * each type must be paired with a source of matching values, or a ClassCastException follows.
 * Loading states drive the address dialog helper, the app bar, loading views and loader
 * navigation. Byte lists and Uri events load the header image, item lists replace the adapter
 * data, and Boolean and String events patch single rows in place.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.view.fragment;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.fsn.nds.R;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.home.myaccount.myprofile.model.ProfileActionItem;
import com.fsn.nds.app.modules.home.myaccount.myprofile.model.ProfileInputItem;
import com.fsn.nds.app.modules.home.myaccount.myprofile.model.ProfileItem;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.utils.DialogToastUtils;
import com.fsn.nds.extensions.GeneralExtensionsKt;
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.google.common.primitives.Bytes;

import java.util.List;

public final class MyProfileObserver implements Observer {

    public final MyProfileFragment fragment;
    /**
     * Selects the branch in onChanged: values 0 to 9 have their own cases, and every other value
     * is handled as a text event for the first type-5 input.
     */
    public final int type;

    public MyProfileObserver(MyProfileFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        switch (type) {
            case 0: {
                // A null value throws a NullPointerException at the switch, because switching on a
                // null enum reference throws.
                LoadingState state1 = (LoadingState) t;
                switch (state1) {
                    case LOADING:
                        // Loading starts the helper, and both failure and completion call
                        // onComplete. Only a failure with a non-null error shows that error.
                        fragment.getAddressDialogHelper().onStart();
                        break;
                    case LOADING_FAILED: {
                        fragment.getAddressDialogHelper().onComplete();
                        ApiError error = state1.getError();
                        if (error != null) {
                            fragment.showError(error);
                        }
                        break;
                    }
                    case LOADING_COMPLETE:
                        fragment.getAddressDialogHelper().onComplete();
                        break;
                    default:
                        break;
                }
                break;
            }
            case 1: {
                Event<LoadingState> state = (Event<LoadingState>) t;
                // Marks the event handled but reads content directly, unlike the branches that use
                // getContentIfNotHandled.
                state.handled = true;
                LoadingState loadingState = state.content;
                if (loadingState != null) {
                    switch (loadingState) {
                        case LOADING:
                            // The app bar collapses without animation while loading or after a
                            // failure, and expands again without animation on completion.
                            fragment.getBinding().appBarLayout.setExpanded(false, false);
                            fragment.showLoading();
                            break;
                        case LOADING_FAILED:
                            fragment.getBinding().appBarLayout.setExpanded(false, false);
                            // Unlike branch 0, the error is passed on without a null check.
                            fragment.showError(loadingState.getError());
                            break;
                        case LOADING_COMPLETE:
                            fragment.getBinding().appBarLayout.setExpanded(true, false);
                            fragment.onComplete();
                            // pendingRunnable runs 300 ms after completion. requireView throws
                            // if the fragment has no view.
                            fragment.requireView().postDelayed(fragment.getPendingRunnable(), 300L);
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            case 2: {
                List<Byte> bytes = (List<Byte>) t;
                // A null or empty list leaves the current image as it is. Otherwise Guava's
                // Bytes.toArray unboxes the list into a byte array, and it throws if any element
                // is null.
                if (bytes != null && !bytes.isEmpty()) {
                    GlideImageLoader imageLoader = ImageLoaderHolder.getImageLoader();
                    imageLoader.loadBytesDefault(
                            fragment.getBinding().imageView,
                            Bytes.toArray(bytes)
                    );
                }
                break;
            }
            case 3: {
                Event<Uri> imageEvent = (Event<Uri>) t;
                imageEvent.handled = true;
                Uri uri = imageEvent.content;
                // A null Uri leaves the image as it is; otherwise its string form is loaded.
                if (uri != null) {
                    GlideImageLoader imageLoader = ImageLoaderHolder.getImageLoader();
                    imageLoader.loadDefault(fragment.getBinding().imageView, uri.toString());
                }
                break;
            }
            case 4:
                // Assigns the list without copying it here, then redraws every row.
                fragment.adapter.items = (List<ProfileItem>) t;
                fragment.adapter.notifyDataSetChanged();
                break;
            case 5: {
                Event<Boolean> event = (Event<Boolean>) t;
                event.handled = true;
                Boolean enabled = event.content;
                // Null content is skipped. Only the first item of component type 2 is cast to
                // ProfileActionItem and updated, and the return then ends onChanged; a list with
                // no such item changes nothing.
                if (enabled != null) {
                    List<ProfileItem> items = fragment.adapter.items;
                    if (items != null) {
                        int position = 0;
                        for (ProfileItem item : items) {
                            if (item.getComponentType() == 2) {
                                ((ProfileActionItem) item).setEnabled(enabled);
                                // The item is passed as payload so that this single row can be
                                // rebound.
                                fragment.adapter.notifyItemChanged(position, item);
                                return;
                            }
                            position++;
                        }
                    }
                }
                break;
            }
            case 6: {
                Event<String> fallback = (Event<String>) t;
                String message = fallback.getContentIfNotHandled();
                // Null and empty messages show no toast.
                if (message != null && message.length() > 0) {
                    DialogToastUtils.showShortToast(fragment.requireContext(), message);
                }
                break;
            }
            case 7: {
                Event<LoadingState> event1 = (Event<LoadingState>) t;
                LoadingState loadingState = event1.getContentIfNotHandled();
                if (loadingState != null) {
                    switch (loadingState) {
                        case LOADING:
                            // Loading opens the loader through navigateSafely. Failure and
                            // completion both navigate up, and failure then passes the error to
                            // onApiError.
                            GeneralExtensionsKt.navigateSafely(fragment.getNavController(), R.id.action_show_loader, null);
                            break;
                        case LOADING_FAILED: {
                            // Unlike branch 8, navigateUp here does not check the current
                            // destination first.
                            fragment.getNavController().navigateUp();
                            ApiError error = loadingState.getError();
                            if (error != null) {
                                fragment.onApiError(error);
                            }
                            break;
                        }
                        case LOADING_COMPLETE:
                            fragment.getNavController().navigateUp();
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            case 8: {
                Event<LoadingState> event2 = (Event<LoadingState>) t;
                LoadingState loadingState = event2.getContentIfNotHandled();
                if (loadingState != null) {
                    switch (loadingState) {
                        case LOADING:
                            // Opens the loader only while the profile screen is current, so a
                            // repeated LOADING while the loader is showing does not open a second
                            // one.
                            if (fragment.getNavController().getCurrentDestination() != null
                                    && fragment.getNavController().getCurrentDestination().getId() == R.id.profileFragment) {
                                GeneralExtensionsKt.navigateSafely(fragment.getNavController(), R.id.action_show_loader, null);
                            }
                            break;
                        case LOADING_FAILED: {
                            if (fragment.getNavController().getCurrentDestination() != null
                                    && fragment.getNavController().getCurrentDestination().getId() == R.id.loader) {
                                fragment.getNavController().navigateUp();
                            }
                            ApiError error = loadingState.getError();
                            if (error != null) {
                                DialogToastUtils.showShortToast(fragment.requireContext(), error.getMessage());
                            }
                            break;
                        }
                        case LOADING_COMPLETE:
                            if (fragment.getNavController().getCurrentDestination() != null
                                    && fragment.getNavController().getCurrentDestination().getId() == R.id.loader) {
                                fragment.getNavController().navigateUp();
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            case 9: {
                String value = ((Event<String>) t).getContentIfNotHandled();
                if (value != null) {
                    int position = 0;
                    // Requires adapter.items to be non-null, since the list is iterated without a
                    // check.
                    for (ProfileItem item : (List<ProfileItem>) fragment.adapter.items) {
                        // position counts every row, not only inputs, so it stays an adapter
                        // position. For example, with rows [action, input type 3, input type 4],
                        // the update lands at position 2.
                        if (item.getComponentType() == 1) {
                            ProfileInputItem inputItem = (ProfileInputItem) item;
                            // Sets the first type-4 input and calls resetLabel before
                            // redrawing. The default branch sets type 5 without resetLabel.
                            if (inputItem.getInputType() == 4) {
                                inputItem.setText(value);
                                inputItem.resetLabel();
                                fragment.adapter.notifyItemChanged(position, item);
                                return;
                            }
                        }
                        position++;
                    }
                }
                break;
            }
            default: {
                // Handles every type outside 0 to 9. Like branch 9, it needs a non-null adapter
                // list and updates only the first match.
                String value = ((Event<String>) t).getContentIfNotHandled();
                if (value != null) {
                    int position = 0;
                    for (ProfileItem item : (List<ProfileItem>) fragment.adapter.items) {
                        if (item.getComponentType() == 1) {
                            ProfileInputItem inputItem = (ProfileInputItem) item;
                            if (inputItem.getInputType() == 5) {
                                inputItem.setText(value);
                                fragment.adapter.notifyItemChanged(position, item);
                                return;
                            }
                        }
                        position++;
                    }
                }
                break;
            }
        }
    }
}
