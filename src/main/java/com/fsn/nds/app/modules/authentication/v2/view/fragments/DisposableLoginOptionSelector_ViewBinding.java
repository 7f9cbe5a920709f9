/*
 * ButterKnife binding that adds click handling for the selector's three buttons to the bindings of
 * the base selector. The constructor finds each required view and attaches an OptionClickListener
 * tagged 0, 1 or 2. unbind detaches and clears them before the base bindings are released.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nds.R;

public class DisposableLoginOptionSelector_ViewBinding extends LoginOptionSelector_ViewBinding {
    public DisposableLoginOptionSelector target;
    public View primaryActionView;
    public View secondaryActionView;
    public View signUpActionView;

    @UiThread
    public DisposableLoginOptionSelector_ViewBinding(final DisposableLoginOptionSelector disposableLoginOptionSelector, View view) {
        super(disposableLoginOptionSelector, view);
        this.target = disposableLoginOptionSelector;
        // findRequiredView throws when the id is not in the layout, and its description string
        // names the handler in that error.
        View primaryButton = Utils.findRequiredView(view, R.id.btnActionPrimary, "method 'onPrimaryAction'");
        this.primaryActionView = primaryButton;
        primaryButton.setOnClickListener(new OptionClickListener(disposableLoginOptionSelector, 0));
        View secondaryButton = Utils.findRequiredView(view, R.id.btnActionSecondary, "method 'onSecondaryAction'");
        this.secondaryActionView = secondaryButton;
        secondaryButton.setOnClickListener(new OptionClickListener(disposableLoginOptionSelector, 1));
        View signUpButton = Utils.findRequiredView(view, R.id.btnActionSignup, "method 'onSignUpClick'");
        this.signUpActionView = signUpButton;
        signUpButton.setOnClickListener(new OptionClickListener(disposableLoginOptionSelector, 2));
    }

    @Override
    public final void unbind() {
        // A second unbind throws, because target is cleared on the first one.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the selector.
        this.primaryActionView.setOnClickListener(null);
        this.primaryActionView = null;
        this.secondaryActionView.setOnClickListener(null);
        this.secondaryActionView = null;
        this.signUpActionView.setOnClickListener(null);
        this.signUpActionView = null;
        super.unbind();
    }
}
