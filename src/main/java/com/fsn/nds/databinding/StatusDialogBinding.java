/*
 * Binding base for a status dialog. It holds a cancel image, an icon, a progress bar, and title,
 * message and redirection texts inside a root LinearLayout. inflate does not build this class
 * itself; it has DataBindingUtil inflate app_fragment_redirection and return the binding
 * registered for that layout.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

import com.google.android.material.textview.MaterialTextView;

public abstract class StatusDialogBinding extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final ImageView cancelImage;
    public final ImageView iconImage;
    public final LinearLayout rootLayout;
    public final ProgressBar progressBar;
    public final MaterialTextView messageText;
    public final MaterialTextView redirectionText;
    public final MaterialTextView titleText;

    /**
     * The root layout is the first argument, and titleText comes last, after messageText and
     * redirectionText.
     */
    public StatusDialogBinding(Object _bindingComponent, View _root,
        LinearLayout rootLayout, ImageView cancelImage, ImageView iconImage,
        ProgressBar progressBar, MaterialTextView messageText,
        MaterialTextView redirectionText, MaterialTextView titleText) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.cancelImage = cancelImage;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.redirectionText = redirectionText;
        this.titleText = titleText;
    }


    public static StatusDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic return casts the result to this type, so the layout's generated binding must
        // be a subclass of it. attachToRoot has LayoutInflater's usual meaning.
        return DataBindingUtil.inflate(inflater, R.layout.app_fragment_redirection, root, attachToRoot);
    }
}
