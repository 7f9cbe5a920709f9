/*
 * Binding base exposing an ImageView and title and subtitle AppCompatTextViews as final fields,
 * each assigned once by the constructor. Nothing in it inflates or maps views, so the caller must
 * supply all three.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextPairBinding extends ViewDataBinding
{
    public static final int LAYOUT_VERSION;
    public final ImageView image;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public ImageTextPairBinding(final Object bindingComponent, final View view, final ImageView image, final AppCompatTextView titleText, final AppCompatTextView subtitleText) {
        super(bindingComponent, view, 0);
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    static {
        LAYOUT_VERSION = 0;
    }
}
