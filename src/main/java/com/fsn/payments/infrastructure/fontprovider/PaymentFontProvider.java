package com.fsn.payments.infrastructure.fontprovider;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * The fonts the host set for the payment screens, by weight index: 0 light, 1 regular, 2 medium,
 * 3 semi-bold, 4 bold.
 */
public final class PaymentFontProvider {
    private static PaymentFontProvider sInstance;

    private int fontLight;
    private int fontRegular;
    private int fontMedium;
    private int fontSemiBold;
    private int fontBold;

    private PaymentFontProvider() {
    }

    public static synchronized PaymentFontProvider getInstance() {
        if (sInstance == null) {
            sInstance = new PaymentFontProvider();
        }
        return sInstance;
    }

    public void setFontLight(int fontLight) {
        this.fontLight = fontLight;
    }

    public void setFontRegular(int fontRegular) {
        this.fontRegular = fontRegular;
    }

    public void setFontMedium(int fontMedium) {
        this.fontMedium = fontMedium;
    }

    public void setFontSemiBold(int fontSemiBold) {
        this.fontSemiBold = fontSemiBold;
    }

    public void setFontBold(int fontBold) {
        this.fontBold = fontBold;
    }

    /** The font for the weight index; null when the host set none for it. */
    public Typeface getTypeFace(Context context, int index) {
        int font;
        switch (index) {
            case 0:
                font = fontLight;
                break;
            case 2:
                font = fontMedium;
                break;
            case 3:
                font = fontSemiBold;
                break;
            case 4:
                font = fontBold;
                break;
            default:
                font = fontRegular;
        }
        return font == 0 ? null : ResourcesCompat.getFont(context, font);
    }
}
