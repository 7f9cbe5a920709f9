/*
 * Dialog fragment that shows the dialog_loading layout in the LoadingDialog style and cannot be
 * dismissed by the user.
 */
package com.fsn.nds.app.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.fsn.nds.R;

public class LoadingDialogFragment extends AppCompatDialogFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so that it takes effect.
        setStyle(STYLE_NORMAL, R.style.LoadingDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_loading, container);
        // Blocks dismissal by the back button and by touches outside the dialog.
        setCancelable(false);
        return rootView;
    }
}
