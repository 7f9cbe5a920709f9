/*
 * Shows the clickable-text layout after signup with a primary and a secondary click listener, each
 * a SignUpSuccessClickListener bound to this fragment with its own index. When a result for
 * REQUEST_SIGN_IN comes back, it starts the home intent built by ScreenRouter.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.databinding.ClickableTextBinding;

public class SignUpSuccessFragment extends Fragment {

    private static final int REQUEST_SIGN_IN = 10;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ClickableTextBinding binding = ClickableTextBinding.inflate(inflater, container, false);
        binding.setPrimaryClickListener(new SignUpSuccessClickListener(this, 0));
        binding.setSecondaryClickListener(new SignUpSuccessClickListener(this, 1));
        return binding.getRoot();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for this request, including a cancel, leads to the home intent; other
        // request codes are ignored.
        if (requestCode == REQUEST_SIGN_IN) {
            startActivity(ScreenRouter.createDeferredAppLinkHomeIntent(getActivity(), null));
        }
    }

}
