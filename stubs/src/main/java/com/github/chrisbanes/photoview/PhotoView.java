/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served only from JitPack, not here): the
 * real view adds pinch and double-tap zoom to an ImageView. This stand-in is the plain image view
 * without the zoom gestures; callers use it only as an ImageView.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
