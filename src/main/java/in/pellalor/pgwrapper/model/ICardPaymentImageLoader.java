package in.pellalor.pgwrapper.model;

import android.content.Context;
import android.widget.ImageView;

/** Loads card, bank and network icons into the card payment views. */
public interface ICardPaymentImageLoader {
    void load(Context context, ImageView imageView, String url);

    void load(Context context, ImageView imageView, String url, int placeholderResId, int errorResId);
}
