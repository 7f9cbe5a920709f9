/*
 * Holds one input row of the profile list. The constructor connects the row's field to a
 * ProfileInputListener that reads this holder's item on every action, so item should be assigned
 * during binding.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.view.adapter.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.home.myaccount.myprofile.model.ProfileInputItem;
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.MyProfileCallback;
import com.fsn.nds.databinding.EditTextLayoutBinding;

import java.util.regex.Pattern;

public final class ProfileInputViewHolder extends RecyclerView.ViewHolder {

    public final EditTextLayoutBinding binding;
    /**
     * Assigned from outside after construction; the listener ignores actions while it is null.
     */
    public ProfileInputItem item;
    /**
     * Whole-string match of one or more ASCII letters, digits or whitespace: "Flat 12" matches,
     * while "Flat-12" and the empty string do not.
     */
    public static final Pattern ALPHANUMERIC_PATTERN = Pattern.compile("^[a-zA-Z0-9\\s]+$");
    public ProfileInputViewHolder(@NonNull EditTextLayoutBinding binding, @NonNull MyProfileCallback callback) {
        super(binding.getRoot());
        this.binding = binding;

        ProfileInputListener inputListener = new ProfileInputListener(this, callback, binding);
        binding.inputField.setActionListener(inputListener);
    }
}
