package com.fsn.payments.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;
    public final TextView firstText;
    public final TextView secondText;

    static {
        LAYOUT_ID = 0;
    }

    public TextPairBinding(Object bindingComponent, View root, TextView firstText, TextView secondText) {
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
