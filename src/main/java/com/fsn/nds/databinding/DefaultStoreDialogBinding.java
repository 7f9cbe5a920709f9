/*
 * Gives the set-default-store sheet typed references to its views, stored once in final fields by
 * the constructor the concrete binding calls. No inflate method or variable is declared here.
 */
package com.fsn.nds.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base of the set-default-store sheet binding: title, subtitle, the set-default button and the later option. The subclass passes the views in.
 */
public abstract class DefaultStoreDialogBinding extends ViewDataBinding {
    public final AppCompatButton btnSetDefault;
    public final ConstraintLayout rootLayout;
    public final MaterialTextView tvDoItLater;
    public final MaterialTextView tvSubTitle;
    public final MaterialTextView tvTitle;

    /**
     * Three MaterialTextView arguments come in a row, so their order alone decides which text
     * lands in tvDoItLater, tvSubTitle and tvTitle.
     */
    public DefaultStoreDialogBinding(Object bindingComponent, View root, AppCompatButton btnSetDefault, ConstraintLayout rootLayout, MaterialTextView tvDoItLater, MaterialTextView tvSubTitle, MaterialTextView tvTitle) {
        super(bindingComponent, root, 0);
        this.btnSetDefault = btnSetDefault;
        this.rootLayout = rootLayout;
        this.tvDoItLater = tvDoItLater;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }
}
