/*
 * Holds one button row of the profile list, keeping its binding and the ProfileActionItem assigned
 * during binding, and passes button clicks to a shared listener along with this holder and the
 * screen callback.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.view.adapter.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.ui.hidden.checkout.subview.payment.ActionClickListener;
import com.fsn.nds.app.modules.home.myaccount.myprofile.model.ProfileActionItem;
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.MyProfileCallback;
import com.fsn.nds.databinding.ButtonBinding;

public final class ProfileItemViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;
    public final ButtonBinding binding;
    /**
     * Set from outside after construction; the click listener is given the holder itself rather
     * than this item.
     */
    public ProfileActionItem item;

    public ProfileItemViewHolder(@NonNull ButtonBinding binding, @NonNull MyProfileCallback callback) {
        super(binding.getRoot());
        this.binding = binding;
        // Clicks go through the shared listener, variant 24
        binding.actionButton.setOnClickListener(new ActionClickListener(24, this, callback));
    }

}
