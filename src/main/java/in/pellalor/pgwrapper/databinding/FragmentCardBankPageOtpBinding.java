/*
 * View binding of the bank page OTP fragment. inflate attaches the view on request and hands the
 * root to bind, which requires the WebView and the loader and builds the nested lottie binding
 * from the loader view.
 */
package in.pellalor.pgwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.pellalor.pgwrapper.R;

/** View binding of fragment_card_bank_page_otp.xml: the bank's OTP page and its loader. */
public final class FragmentCardBankPageOtpBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final WebView webView;
    @NonNull
    public final View loader;
    @NonNull
    public final CardLottieBinding lottie;

    public FragmentCardBankPageOtpBinding(@NonNull FrameLayout rootView, @NonNull WebView webView,
            @NonNull View loader, @NonNull CardLottieBinding lottie) {
        this.rootView = rootView;
        this.webView = webView;
        this.loader = loader;
        this.lottie = lottie;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCardBankPageOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but not attached, so parent supplies layout params;
        // attachToParent then adds it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_card_bank_page_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCardBankPageOtpBinding bind(@NonNull View rootView) {
        // id holds the last id looked up, so the exception names the first missing view: with
        // webView present and loader absent, it names loader.
        int id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView != null) {
            id = R.id.loader;
            View loader = ViewBindings.findChildViewById(rootView, id);
            if (loader != null) {
                // The root must be a FrameLayout or the cast fails. lottie's root is the loader
                // view itself, so loader and lottie.rootView are one view.
                return new FragmentCardBankPageOtpBinding((FrameLayout) rootView, webView, loader, CardLottieBinding.bind(loader));
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
