/*
 * Reacts to LiveData changes for the profile screen in one of two modes chosen by type. A changed
 * user makes the view model rebuild its components. A picked image Uri is read, re-encoded as a
 * JPEG data URI and uploaded. The upload result goes to a ProfileUpdateCallback of type 4, which
 * takes that callback's upload branch and ends the loading state this class starts on dobLiveData.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import androidx.lifecycle.Observer;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.infrastructure.CrashlyticsLog;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.api.RequestObject.ImageRequest;
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class ProfileImageObserver implements Observer {

    // 0: the user changed; otherwise: a picked profile image to upload
    public final int type;
    public final MyProfileViewModelImpl viewModel;

    public ProfileImageObserver(MyProfileViewModelImpl viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    /**
     * The value is cast by mode, so an observer built with type 0 must be attached only to user
     * LiveData, and any other type only to LiveData of Event holding a Uri; a wrong pairing throws
     * ClassCastException.
     */
    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                User user = (User) o;
                viewModel.buildComponents();
                return;
            }
            default: {
                Event event = (Event) o;
                // The event is marked handled first, even when the Uri is null and nothing is
                // uploaded.
                event.handled = true;
                Uri uri = (Uri) event.content;
                if (uri != null) {
                    viewModel.dobLiveData.setValue(new Event<>(LoadingState.LOADING));
                    String encodedImage;
                    // If the Uri can't be opened or the image can't be decoded (decodeStream then
                    // returns null, so compress throws), the exception is recorded and
                    // encodedImage stays null, so no request is sent.
                    try (InputStream inputStream = viewModel.getApplication().getContentResolver().openInputStream(uri)) {
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        BitmapFactory.decodeStream(inputStream).compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                        encodedImage = "data:image/jpg;base64,".concat(Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT));
                    } catch (Exception e) {
                        CrashlyticsLog.recordException(e);
                        encodedImage = null;
                    }
                    if (encodedImage != null) {
                        ImageRequest request = new ImageRequest(
                                new ImageRequest.ImageData(encodedImage));
                        ProfileUpdateCallback callback = new ProfileUpdateCallback(viewModel, 4);
                        RetrofitApiProvider apiProvider = viewModel.apiProvider;
                        String url = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(),
                                "://", "/webscripts/api/pub/customer/uploadProfileImage");
                        Context context = apiProvider.context;
                        // The network call runs on the io scheduler and its result is delivered on
                        // the main thread, which the callback's setValue calls rely on; the
                        // disposable is kept in viewModel.disposables with the view model's other
                        // subscriptions.
                        Disposable disposable = RetrofitClient.getService(context).uploadProfileImage(url, request)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new ApiObserver<>(context, "getCustomer", callback));
                        viewModel.disposables.add(disposable);
                    }
                }
                return;
            }
        }
    }
}
