/*
 * Shows a bottom sheet for a pending redirection, built from one parcelled Input. onCreate reads
 * the Input from the "RedirectionDialog.input" argument, onCreateView inflates the status layout
 * through data binding, and onViewCreated fills the image, title and message, sizes a progress
 * animation to the countdown and subscribes a once-per-second tick whose events go to a
 * FragmentListenerDispatcher. onDestroyView pauses the animator and disposes the tick, tying both
 * to the view's lifetime.
 */
package com.fsn.nds.app.utils.dialogs;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher;
import com.fsn.nds.app.modules.search.view.MultiFunctionHandler;
import com.fsn.nds.app.modules.search.view.adapters.ClickDispatcher;
import com.fsn.nds.databinding.StatusDialogBinding;
import com.fsn.nds.infrastructure.imageloader.ImageLoader;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Bottom sheet that shows a redirection message with an optional image and a countdown.
 */
public class RedirectionDialog extends BottomSheetDialogFragment {

    public static final int DEFAULT_STYLE_INDEX = 0;

    /**
     * Set in onCreateView and read by onViewCreated, so it is only valid while the view exists.
     */
    public StatusDialogBinding binding;

    /**
     * Disposables
     */
    public io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Sized in onViewCreated; onDestroyView pauses it if it is still running.
     */
    public ObjectAnimator progressAnimator;
    public Input input;

    public interface ResultListener {

        void onResult(@Nullable Intent intent);

    }

    /**
     * Arguments for the dialog; onCreate reads it back as a Parcelable under the
     * "RedirectionDialog.input" key.
     */
    public static final class Input implements Parcelable {

        public static final Parcelable.Creator<Input> CREATOR = new InputCreator();

        public String title;
        public String message;
        public String label;
        public String imageUrl;
        /**
         * Countdown length, also used as the progress animation length, so 5 gives a 5000 ms
         * animation.
         */
        public long durationSeconds;
        public Uri uri;

        public Input() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one side without
         * the other shifts every later field.
         */
        public Input(Parcel in) {
            title = in.readString();
            message = in.readString();
            label = in.readString();
            imageUrl = in.readString();
            durationSeconds = in.readLong();
            uri = in.readParcelable(Uri.class.getClassLoader());
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(message);
            dest.writeString(label);
            dest.writeString(imageUrl);
            dest.writeLong(durationSeconds);
            dest.writeParcelable(uri, flags);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);

        // Without arguments input stays null, and onViewCreated then leaves every view untouched.
        if(getArguments() != null) {
            input = getArguments().getParcelable("RedirectionDialog.input");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = StatusDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if(progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.pause();
        }
        if(disposables != null) {
            disposables.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new container on each view creation, because the previous one was disposed in
        // onDestroyView and a disposed CompositeDisposable disposes anything added to it at once.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        if(input != null) {

            // A null or empty imageUrl hides the icon instead of loading it.
            if(input.imageUrl != null && !input.imageUrl.isEmpty()) {
                binding.iconImage.setVisibility(View.VISIBLE);
                ImageLoader imageLoader = ImageLoaderHolder.getImageLoader();
                ((GlideImageLoader) imageLoader).loadSimple(binding.iconImage, input.imageUrl);
            } else {
                binding.iconImage.setVisibility(View.GONE);
            }

            binding.titleText.setText(input.title);
            // Only a null title hides the view; an empty title stays visible.
            binding.titleText.setVisibility(input.title == null ? View.GONE : View.VISIBLE);

            if (input.message != null) {
                // The message is HTML and is shown as styled text.
                binding.messageText.setText(Html.fromHtml(input.message));
                binding.messageText.setVisibility(View.VISIBLE);
            } else {
                binding.messageText.setVisibility(View.GONE);
            }

            // Animates the bar's progress property from 0 to 100 at a constant rate over
            // durationSeconds, so with 4 seconds it runs 4000 ms and advances 25 points per
            // second.
            progressAnimator = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 100);
            progressAnimator.setDuration(TimeUnit.SECONDS.toMillis(input.durationSeconds));
            progressAnimator.setInterpolator(new LinearInterpolator());

            // durationSeconds is passed as the format argument of the redirection_message string.
            binding.redirectionText.setText(getString(R.string.redirection_message, input.durationSeconds));

            // Ticks once per second on the main thread.
            Disposable disposable = Observable.interval(1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FragmentListenerDispatcher(this, 29), new MultiFunctionHandler(18));
            // Kept in disposables so onDestroyView stops the ticks together with the view.
            disposables.add(disposable);
            binding.cancelImage.setOnClickListener(new ClickDispatcher(this, 10));
        }
    }

    /**
     * Holds a fresh, empty Input for callers to fill in field by field.
     */
    public static final class InputHolder {

        /**
         * Input to use.
         */
        public final Input input = new Input();

    }

}
