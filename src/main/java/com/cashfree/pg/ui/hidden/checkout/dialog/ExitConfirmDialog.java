/*
 * Shows a themed confirmation dialog with a title, a message and no/yes buttons. The constructor
 * only stores the theme and the checkout listener, and the public view fields stay null until
 * onCreate inflates the layout. onCreate colors every view with the theme's primary text color. It
 * then wires each button to a DialogActionClickListener that receives this dialog and an action
 * code: 0 for no, 1 for yes.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.checkout.subview.CheckoutSubviewListener;
import com.google.android.material.button.MaterialButton;

public final class ExitConfirmDialog extends AlertDialog {

    /**
     * Base action code: the no button passes this value (0) and the yes button passes one more
     * (1).
     */
    public static final int defaultValue = 0;

    public MaterialButton noButton;
    public MaterialButton yesButton;

    public AppCompatTextView titleView;

    public AppCompatTextView messageView;

    public final CheckoutSubviewListener listener;

    public final CFTheme theme;

    public ExitConfirmDialog(@NonNull Context context, CFTheme theme, CheckoutSubviewListener listener) {
        super(context);
        this.listener = listener;
        this.theme = theme;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the findViewById calls below, because those look up views in this
        // layout.
        setContentView(R.layout.cf_dialog_exit);

        noButton = findViewById(R.id.btn_no);
        yesButton = findViewById(R.id.btn_yes);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);

        {
            // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for anything else, so a malformed theme color makes dialog
            // creation fail.
            int textColor = Color.parseColor(theme.getPrimaryTextColor());

            // Android picks the first state set that matches: an enabled button shows the theme
            // color, and a disabled one falls through to gray.
            ColorStateList buttonTextColor = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_enabled}, // enabled state
                            new int[]{-android.R.attr.state_enabled}, // disabled state
                    },
                    new int[]{
                            textColor,
                            Color.GRAY,
                    }
            );

            ColorStateList negativeActionTextColor = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_enabled}, // enabled state
                            new int[]{-android.R.attr.state_enabled}, // disabled state
                    },
                    new int[]{
                            textColor,
                            Color.GRAY,
                    }
            );
            yesButton.setTextColor(buttonTextColor);
            noButton.setTextColor(negativeActionTextColor);
            titleView.setTextColor(textColor);
            messageView.setTextColor(textColor);
        }

        if (noButton != null) {
            noButton.setOnClickListener(new DialogActionClickListener(this, defaultValue));
        }

        if (yesButton != null) {
            yesButton.setOnClickListener(new DialogActionClickListener(this, defaultValue + 1));
        }
    }
}
