/*
 * An abstract data-binding base for the account header that only stores the views a subclass
 * passes in. The subclass finds the views and implements the bindings; this class keeps them as
 * final fields for callers to read.
 */
package com.fsn.nds.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base of the account header binding: profile image, border and Privé badge, name and contact line. The subclass passes the views in.
 */
public abstract class AccountUserDetailHeaderBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    /**
     * A ConstraintLayout Group, so setting its visibility shows or hides all the Privé profile
     * views it references together.
     */
    public final Group grpPriveProfile;
    public final AppCompatImageView ivProfileBackground;
    public final AppCompatImageView ivPriveBadge;
    public final AppCompatImageView ivProfile;
    public final MaterialTextView tvLoginInfo;
    public final MaterialTextView tvGreeting;

    public AccountUserDetailHeaderBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, Group grpPriveProfile, AppCompatImageView ivProfileBackground, AppCompatImageView ivPriveBadge, AppCompatImageView ivProfile, MaterialTextView tvLoginInfo, MaterialTextView tvGreeting) {
        // The 0 is the local field count, so no observable fields are tracked at this level.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.grpPriveProfile = grpPriveProfile;
        this.ivProfileBackground = ivProfileBackground;
        this.ivPriveBadge = ivPriveBadge;
        this.ivProfile = ivProfile;
        this.tvLoginInfo = tvLoginInfo;
        this.tvGreeting = tvGreeting;
    }
}
