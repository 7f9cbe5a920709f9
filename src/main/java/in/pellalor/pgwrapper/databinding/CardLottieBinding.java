/*
 * View binding for the loading animation include. bind finds the LottieAnimationView under a given
 * root and pairs the two, throwing at once when the view is absent.
 */
package in.pellalor.pgwrapper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.pellalor.pgwrapper.R;

/** The bank page's loading animation (the include named lottie in fragment_card_bank_page_otp). */
public final class CardLottieBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final LottieAnimationView lottieView;

    public CardLottieBinding(@NonNull View rootView, @NonNull LottieAnimationView lottieView) {
        this.rootView = rootView;
        this.lottieView = lottieView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CardLottieBinding bind(@NonNull View rootView) {
        int id = R.id.lottieView;
        // findChildViewById searches only the root's descendants, so the root must be a ViewGroup
        // that contains lottieView. The thrown message gives the missing id's resource name.
        LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
        if (lottieView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new CardLottieBinding(rootView, lottieView);
    }
}
