/*
 * A TextInputLayout that keeps the edit text's background color filter fixed through state changes
 * and errors, and right-aligns the error text. drawableStateChanged and setError read the
 * background's filter before calling super and set it back afterwards, so any tint super applies
 * to that background is undone. setErrorEnabled finds the error TextView by id and stretches its
 * parent to full width.
 */
package in.pellalor.pgwrapper.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputLayout;

import in.pellalor.pgwrapper.AppResources;

public class CustomTextInputLayout extends TextInputLayout {
    @Nullable
    private ColorFilter getBackgroundDefaultColorFilter() {
        if (getEditText() == null || getEditText().getBackground() == null) {
            return null;
        }
        return DrawableCompat.getColorFilter(getEditText().getBackground());
    }

    @Override
    public void drawableStateChanged() {
        ColorFilter backgroundDefaultColorFilter = getBackgroundDefaultColorFilter();
        // Reading the filter before super is what lets the restore undo super's change; read
        // afterwards, the change would be kept.
        super.drawableStateChanged();
        if (getEditText() != null && getEditText().getBackground() != null) {
            getEditText().getBackground().setColorFilter(backgroundDefaultColorFilter);
        }
    }

    @Override
    public void setError(@Nullable CharSequence charSequence) {
        ColorFilter backgroundDefaultColorFilter = getBackgroundDefaultColorFilter();
        super.setError(charSequence);
        if (getEditText() != null && getEditText().getBackground() != null) {
            getEditText().getBackground().setColorFilter(backgroundDefaultColorFilter);
        }
    }

    public CustomTextInputLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);
        // Disabling the error leaves the earlier alignment in place.
        if (!enabled) {
            return;
        }
        // Any failure, such as the error view's parent not being a FrameLayout, is swallowed and
        // leaves the default layout.
        try {
            TextView textView = (TextView) findViewById(AppResources.IdResources.textinput_error);
            if (textView != null) {
                textView.setGravity(Gravity.END);
                LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ((FrameLayout) textView.getParent()).setLayoutParams(linearLayout);
            }
        } catch (Exception exception) {

        }

    }


}
