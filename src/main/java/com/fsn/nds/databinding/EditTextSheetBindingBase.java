/*
 * Gives input code typed references to the sheet's views: a Material text input and its layout,
 * several text views, a Lottie loader and a container. The concrete binding passes them to the
 * constructor, which stores each once in a final field. Nothing here inflates views or binds data.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the binding for NFEdittext's input (edit_text_sheet): the field, its right-hand text, clear
 * and action views, counter, description, message and loader. The subclass passes the views in; the
 * action is the foreground view over the field.
 */
public abstract class EditTextSheetBindingBase extends ViewDataBinding {
    public final View background;
    public final TextView btnClear;
    public final TextView txtRight;
    public final TextInputEditText editText;
    public final View btnAction;
    public final ConstraintLayout container;
    public final NykaaLottieAnimationLoader loader;
    public final TextInputLayout inputLayout;
    public final TextView txtCounter;
    public final TextView txtDescription;
    public final TextView txtMessage;

    /**
     * Five TextView and two View arguments are interleaved with the others, so the call must keep
     * this exact order; a swap compiles and binds the wrong view.
     */
    public EditTextSheetBindingBase(Object bindingComponent, View root, View background, TextView btnClear,
                                    TextView txtRight, TextInputEditText editText, View btnAction,
                                    ConstraintLayout container, NykaaLottieAnimationLoader loader,
                                    TextInputLayout inputLayout, TextView txtCounter, TextView txtDescription,
                                    TextView txtMessage) {
        // Zero local fields means nothing here is observed, so view contents change only through
        // code that uses the fields.
        super(bindingComponent, root, 0);
        this.background = background;
        this.btnClear = btnClear;
        this.txtRight = txtRight;
        this.editText = editText;
        this.btnAction = btnAction;
        this.container = container;
        this.loader = loader;
        this.inputLayout = inputLayout;
        this.txtCounter = txtCounter;
        this.txtDescription = txtDescription;
        this.txtMessage = txtMessage;
    }
}
