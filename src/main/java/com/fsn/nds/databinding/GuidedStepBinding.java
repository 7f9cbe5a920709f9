/*
 * Gives guided step screens typed references to their icons, step texts, a step Group and a
 * continue button. The concrete binding passes the views to the constructor, which stores each
 * once; nothing here inflates the layout or binds data.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the guided steps binding: back and cancel icons, title, step counter, subtitle and continue button. The subclass passes the views in.
 */
public abstract class GuidedStepBinding extends ViewDataBinding {
    public final Button btnContinue;
    /**
     * Toggling this Group's visibility applies to every view it references, so the views it lists
     * change together.
     */
    public final Group groupStep;
    public final ImageView imgBack;
    public final ImageView imgCancel;
    public final TextView txtCurrentStep;
    public final TextView txtStepsOutOf;
    public final TextView txtSubTitle;
    public final TextView txtTitle;

    public GuidedStepBinding(Object bindingComponent, View root, Button btnContinue, Group groupStep, ImageView imgBack, ImageView imgCancel, TextView txtCurrentStep, TextView txtStepsOutOf, TextView txtSubTitle, TextView txtTitle) {
        super(bindingComponent, root, 0);
        this.btnContinue = btnContinue;
        this.groupStep = groupStep;
        this.imgBack = imgBack;
        this.imgCancel = imgCancel;
        this.txtCurrentStep = txtCurrentStep;
        this.txtStepsOutOf = txtStepsOutOf;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }
}
