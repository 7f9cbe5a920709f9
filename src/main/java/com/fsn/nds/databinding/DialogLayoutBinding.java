/*
 * Abstract binding that holds the four dialog views given by a subclass, in the constructor's
 * order of button, icon, description and header. Its inflate method goes through DataBindingUtil
 * with the bottomsheet_empty_wishlist layout, so the concrete class returned is whichever binding
 * the library maps to that layout.
 */
package com.fsn.nds.databinding;

import com.fsn.nds.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // views
    @NonNull
    public final Button okayButton;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView headerText;

    static {
        DEFAULT_VALUE = 0;
    }

    public DialogLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root, Button okayButton, AppCompatImageView icon, AppCompatTextView descriptionText, AppCompatTextView headerText) {
        super(_bindingComponent, _root, 0);
        this.okayButton = okayButton;
        this.icon = icon;
        this.descriptionText = descriptionText;
        this.headerText = headerText;
    }

    public static DialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns a generic binding type, inferred here as
        // DialogLayoutBinding, and uses the library's default component since none is passed.
        return DataBindingUtil.inflate(inflater, R.layout.bottomsheet_empty_wishlist, root, attachToRoot);
    }
}
