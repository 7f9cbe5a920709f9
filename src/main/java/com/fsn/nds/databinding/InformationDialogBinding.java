package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the information sheet binding (dialog_information_text): close button, title, message,
 * the list of information items and the action button. The subclass passes the views in.
 */
public abstract class InformationDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final RecyclerView infoList;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView titleText;

    public InformationDialogBinding(Object bindingComponent, View root, ImageView closeButton, Button actionButton,
                                    RecyclerView infoList, TextView messageText, TextView titleText) {
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.infoList = infoList;
        this.messageText = messageText;
        this.titleText = titleText;
    }
}
