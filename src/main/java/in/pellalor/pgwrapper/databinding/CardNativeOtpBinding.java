/*
 * Holds the native OTP screen's views, each looked up once by id when inflate builds the binding,
 * plus two pieces of display state that callers set afterwards. setRevampLayout makes one group of
 * views visible and its counterpart gone, and setPayText copies its argument onto the pay button.
 * Views marked @Nullable may be absent from the inflated layout, so the setter tests each one
 * before touching it.
 */
package in.pellalor.pgwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import in.pellalor.pgwrapper.R;
import in.pellalor.pgwrapper.presentation.cardotp.CardPinView;

/**
 * Binding of fragment_card_native_otp.xml, which holds both the classic and the revamped OTP
 * screen. revampLayout shows one set and hides the other; payText is the pay button's label.
 */
public final class CardNativeOtpBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final CardPinView pinView;
    @NonNull public final Button payButton;
    @NonNull public final TextView productImage;
    @Nullable public final Group errorGroup;
    @Nullable public final View primaryAction;
    @Nullable public final View revampPrimaryAction;
    @NonNull public final TextView titleView;
    @NonNull public final View bankHeader;
    @NonNull public final ImageView bankImageIcon;
    @NonNull public final ImageView revampBankImageIcon;
    @NonNull public final ImageView revampCardIcon;
    @Nullable public final TextView resendTextView;
    @Nullable public final TextView revampResendTextView;
    @Nullable public final LottieAnimationView payButtonLoader;
    @Nullable public final View payButtonContainer;
    @Nullable public final ProgressBar payButtonProgressBar;

    /**
     * Last value passed to setRevampLayout, false until it is called; the views keep their
     * inflated visibility until then.
     */
    private boolean revampLayout;
    /**
     * Last text given to setPayText, null before the first call; it is never read back from the
     * button.
     */
    private String payText;

    /**
     * Private, so instances come only from inflate; each lookup runs once here, and the fields
     * keep the views found at inflation.
     */
    private CardNativeOtpBinding(@NonNull View rootView) {
        this.rootView = rootView;
        pinView = rootView.findViewById(R.id.pinView);
        payButton = rootView.findViewById(R.id.payButton);
        productImage = rootView.findViewById(R.id.productImage);
        errorGroup = rootView.findViewById(R.id.errorGroup);
        primaryAction = rootView.findViewById(R.id.primaryAction);
        revampPrimaryAction = rootView.findViewById(R.id.revampPrimaryAction);
        titleView = rootView.findViewById(R.id.titleView);
        bankHeader = rootView.findViewById(R.id.bankHeader);
        bankImageIcon = rootView.findViewById(R.id.bankImageIcon);
        revampBankImageIcon = rootView.findViewById(R.id.revampBankImageIcon);
        revampCardIcon = rootView.findViewById(R.id.revampCardIcon);
        resendTextView = rootView.findViewById(R.id.resendTextView);
        revampResendTextView = rootView.findViewById(R.id.revampResendTextView);
        payButtonLoader = rootView.findViewById(R.id.payButtonLoader);
        payButtonContainer = rootView.findViewById(R.id.payButtonContainer);
        payButtonProgressBar = rootView.findViewById(R.id.payButtonProgressBar);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public boolean getRevampLayout() {
        return revampLayout;
    }

    /** Shows the revamped header, actions and resend text, or the classic ones. */
    public void setRevampLayout(boolean revampLayout) {
        this.revampLayout = revampLayout;
        // For true, bankHeader, titleView, revampPrimaryAction and revampResendTextView become
        // VISIBLE, while bankImageIcon, primaryAction and resendTextView become GONE; false swaps
        // them. revampBankImageIcon and revampCardIcon are not changed here.
        int revamp = revampLayout ? View.VISIBLE : View.GONE;
        int classic = revampLayout ? View.GONE : View.VISIBLE;
        bankHeader.setVisibility(revamp);
        titleView.setVisibility(revamp);
        bankImageIcon.setVisibility(classic);
        // Nullable views are skipped when absent, so a layout lacking one of them still switches
        // the rest.
        if (revampPrimaryAction != null) revampPrimaryAction.setVisibility(revamp);
        if (primaryAction != null) primaryAction.setVisibility(classic);
        if (revampResendTextView != null) revampResendTextView.setVisibility(revamp);
        if (resendTextView != null) resendTextView.setVisibility(classic);
    }

    public String getPayText() {
        return payText;
    }

    public void setPayText(String payText) {
        this.payText = payText;
        payButton.setText(payText);
    }

    @NonNull
    public static CardNativeOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent. The
        // view is then added by hand when attachToParent is set, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_card_native_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CardNativeOtpBinding(root);
    }
}
