/*
 * Holds the text view that shows a section heading in the payment list; it is found once by id, so
 * binding only has to set its text.
 */
package com.fsn.payments.main.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.AppResources;

public final class SectionTitleViewHolder extends RecyclerView.ViewHolder {
    public final static int viewType = 0;

    public final AppCompatTextView sectionTitleText;

    public SectionTitleViewHolder(@NonNull View itemView) {
        super(itemView);
        sectionTitleText = itemView.findViewById(AppResources.IdRes.textViewSectionTitle);
    }
}
