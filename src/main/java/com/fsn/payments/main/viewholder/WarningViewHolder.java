/*
 * Holds a warning row's container layout and message text, both found by id in the constructor,
 * and declares a nested marker annotation.
 */
package com.fsn.payments.main.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.AppResources;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class WarningViewHolder extends RecyclerView.ViewHolder {

    public final static int viewType = 0;

    public final LinearLayout warningLayout;

    public final AppCompatTextView warningText;

    /**
     * SOURCE retention keeps the annotation in source code only, so it is absent from class files
     * and cannot be read by reflection at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetainedAnnotation {

    }

    public WarningViewHolder(@NonNull View itemView) {
        super(itemView);
        this.warningLayout = itemView.findViewById(AppResources.IdRes.linearLayoutWarning);
        this.warningText = itemView.findViewById(AppResources.IdRes.textViewWarningPayment);
    }
}
