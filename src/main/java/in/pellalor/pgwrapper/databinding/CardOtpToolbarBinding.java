/*
 * Plain holder of the OTP toolbar and its two amount texts, built by
 * ActivityCardOtpActivityBinding. getRoot returns the toolbar, though the texts are found from the
 * activity root.
 */
package in.pellalor.pgwrapper.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/** The card OTP page's toolbar with its amount texts. */
public final class CardOtpToolbarBinding implements ViewBinding {
    public final Toolbar toolbar;
    public final TextView payTextHeader;
    public final TextView payText;

    public CardOtpToolbarBinding(Toolbar toolbar, TextView payTextHeader, TextView payText) {
        this.toolbar = toolbar;
        this.payTextHeader = payTextHeader;
        this.payText = payText;
    }

    @Override
    public View getRoot() {
        return toolbar;
    }
}
