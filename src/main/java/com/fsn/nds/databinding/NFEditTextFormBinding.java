/*
 * Binding base for a form with a button, two NFEdittext inputs, a constraint Group, an image and a
 * RecyclerView, all fixed by the constructor. The adapter is the one mutable part: setAdapter is
 * abstract, so each concrete subclass must supply it.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext;

public abstract class NFEditTextFormBinding extends ViewDataBinding
{
    public static final int LAYOUT_VERSION;
    public final Button button;
    public final NFEdittext firstInput;
    public final NFEdittext secondInput;
    public final Group group;
    public final ImageView image;
    public final RecyclerView list;
    /**
     * Public and non-final; nothing in this class assigns it.
     */
    public RecyclerView.Adapter adapter;

    public NFEditTextFormBinding(final Object bindingComponent, final View view, final Button button, final NFEdittext firstInput, final NFEdittext secondInput, final Group group, final ImageView image, final RecyclerView list) {
        super(bindingComponent, view, 0);
        this.button = button;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.group = group;
        this.image = image;
        this.list = list;
    }

    public abstract void setAdapter(final RecyclerView.Adapter adapter);

    static {
        LAYOUT_VERSION = 0;
    }
}
