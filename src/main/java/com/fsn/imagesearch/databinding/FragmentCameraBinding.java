/*
 * Holds the camera screen's views as typed fields: inflate builds the tree from fragment_camera
 * and hands it to bind, which looks up each child once by id and stores it, so callers read fields
 * instead of calling findViewById again; getRoot returns the FrameLayout at the top of that tree.
 */
package com.fsn.imagesearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.fsn.imagesearch.R;

/**
 * Views of fragment_camera, found by id once when bound.
 */
public final class FragmentCameraBinding implements ViewBinding {
    /**
     * Each field is the view found under its id in the bound tree, or null where findViewById
     * found none, and none changes after construction.
     */
    public final FrameLayout rootLayout;
    public final PreviewView previewView;
    public final ImageView ivBack;
    public final ImageView ivFlash;
    public final FrameLayout thumbnailContainer;
    public final ImageView imagePreview;
    public final ImageView ivThumbnail;
    public final FrameLayout flShutter;
    public final ImageView btnSwitchCamera;

    private FragmentCameraBinding(FrameLayout rootLayout, PreviewView previewView, ImageView ivBack, ImageView ivFlash,
                                  FrameLayout thumbnailContainer, ImageView imagePreview, ImageView ivThumbnail,
                                  FrameLayout flShutter, ImageView btnSwitchCamera) {
        this.rootLayout = rootLayout;
        this.previewView = previewView;
        this.ivBack = ivBack;
        this.ivFlash = ivFlash;
        this.thumbnailContainer = thumbnailContainer;
        this.imagePreview = imagePreview;
        this.ivThumbnail = ivThumbnail;
        this.flShutter = flShutter;
        this.btnSwitchCamera = btnSwitchCamera;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without attaching, then adds the root itself when asked, so a non-null parent still
     * supplies layout params; parent must be non-null when attachToParent is true or addView
     * throws.
     */
    public static FragmentCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException unless root is a FrameLayout, so it must be the root of
     * fragment_camera.
     */
    public static FragmentCameraBinding bind(View root) {
        return new FragmentCameraBinding((FrameLayout) root, root.findViewById(R.id.previewView),
                root.findViewById(R.id.ivBack), root.findViewById(R.id.ivFlash),
                root.findViewById(R.id.thumbnailContainer), root.findViewById(R.id.imagePreview),
                root.findViewById(R.id.ivThumbnail), root.findViewById(R.id.flShutter),
                root.findViewById(R.id.btnSwitchCamera));
    }
}
