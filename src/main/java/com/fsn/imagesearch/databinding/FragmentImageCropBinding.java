/*
 * Holds the crop screen's views as typed fields, filled once by bind from an already inflated
 * fragment_image_crop tree whose RelativeLayout root getRoot returns.
 */
package com.fsn.imagesearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fsn.imagesearch.R;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Views of fragment_image_crop, found by id once when bound.
 */
public final class FragmentImageCropBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final CropImageView cropImageView;
    public final Button btnSearch;
    public final Button btnCancel;
    public final LottieAnimationView lottieLoader;

    private FragmentImageCropBinding(RelativeLayout rootLayout, CropImageView cropImageView, Button btnSearch,
                                     Button btnCancel, LottieAnimationView lottieLoader) {
        this.rootLayout = rootLayout;
        this.cropImageView = cropImageView;
        this.btnSearch = btnSearch;
        this.btnCancel = btnCancel;
        this.lottieLoader = lottieLoader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each child is found once by id; an id absent from root leaves its field null, and a root
     * that is not a RelativeLayout makes the cast throw ClassCastException.
     */
    public static FragmentImageCropBinding bind(View root) {
        return new FragmentImageCropBinding((RelativeLayout) root, root.findViewById(R.id.cropImageView),
                root.findViewById(R.id.btnSearch), root.findViewById(R.id.btnCancel), root.findViewById(R.id.lottieLoader));
    }
}
