/*
 * Builds an auto-play overlay from a layout holding a title, thumbnail, overlay image, post title
 * and influencer text, and wires its cancel, continue and dismiss buttons to
 * AutoPlayOverlayClickListener instances told apart by the codes 0, 1 and 2. The countdown length
 * is read from the shared ExploreConfig when initView runs and kept in autoPlayDuration. hide()
 * cancels any countdown, clears the elapsed time and fades the view out, while setHasFooter
 * toggles the shoppable footer.
 */
package com.evleno.explore.view.widget;

import com.evleno.explore.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fsn.nds.app.widgets.AnimatorEndListener;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.config.model.GeneralConfig;
import com.evleno.explore.infrastructure.imagetransformer.QueryImageUrlTransformer;
import com.evleno.explore.ConfigLiveData;

public class AutoPlayOverlayView extends FrameLayout {


    /**
     * Time already counted; hide resets it to 0.
     */
    public long elapsedMillis;
    public long autoPlayDuration;
    /**
     * Optional; hide cancels it only when it is set.
     */
    public AutoPlayCountdownTimer countDownTimer;


    /**
     * Stored by setListener; the interface below declares the continue, cancel and dismiss
     * callbacks.
     */
    public AutoPlayListener listener;

    public void setListener(AutoPlayListener listener) {
        this.listener = listener;
    }

    public QueryImageUrlTransformer imageTransformer;

    public AppCompatTextView titleView;
    public AppCompatImageView thumbnailView;
    public View overlayView;
    public AppCompatTextView postTitleView;
    public AppCompatTextView postInfluencerView;

    public String contentId;


    public AutoPlayOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoPlayOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Acts only while the view is VISIBLE; the fade takes 200 ms down to alpha 0, and
     * AnimatorEndListener handles the end of the animation.
     */
    public final void hide() {
        if (getVisibility() == View.VISIBLE) {

            if (countDownTimer != null) countDownTimer.cancel();
            elapsedMillis = 0;
            ViewPropertyAnimator viewPropertyAnimator = this.animate()
                    .alpha(0f)
                    .setDuration(200);
            viewPropertyAnimator.setListener(new AnimatorEndListener(this, 2));
        }
    }


    public final void initView(Context context) {
        inflate(context, R.layout.explore_auto_play_view, this);

        ExploreConfig config = ExploreConfig.instance;
        // A missing config object or a null current value also gives 10000 ms; both bounds are
        // inclusive, so 2000 stays 2000 while 1999 becomes 10000.
        ConfigLiveData autoPlayConfig = config.autoPlayConfig;
        // Configured duration is only used between 2 and 60 seconds, else 10 seconds
        autoPlayDuration = autoPlayConfig != null && autoPlayConfig.getValue() != null
                && ((GeneralConfig) config.autoPlayConfig.getValue()).getAutoPlayTimer() >= 2000L
                && ((GeneralConfig) config.autoPlayConfig.getValue()).getAutoPlayTimer() <= 60000L
                ? ((GeneralConfig) config.autoPlayConfig.getValue()).getAutoPlayTimer() : 10000L;
        titleView = findViewById(R.id.__apovAtvTitle);
        findViewById(R.id.btnCancel).setOnClickListener(new AutoPlayOverlayClickListener(this, 0));
        findViewById(R.id.btnContinue).setOnClickListener(new AutoPlayOverlayClickListener(this, 1));
        findViewById(R.id.__apovDismissButton).setOnClickListener(new AutoPlayOverlayClickListener(this, 2));
        postTitleView = findViewById(R.id.__apovAtvPostTitle);
        postInfluencerView = findViewById(R.id.__apovAtvPostInfluencer);
        thumbnailView = findViewById(R.id.__apovIvThumbnail);
        overlayView = findViewById(R.id.__apovIvOverlay);
        imageTransformer = new QueryImageUrlTransformer();
    }


    public void setHasFooter(boolean hasFooter){
        // The layout must hold the __shoppableFooter view, otherwise footer is null here; GONE
        // frees its space, unlike INVISIBLE.
        View footer = findViewById(R.id.__shoppableFooter);
        if(hasFooter){
            footer.setVisibility(View.VISIBLE);
        }else {
            footer.setVisibility(GONE);
        }
    }

    public interface AutoPlayListener {
        void onContinue();

        void onCancel();

        void onDismiss();
    }

}
