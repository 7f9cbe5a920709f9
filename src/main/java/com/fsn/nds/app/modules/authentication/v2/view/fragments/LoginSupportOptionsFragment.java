/*
 * Shows a bottom sheet that lists the Option entries from its arguments in a RecyclerView with
 * dividers. Tapping an entry sends it to the target fragment through onActivityResult, then closes
 * the sheet whether or not a target is set. Option is a Parcelable title and description pair, so
 * a list of them can travel in a Bundle and a single one in an Intent extra.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.fsn.nds.R;
import androidx.databinding.DataBindingUtil;

import com.fsn.nds.databinding.LinearRecyclerLayoutBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class LoginSupportOptionsFragment extends BottomSheetDialogFragment {

    public LinearRecyclerLayoutBinding binding;
    public ArrayList<Option> options;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        if (getArguments() != null) {
            // options stays null when there are no arguments or the key is missing, and it is
            // handed to the adapter as it is.
            options = getArguments().getParcelableArrayList("LoginSupportOptionsFragment.options");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field so onViewCreated can reach its recyclerView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_support_options, container, true);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(new SupportOptionsAdapter(options, option -> {
            // -1 is Activity.RESULT_OK. The chosen Option travels in the "Result" extra to the
            // fragment that showed this sheet (request code 199).
            if (getTargetFragment() != null) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), -1, new Intent().putExtra("Result", option));
            }
            // dismissAllowingStateLoss lets the sheet close even after state was saved.
            dismissAllowingStateLoss();
        }));
    }

    public static final class Option implements Parcelable {
        public final String title;
        public final String description;

        public Option(String title, String description) {
            this.title = title;
            this.description = description;
        }

        @Override
        public final int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // Fields are written title first, then description; the Parcel constructor must read
            // them in that same order or the two values swap.
            dest.writeString(this.title);
            dest.writeString(this.description);
        }

        public Option(Parcel in) {
            this.title = in.readString();
            this.description = in.readString();
        }

        public static final Parcelable.Creator<Option> CREATOR = new LoginOptionCreator();
    }

}
