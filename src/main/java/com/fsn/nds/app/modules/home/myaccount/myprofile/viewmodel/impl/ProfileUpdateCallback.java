/*
 * Receives the results of the profile API calls and routes them into the view model's LiveData and
 * the shared User instance, with type choosing the branch for each call. Fetching the profile
 * stores gender, dob and image URL and may start an image download. The image branch turns Base64
 * text into a byte list. The save branches split the edited name and normalize gender before
 * updating User and resetting the form, and the upload branch records the new image URL and
 * reloads the image. Errors go to the LiveData each flow watches, as failed loading states or
 * messages.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel.impl;

import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.AppConfigResponse;
import com.fsn.nds.infrastructure.api.response.IdMessageResponse;
import com.fsn.nds.infrastructure.api.response.ImageDataResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ProfileUpdateCallback extends ApiCallback {

    // 0: profile, 1: profile image, 2 and 3: profile saved, otherwise: profile image uploaded
    public final int type;
    public final MyProfileViewModelImpl viewModel;

    public ProfileUpdateCallback(MyProfileViewModelImpl viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    /**
     * Used by types 2 and 3; a null message skips the User update, but the inputs are still
     * cleared, the components rebuilt and the saved values reloaded.
     */
    public final void onProfileSaved(String message) {
        viewModel.firstNameLiveData.setValue(new Event<>(LoadingState.LOADING_COMPLETE));
        if (message != null) {
            viewModel.emailLiveData.setValue(new Event<>(message));
            String name = viewModel.name;
            String firstName;
            String lastName = "";
            // The name is split on single spaces: "Jo Ann Lee" gives first name Jo and last name
            // "Ann Lee", "Jo" gives Jo and an empty last name, and a name of only spaces splits
            // into zero parts, so both become null.
            if (name != null && name.length() > 0) {
                String[] parts = viewModel.name.split(" ");
                if (parts.length > 1) {
                    firstName = parts[0];
                    lastName = TextUtils.join(" ", Arrays.asList(parts).subList(1, parts.length));
                } else if (parts.length != 1) {
                    firstName = null;
                    lastName = null;
                } else {
                    firstName = parts[0];
                }
            } else {
                firstName = null;
                lastName = null;
            }
            String currentGender = viewModel.gender;
            String gender;
            // The gender is lower-cased, and "others" and "other" both map to "other"; any value
            // other than female, other or male is sent as null.
            if (currentGender != null) {
                switch (currentGender.toLowerCase()) {
                    case "female":
                        gender = "female";
                        break;
                    case "others":
                    case "other":
                        gender = "other";
                        break;
                    case "male":
                        gender = "male";
                        break;
                    default:
                        gender = null;
                        break;
                }
            } else {
                gender = null;
            }
            User.getInstance(viewModel.getApplication())
                    .update(viewModel.getApplication(), firstName, lastName, gender, viewModel.dobForApi);
        }
        viewModel.clearInputs();
        viewModel.buildComponents();
        viewModel.loadSavedValues();
    }

    @Override
    public final void onSuccess(Object response) {
        switch (type) {
            case 0: {
                AppConfigResponse appInfo = (AppConfigResponse) response;

                if (appInfo.getUser() != null) {
                    User user = User.getInstance(viewModel.getApplication());

                    // This is computed before user.update, which overwrites the stored image URL;
                    // a download is needed when the server URL differs from the stored one or when
                    // no image bytes are cached yet.
                    boolean shouldDownloadImage = !Objects.equals(user.getImageUrl(), appInfo.getUser().getImageUrl()) ||
                            viewModel.imageLiveData.getValue() == null ||
                            ((List) viewModel.imageLiveData.getValue()).isEmpty();

                    user.update(viewModel.getApplication(),
                            appInfo.getUser().getGender(),
                            appInfo.getUser().getDob(),
                            appInfo.getUser().getImageUrl());

                    viewModel.integerLiveData.setValue(appInfo.getUser());

                    viewModel.loadingLiveData.setValue(new Event<>(LoadingState.LOADING_COMPLETE));

                    if (shouldDownloadImage)
                        viewModel.loadProfileImage();
                } else {
                    // A response without a user counts as a failed load.
                    viewModel.loadingLiveData.setValue(new Event<>(LoadingState.LOADING_FAILED));
                }
                return;
            }
            case 1: {
                byte[] imageBytes = Base64.decode(((ImageDataResponse) response).getImageData(), Base64.DEFAULT);
                List imageList;
                // Empty data becomes an empty list; otherwise Guava's Bytes.asList wraps the array
                // as a List of Byte, so equals compares contents and an unchanged image posts
                // nothing to observers.
                if (imageBytes.length == 0) {
                    imageList = Collections.emptyList();
                } else {
                    imageList = com.google.common.primitives.Bytes.asList(imageBytes);
                }
                if (!Objects.equals(imageList, viewModel.imageLiveData.getValue())) {
                    viewModel.imageLiveData.postValue(imageList);
                }
                return;
            }
            case 2:
            case 3:
                onProfileSaved((String) response);
                return;
            default: {
                IdMessageResponse uploadResponse = (IdMessageResponse) response;
                String imageUrl = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
                        "/webscripts/api/pub/customer/getProfileImage");
                // Only a non-empty id updates the stored image URL, which is formed as the
                // getProfileImage endpoint plus "?id=" and the id; the loading state, the message
                // and the image reload follow in either case.
                if (uploadResponse.getId() != null && uploadResponse.getId().length() > 0) {
                    User.getInstance(viewModel.getApplication())
                            .update(viewModel.getApplication(), viewModel.gender, viewModel.dobForApi,
                                    imageUrl.concat("?id=").concat(uploadResponse.getId()));
                }
                viewModel.dobLiveData.setValue(new Event<>(LoadingState.LOADING_COMPLETE));
                viewModel.emailLiveData.setValue(new Event<>(uploadResponse.getMessage()));
                viewModel.loadProfileImage();
                return;
            }
        }
    }

    @Override
    public final void onError(ApiError apiError) {
        switch (type) {
            case 0:
                viewModel.loadingLiveData.setValue(new Event<>(LoadingState.LOADING_FAILED.withError(apiError)));
                return;
            case 1:
                // postValue lets this branch report from any thread.
                viewModel.emailLiveData.postValue(new Event<>(apiError.getMessage()));
                return;
            case 2:
                viewModel.firstNameLiveData.setValue(new Event<>(LoadingState.LOADING_FAILED.withError(apiError)));
                return;
            case 3:
                viewModel.firstNameLiveData.setValue(new Event<>(LoadingState.LOADING_FAILED.withError(apiError)));
                return;
            default: {
                // On a failed upload, imageLiveData is set to its own current list, which notifies
                // observers again so they redraw the image held before the upload; an empty or
                // absent list is left alone.
                viewModel.errorLiveData.setValue(new Event<>(null));
                MutableLiveData imageBytes = viewModel.imageLiveData;
                if (imageBytes.getValue() != null && !((List) imageBytes.getValue()).isEmpty()) {
                    imageBytes.setValue((List) imageBytes.getValue());
                }
                viewModel.dobLiveData.setValue(new Event<>(LoadingState.LOADING_FAILED.withError(apiError)));
                return;
            }
        }
    }
}
