/*
 * Holds the views of an image search screen: a root layout, search and cancel buttons, a crop view
 * and a loading animation. The constructor only stores the views it is given and does not inflate
 * a layout or look up views, so the caller supplies all five.
 */
package com.fsn.imagesearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ImageSearchBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final Button searchButton;
    public final Button cancelButton;
    public final CropImageView cropImageView;
    public final LottieAnimationView loadingAnimation;

    public ImageSearchBinding(RelativeLayout rootLayout, Button searchButton, Button cancelButton, CropImageView cropImageView, LottieAnimationView loadingAnimation) {
        this.rootLayout = rootLayout;
        this.searchButton = searchButton;
        this.cancelButton = cancelButton;
        this.cropImageView = cropImageView;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    public final View getRoot() {
        // The root layout is the view that callers attach to show the screen.
        return rootLayout;
    }
}
